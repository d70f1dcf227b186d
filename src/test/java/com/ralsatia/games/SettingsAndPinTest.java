/*
 * Covers the settings switches and the PIN change flow. Flipping a switch must save its state at
 * once, and the saved state must show when the screen reopens. It must also decide whether a push
 * with that game_type gets posted. The PIN change screen first checks the old PIN, then accepts a
 * new one, stores it and finishes with a success result for its caller.
 */
package com.ralsatia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.view.View;
import android.widget.CompoundButton;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.activities.ChangePinActivity;
import com.ralsatia.games.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndPinTest extends AppHarness {

    /**
     * The id must name a CompoundButton, such as a switch, or the cast throws.
     */
    private boolean checked(Activity settings, int id) {
        return ((CompoundButton) settings.findViewById(id)).isChecked();
    }

    @Test
    public void switchesAreSavedAndObeyedByPushes() throws Exception {
        signIn();
        SettingsActivity settings = fromMenu(R.id.action_settings, SettingsActivity.class);
        // All four switches start on for a fresh user.
        assertTrue(checked(settings, R.id.swMainNotification) && checked(settings, R.id.swMainGame)
                && checked(settings, R.id.swStarline) && checked(settings, R.id.swJackpot));
        // Starline is clicked once, turning it off. Jackpot is clicked twice, which must end back
        // on.
        settings.findViewById(R.id.swStarline).performClick();
        settings.findViewById(R.id.swJackpot).performClick();
        settings.findViewById(R.id.swJackpot).performClick();
        // Each click must save immediately, under the same keys a push's game_type uses.
        assertFalse(Util.isNotificationEnabled(context, "starline"));
        assertTrue(Util.isNotificationEnabled(context, "jackpot"));
        assertTrue(Util.isNotificationEnabled(context, "main"));

        // A fresh instance must read the saved states back rather than keep defaults.
        SettingsActivity reopened = start(SettingsActivity.class);
        assertFalse(checked(reopened, R.id.swStarline));
        assertTrue(checked(reopened, R.id.swJackpot));

        // The starline push is dropped because its switch is off, while the jackpot push is still
        // posted.
        push("title", "Starline+offer", "msg", "Play now", "type", "offer", "game_type", "starline");
        assertEquals(0, notifications().size());
        push("title", "Jackpot+offer", "msg", "Play now", "type", "offer", "game_type", "jackpot");
        assertEquals(1, notifications().size());
        assertEquals("Jackpot offer", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void changePinChecksOldPinThenSavesNewOne() throws Exception {
        signIn();
        ChangePinActivity change = fromMenu(R.id.action_change_pin, ChangePinActivity.class);
        PinEntryEditText oldPin = change.findViewById(R.id.txt_pin_entry1);
        // "9999" is not the signed-in PIN. Filling all four digits must trigger the check, clear
        // the field for another try and keep the new-PIN view hidden.
        oldPin.setText("9999");
        settle();
        assertEquals("Wrong PIN entered!", ShadowToast.getTextOfLatestToast());
        assertEquals("", oldPin.getText().toString());
        assertEquals(View.GONE, change.findViewById(R.id.viewNewPin).getVisibility());

        // The correct old PIN must swap the old-PIN view out for the new-PIN view.
        oldPin.setText("1234");
        settle();
        assertEquals(View.GONE, change.findViewById(R.id.viewOldPin).getVisibility());
        assertEquals(View.VISIBLE, change.findViewById(R.id.viewNewPin).getVisibility());

        ((PinEntryEditText) change.findViewById(R.id.txt_pin_entry_new)).setText("5678");
        settle();
        assertEquals("PIN changed Successfully!", ShadowToast.getTextOfLatestToast());
        // The new PIN must overwrite the security_pin preference.
        assertEquals("5678", Util.getStringPreferences(context, "security_pin", ""));
        // The caller receives RESULT_OK with result "SUCCESS", and the screen closes.
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals("SUCCESS", shadowOf(change).getResultIntent().getStringExtra("result"));
        assertTrue(change.isFinishing());
    }
}
