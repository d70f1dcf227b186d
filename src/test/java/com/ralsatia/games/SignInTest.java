/*
 * Walks the sign-in path through the login, PIN creation and home screens. It also checks that a
 * wrong password leaves no user stored on the device.
 */
package com.ralsatia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.activities.CreatePin;
import com.ralsatia.games.activities.LoginActivity;
import com.ralsatia.games.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppHarness {

    @Test
    public void splashLoginPinHome() {
        LoginActivity login = typeLogin(StubServer.PASSWORD);
        // CreatePin is only looked for after the login user is stored, since the login call
        // finishes asynchronously.
        waitFor(() -> Util.getLoginUser(context) != null);
        CreatePin pin = next(login, CreatePin.class);
        ((PinEntryEditText) pin.findViewById(R.id.txt_pin_entry1)).setText("4321");
        settle();
        assertEquals("4321", Util.getStringPreferences(context, "security_pin", ""));
        MainActivity main = next(pin, MainActivity.class);
        // Home must show the signed-in balance of 1000.
        waitFor(() -> text(main, R.id.textpoints).equals("1000"));
    }

    @Test
    public void wrongPasswordStaysOnLogin() {
        LoginActivity login = typeLogin("wrong");
        // Waits for any toast, then requires that no user was stored.
        waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertNull(Util.getLoginUser(context));
    }
}
