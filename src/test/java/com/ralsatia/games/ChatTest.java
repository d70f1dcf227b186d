/*
 * Drives the support chat screen against the stub server: loading the thread, sending text and a
 * gallery image, admin replies arriving as local broadcasts, a failed send and a blank message.
 * Each test signs in, opens ChatActivity and waits in openThread until the list holds the expected
 * rows before tapping anything. A sent message is checked in two places: in its list row (text and
 * status label) and in what the server stored for StubServer.USER_ID. A change to either the
 * request fields or the row layout therefore fails here.
 */
package com.ralsatia.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralsatia.games.activities.ChatActivity;
import com.ralsatia.games.activities.ShowImage;
import com.ralsatia.games.rest.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppHarness {

    /**
     * PNG bytes that are written to a cache file and returned as the gallery pick. The image test
     * compares the server's stored upload with them byte for byte.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /**
     * Every row lookup goes through this RecyclerView, so the positions the tests use are adapter
     * positions.
     */
    private RecyclerView list(Activity chat) {
        return chat.findViewById(R.id.recycler_view);
    }

    private View row(Activity chat, int position) {
        return row(list(chat), position);
    }

    /** Opens the thread and lets both of its loads (onCreate and onResume) come back. */
    private ChatActivity openThread(ChatActivity chat, int rows) throws InterruptedException {
        // Reaching the row count is not enough, because the first load can reach it while the
        // second is still on its way. The loop idles the main looper 50 times with a 10 ms sleep
        // each, about half a second, so a late reload can't change the rows under the asserts.
        waitFor(() -> list(chat).getAdapter().getItemCount() == rows);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return chat;
    }

    /**
     * Fills the comment box and taps send; the first test checks that the box is empty right after
     * the click.
     */
    private void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.etComment)).setText(text);
        chat.findViewById(R.id.viewBtnSend).performClick();
    }

    /**
     * Posts a local broadcast with action AdminReply, the reply text under msg and question id 1,
     * which the open chat screen turns into a reply row.
     */
    private void adminBroadcast(String msg) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent("AdminReply").putExtra("msg", msg).putExtra("question_id", "1"));
    }

    @Test
    public void threadLoadsSendIsMarkedSentAndAdminReplyAppears() throws Exception {
        signIn();
        server.addAdminReply(StubServer.USER_ID, "Welcome to support");
        ChatActivity chat = openThread(fromMenu(R.id.action_chat, ChatActivity.class), 1);
        assertEquals("Welcome to support", text(row(chat, 0), R.id.tvMessage));

        // Queued before the tap, this admin reply is handled after the tap and before the send's answer.
        adminBroadcast("We are checking it");
        // After the tap the rows run: 0 the welcome, 1 the user's message, 2 the reply broadcast
        // before the tap.
        send(chat, "My deposit is not credited");
        assertEquals("", text(chat, R.id.etComment));
        // Two stored entries are the welcome reply and this message, so get(1) below is the user's
        // own note with user_type user.
        waitFor(() -> server.thread(StubServer.USER_ID).size() == 2);
        waitFor(() -> "Sent".equals(text(row(chat, 1), R.id.tvStatus)));
        assertEquals("My deposit is not credited", text(row(chat, 1), R.id.tvMessage));
        assertEquals("We are checking it", text(row(chat, 2), R.id.tvMessage));
        Map<String, String> stored = server.thread(StubServer.USER_ID).get(1);
        assertEquals("My deposit is not credited", stored.get("note"));
        assertEquals("user", stored.get("user_type"));

        // Repeating the text already shown and adding a new one takes the count from 3 to 4, not
        // 5, so a repeated reply isn't added twice.
        adminBroadcast("We are checking it");
        adminBroadcast("Credited now");
        // LocalBroadcastManager delivers on the main looper, so both broadcasts land only once the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, list(chat).getAdapter().getItemCount());
        assertEquals("Credited now", text(row(chat, 3), R.id.tvMessage));
    }

    @Test
    public void sendAnsweredWithAnErrorIsMarkedUnableToSend() throws Exception {
        signIn();
        ChatActivity chat = openThread(start(ChatActivity.class), 0);
        // The server has no webservices/ under this folder, so it answers 404 without a body.
        ApiClient.BASE_URL = server.baseUrl() + "gone/";
        send(chat, "Is my withdrawal approved?");
        // Row 0 is the message just sent, added before the answer comes back; the 404 answer
        // changes its status to Unable to send instead of Sent.
        waitFor(() -> "Unable to send".equals(text(row(chat, 0), R.id.tvStatus)));
    }

    @Test
    public void blankMessageIsRefused() throws Exception {
        signIn();
        ChatActivity chat = openThread(start(ChatActivity.class), 0);
        // An empty thread shows the placeholder text; a whitespace-only entry must only raise a
        // toast and add no row.
        assertEquals("There is no any data available at the moment.", text(chat, R.id.tvMsg));
        send(chat, "   ");
        waitForToast("Please write some text!!");
        assertEquals(0, list(chat).getAdapter().getItemCount());
    }

    @Test
    public void galleryImageIsSentAndOpensFullScreen() throws Exception {
        signIn();
        ChatActivity chat = openThread(start(ChatActivity.class), 0);
        chat.findViewById(R.id.btnAttchment).performClick();
        // The attachment button opens a list dialog with Gallery first; clicking position 0 starts
        // the picker for a result.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Gallery", items.getAdapter().getItem(0));
        items.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = new File(context.getCacheDir(), "receipt.png");
        Files.write(picked.toPath(), PNG);
        // Returns a file Uri for the PNG as the picker's result, and the screen reads the
        // attachment from that Uri.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        send(chat, "Payment screenshot");
        waitFor(() -> server.thread(StubServer.USER_ID).size() == 1);
        // The stored message's image field names the upload, and the uploaded file must equal PNG
        // exactly: chat images are sent unchanged.
        String image = server.thread(StubServer.USER_ID).get(0).get("image");
        assertArrayEquals(PNG, server.uploadedFile(image));
        waitFor(() -> "Sent".equals(text(row(chat, 0), R.id.tvStatus)));
        assertEquals(View.VISIBLE, row(chat, 0).findViewById(R.id.imgMain).getVisibility());

        // Reopened, the thread shows the server's copy, which opens full screen.
        ChatActivity again = openThread(start(ChatActivity.class), 1);
        waitFor(() -> showsPicture(row(again, 0).findViewById(R.id.imgMain)));
        row(again, 0).findViewById(R.id.imgMain).performClick();
        // peekNextStartedActivity leaves the intent queued, so it is still there for the next call
        // that follows.
        Intent open = shadowOf(again).peekNextStartedActivity();
        // The full-screen intent carries, under image_url, the same image name the server stored.
        assertEquals(image, open.getStringExtra("image_url"));
        ShowImage full = next(again, ShowImage.class);
        View photo = full.findViewById(R.id.imageView);
        assertTrue(photo instanceof PhotoView);
        assertEquals(View.VISIBLE, photo.getVisibility());
        waitFor(() -> showsPicture(photo));
    }
}
