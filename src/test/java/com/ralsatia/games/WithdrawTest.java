/*
 * Checks the withdrawal screen in two states. With a Google Pay number on file, it shows the
 * minimum, the balance and the payment cards, refuses bad amounts with a toast, and sends a valid
 * amount as a pending request. That request must reduce the server balance at once. With no
 * payment method, the warning shows and the submit button is disabled; the update button leads to
 * BankDetailsActivity.
 */
package com.ralsatia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.activities.BankDetailsActivity;
import com.ralsatia.games.activities.MainActivity;
import com.ralsatia.games.activities.WithdrawFundsActivity;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends AppHarness {

    /**
     * The form is hidden until the screen has loaded, so tests wait on this before typing.
     */
    private boolean formShown(WithdrawFundsActivity withdraw) {
        return withdraw.findViewById(R.id.viewWithdrawal).getVisibility() == View.VISIBLE;
    }

    /**
     * Fills the amount and presses submit in one step. Any toast it causes is read by the caller.
     */
    private void submit(WithdrawFundsActivity withdraw, String amount) {
        ((EditText) withdraw.findViewById(R.id.etAmount)).setText(amount);
        withdraw.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void withdrawalIsStoredAndHeldFromBalance() throws Exception {
        signIn();
        // Sets 9123456780 as the only payment detail through the API before any screen opens. The
        // card checks below show it is stored as the Google Pay number.
        ApiClient.getClient().create(ApiInterface.class)
                .updatePaymentDetails(StubServer.USER_ID, "", "", "", "", "9123456780", "").execute();
        MainActivity main = start(MainActivity.class);
        // The minimum withdrawal comes from app settings, which home loads, so the test waits for
        // them to be saved first.
        waitFor(() -> Util.getAppSettings(context) != null);
        main.findViewById(R.id.btnWithdrawMoney).performClick();
        WithdrawFundsActivity withdraw = next(main, WithdrawFundsActivity.class);
        waitFor(() -> formShown(withdraw));
        assertEquals("Minimum withdrawal ₹500", text(withdraw, R.id.tvDepositMessage));
        // The balance is shown as a decimal, "1000.0".
        assertEquals("₹ 1000.0", text(withdraw, R.id.tvMoney));
        waitFor(() -> text(withdraw.findViewById(R.id.cardGooglePay), R.id.tvPaymentSubtitle).equals("9123456780"));
        assertEquals("Added", text(withdraw.findViewById(R.id.cardGooglePay), R.id.tvPaymentStatus));
        assertEquals("Not configured", text(withdraw.findViewById(R.id.cardBank), R.id.tvPaymentSubtitle));

        submit(withdraw, "");
        assertEquals("Please enter Amount!", ShadowToast.getTextOfLatestToast());
        // "600.5" must be handled without a parse crash and is refused with the minimum message.
        submit(withdraw, "600.5");  // not a whole number of rupees: refused, no crash
        assertEquals("Minimum withdrawal should be ₹500", ShadowToast.getTextOfLatestToast());
        // 499 is one below the ₹500 minimum.
        submit(withdraw, "499");
        assertEquals("Minimum withdrawal should be ₹500", ShadowToast.getTextOfLatestToast());
        submit(withdraw, "600");
        waitFor(() -> server.paymentRequests().size() == 1);
        Map<String, String> request = server.paymentRequests().get(0);
        assertEquals("withdrawal", request.get("type"));
        assertEquals("600", request.get("amount"));
        assertEquals("Pending", request.get("status"));
        assertEquals("Withdrawal to Google Pay 9123456780", request.get("remarks"));
        // The 600 request is held at once: 1000 − 600 = 400, while the request is still Pending.
        assertEquals(400, server.balance());
        waitFor(withdraw::isFinishing);
        assertEquals("Withdrawal request of ₹600 submitted; it is pending approval", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPaymentMethodOpensBankDetails() throws Exception {
        signIn();
        // Settings are fetched and saved directly because home is never opened in this test.
        Util.saveAppSettings(context, ApiClient.getClient().create(ApiInterface.class)
                .getSettings(StubServer.USER_ID).execute().body());
        WithdrawFundsActivity withdraw = start(WithdrawFundsActivity.class);
        // With no payment method, the warning shows and submit stays disabled.
        waitFor(() -> withdraw.findViewById(R.id.layoutPaymentWarning).getVisibility() == View.VISIBLE);
        assertFalse(withdraw.findViewById(R.id.btn_submit).isEnabled());
        assertEquals("Update", text(withdraw, R.id.btnEditPaymentDetails));
        withdraw.findViewById(R.id.btnUpdatePaymentDetails).performClick();
        next(withdraw, BankDetailsActivity.class);
    }
}
