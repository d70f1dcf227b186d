/*
 * Drives the payout details screen through three saves: an empty form, then a partly filled bank
 * group, then a full bank group plus a Tez number. Each save is checked by its toast. After the
 * last save, the test checks both the server's payment record and the login user kept on the
 * device.
 */
package com.ralsatia.games;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.activities.BankDetailsActivity;
import com.ralsatia.games.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PayoutDetailsTest extends AppHarness {

    /**
     * Writes straight into a field by id. The id must name an EditText in this activity, or the
     * cast throws.
     */
    private void type(BankDetailsActivity bank, int id, String value) {
        ((EditText) bank.findViewById(id)).setText(value);
    }

    @Test
    public void detailsSavedAfterValidationInOrder() throws Exception {
        signIn();
        BankDetailsActivity bank = start(BankDetailsActivity.class);
        waitForLoader();

        // With every field empty, Save must be refused and show the no-method toast.
        bank.findViewById(R.id.btnSave).performClick();
        assertEquals("Please add at least one payment method.", ShadowToast.getTextOfLatestToast());
        // A half-filled bank group is named before the missing method.
        type(bank, R.id.etBankAccountNo, "1234567890");
        type(bank, R.id.etIFSC, "SBIN0001234");
        bank.findViewById(R.id.btnSave).performClick();
        assertEquals("Please fill all bank account fields or leave them empty.", ShadowToast.getTextOfLatestToast());
        // The refused save must leave the server record with has_payment_method false, so
        // validation has to run before any update is sent.
        assertEquals(false, server.paymentDetails(StubServer.USER_ID).get("has_payment_method"));

        // The leading and trailing spaces check trimming: " State Bank " must reach the server and
        // the device as "State Bank".
        type(bank, R.id.etBankName, " State Bank ");
        type(bank, R.id.etTezNo, "9123456780");
        bank.findViewById(R.id.btnSave).performClick();
        waitFor(bank::isFinishing);
        assertEquals("Payment details updated", ShadowToast.getTextOfLatestToast());
        Map<String, Object> saved = server.paymentDetails(StubServer.USER_ID);
        assertEquals("1234567890", saved.get("bank_account"));
        assertEquals("SBIN0001234", saved.get("ifsc"));
        assertEquals("State Bank", saved.get("bank_name"));
        assertEquals("9123456780", saved.get("tez_number"));
        // The record must flag the bank group as complete now that account number, IFSC and bank
        // name are all given.
        assertEquals(true, saved.get("bank_complete"));
        User stored = Util.getLoginUser(context);
        assertEquals("1234567890", stored.getBank_account());
        assertEquals("State Bank", stored.getBank_name());
        assertEquals("9123456780", stored.getTezNo());
        // The balance of 1000 from sign-in must survive. Saving payout details must not drop the
        // stored user's other fields.
        assertEquals("1000", stored.getBalance());
    }
}
