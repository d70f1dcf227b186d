/*
 * Covers the add-points screen: loading the payment details, picking and uploading a payment
 * screenshot, the order of the form's checks, and an upload answer that arrives after the screen
 * is closed. openDeposit reaches the screen from home by tapping, and submit fills the amount and
 * reference, then taps submit. Results are read from toasts and from the server's payment
 * requests, uploaded files and balance.
 */
package com.ralsatia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.ralsatia.games.activities.AddPointsActivity;
import com.ralsatia.games.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DepositTest extends AppHarness {

    /**
     * Waiting for the UPI id to show means the screen's settings have loaded. The minimum-deposit,
     * balance and QR assertions rely on them.
     */
    private AddPointsActivity openDeposit() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.btnAddMoney).performClick();
        AddPointsActivity add = next(main, AddPointsActivity.class);
        waitFor(() -> text(add, R.id.tvUpiId).equals("standin@upi"));
        return add;
    }

    private void submit(Activity add, String amount, String txnId) {
        ((EditText) add.findViewById(R.id.etAmount)).setText(amount);
        ((EditText) add.findViewById(R.id.etTxnId)).setText(txnId);
        add.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void depositWithScreenshotIsStoredPending() throws Exception {
        AddPointsActivity add = openDeposit();
        assertTrue(text(add, R.id.tvMinDeposit).startsWith("Minimum deposit ₹200."));
        assertEquals("₹ 1000.0", text(add, R.id.tvMoney));
        assertTrue(text(add, R.id.tvMessage).startsWith("Pay to the UPI id or QR code"));
        waitFor(() -> showsPicture(add.findViewById(R.id.imgQrCode)));

        File picked = new File(context.getCacheDir(), "paid.png");
        // A 1500x600 image, wider than the 1000-pixel width the upload is scaled to.
        ImageIO.write(new BufferedImage(1500, 600, BufferedImage.TYPE_INT_RGB), "png", picked);
        add.findViewById(R.id.btnUploadScreenShot).performClick();
        // The screenshot button opens ACTION_OPEN_DOCUMENT, while the chat attachment uses
        // ACTION_GET_CONTENT.
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The upload starts when the pick returns; no toast afterwards means it finished without
        // an error message.
        waitForLoader();
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // 150 is below the 200 minimum, so nothing is sent; the radio button tapped next decides
        // what arrives as deposit_type.
        submit(add, "150", "UTR778899");
        assertEquals("Minimum deposit should be ₹200", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.radioGooglePay).performClick();
        submit(add, "250", "UTR778899");
        waitFor(() -> server.paymentRequests().size() == 1);
        Map<String, String> request = server.paymentRequests().get(0);
        assertEquals("deposit", request.get("type"));
        assertEquals("250", request.get("amount"));
        assertEquals("UTR778899", request.get("txnId"));
        assertEquals("GooglePay", request.get("deposit_type"));
        assertEquals("Pending", request.get("status"));
        byte[] uploaded = server.uploadedFile(request.get("image"));
        // The picked 1500x600 PNG went up scaled to 1000x400 and re-encoded as a JPEG.
        assertEquals((byte) 0xFF, uploaded[0]);
        assertEquals((byte) 0xD8, uploaded[1]);
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(uploaded));
        // Scaling 1500x600 to width 1000 keeps the 5:2 ratio, giving a height of 400.
        assertEquals(1000, sent.getWidth());
        assertEquals(400, sent.getHeight());
        assertTrue(request.get("image").contains("screenshot_"));
        // Submitting a deposit only files a Pending request; the balance must not move.
        assertEquals(StubServer.START_BALANCE, server.balance());
        // The amount field is cleared once the request has gone through.
        waitFor(() -> text(add, R.id.etAmount).isEmpty());
    }

    /** The screenshot's upload answer that comes after the user has left the screen is dropped quietly. */
    @Test
    public void uploadAnsweredAfterLeavingIsDropped() throws Exception {
        signIn();
        // Built through a controller rather than from home so the test can pause, stop and destroy
        // it itself.
        ActivityController<AddPointsActivity> controller = Robolectric.buildActivity(AddPointsActivity.class).setup();
        AddPointsActivity add = controller.get();
        waitFor(() -> text(add, R.id.tvUpiId).equals("standin@upi"));
        File picked = new File(context.getCacheDir(), "paid.png");
        ImageIO.write(new BufferedImage(300, 600, BufferedImage.TYPE_INT_RGB), "png", picked);
        add.findViewById(R.id.btnUploadScreenShot).performClick();
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        synchronized (server) {  // the stand-in answers under this lock, so only once the screen is gone
            shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            controller.pause().stop().destroy();
        }
        // Lets the held upload answer arrive after destroy; the test passes if that late answer is
        // handled without throwing.
        waitForLoader();
    }

    @Test
    public void depositChecksRunInOrder() throws Exception {
        AddPointsActivity add = openDeposit();
        // Each submit fixes one more field, so each toast shows the next check in order: amount
        // present, a whole number of at least 200, non-blank reference, screenshot attached.
        submit(add, "", "");
        assertEquals("Please enter Amount!", ShadowToast.getTextOfLatestToast());
        submit(add, "250.5", "");  // not a whole number of rupees: refused, no crash
        // 250.5 is above 200 but still gets the minimum-deposit toast, because only whole rupees
        // pass.
        assertEquals("Minimum deposit should be ₹200", ShadowToast.getTextOfLatestToast());
        submit(add, "199", "");
        assertEquals("Minimum deposit should be ₹200", ShadowToast.getTextOfLatestToast());
        // A single space counts as no reference.
        submit(add, "200", " ");
        assertEquals("Please enter transaction referance id!", ShadowToast.getTextOfLatestToast());
        submit(add, "200", "UTR1");
        assertEquals("Please upload payment screenshot", ShadowToast.getTextOfLatestToast());
        // None of the refused submits reached the server.
        assertTrue(server.paymentRequests().isEmpty());
    }
}
