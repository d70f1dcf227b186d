/*
 * Feeds push messages to the app and checks three outputs: the posted notifications, what lands in
 * the notifications.db store, and local broadcasts. It covers when a Firebase token is sent to the
 * server, which JSON wins for result pushes, the URL-decoding of text, admin replies, the per-game
 * notification switches, per-notification open intents and the title fallback. storedRows reads
 * the app's SQLite file directly, so it shows exactly what was persisted.
 */
package com.ralsatia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.activities.ChatActivity;
import com.ralsatia.games.firebase.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppHarness {

    /**
     * getCharSequence gives null when the title extra is missing, and toString then throws
     * NullPointerException, which fails the test.
     */
    private String title(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private String body(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** Rows of the app's notification store as "title|body|type|image|read". */
    private List<String> storedRows() {
        // Gives an empty list when the database file was never created, meaning nothing was ever
        // stored. Without this check, opening it read-only would fail.
        List<String> rows = new ArrayList<>();
        if (!context.getDatabasePath("notifications.db").exists()) {
            return rows;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("notifications.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The columns country, population, flag, stats and likstatus are joined in that order, and
        // rows come out in id order. A NULL column would print as "null", so an expected "" means
        // an empty string was stored.
        try (Cursor c = db.rawQuery("SELECT country, population, flag, stats, likstatus FROM nodes ORDER BY id", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4));
            }
        }
        db.close();
        return rows;
    }

    @Test
    public void tokenKeptWhenSignedOutIsSentAtSignInAndLaterOnesAtOnce() throws Exception {
        // The service is built outside any sign-in, so the first token arrives while no user is
        // logged in.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-signed-out");
        assertEquals("token-signed-out", Util.getFirebaseToken(context));
        // While signed out, the token is only kept on the device and nothing reaches the server.
        assertNull(server.lastToken());

        typeLogin(StubServer.PASSWORD);
        // Signing in must send the kept token. A token arriving after that must be sent at once
        // and must replace both the kept token and the user's stored one.
        waitFor(() -> "token-signed-out".equals(server.lastToken()));
        service.onNewToken("token-signed-in");
        waitFor(() -> "token-signed-in".equals(server.lastToken()));
        waitFor(() -> "token-signed-in".equals(Util.getFirebaseToken(context)));
        assertEquals("token-signed-in", Util.getLoginUser(context).getToken());
    }

    @Test
    public void resultPushUsesTheDataJsonAndIsNotStored() throws Exception {
        // data["data"] wins over the outer keys, which would make this an "offer" titled "Outer".
        push("title", "Outer", "type", "offer", "msg", "outer",
                "data", "{\"type\":\"result\",\"game_name\":\"Night Star\",\"resultNumber\":\"123-64-789\",\"game_type\":\"main\"}");
        assertEquals(1, notifications().size());
        assertEquals("Night Star", title(notifications().get(0)));
        assertEquals("123-64-789", body(notifications().get(0)));
        // Result pushes are shown but never written to the notification store.
        assertEquals(0, storedRows().size());
    }

    @Test
    public void adminReplyPostsBroadcastsAndIgnoresTheSwitches() throws Exception {
        signIn();
        // The main_notification switch is off, yet the admin reply below must still be posted.
        Util.saveNotificationStatus(context, "main_notification", false);
        List<Intent> replies = new ArrayList<>();
        // Collects every local broadcast with action "AdminReply", so the test can check its
        // extras.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                replies.add(intent);
            }
        }, new IntentFilter("AdminReply"));

        // The msg is form-encoded: '+' is a space and %2C is a comma. It must decode to "Your
        // deposit is credited, thanks" in both the notification and the broadcast.
        push("message", "{\"type\":\"admin_reply\",\"title\":\"Support\",\"msg\":\"Your+deposit+is+credited%2C+thanks\","
                + "\"question_id\":\"7\",\"game_type\":\"main_notification\"}");
        // LocalBroadcastManager.sendBroadcast delivers through the main looper, so the looper is
        // run before the receiver list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("Support", title(n));
        assertEquals("Your deposit is credited, thanks", body(n));
        // When a PendingIntent holds several intents, the last one is the activity shown on top,
        // here ChatActivity.
        Intent[] opens = shadowOf(n.contentIntent).getSavedIntents();
        assertEquals(ChatActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
        assertEquals(1, replies.size());
        assertEquals("Your deposit is credited, thanks", replies.get(0).getStringExtra("msg"));
        assertEquals("7", replies.get(0).getStringExtra("question_id"));
        assertEquals(0, storedRows().size());
    }

    @Test
    public void otherPushIsStoredAndPostedUnlessItsSwitchIsOff() throws Exception {
        // "%21" decodes to "!", so the body must read "Deposit today!".
        push("title", "Weekly+bonus", "msg", "Deposit+today%21", "type", "offer", "game_type", "main_notification");
        // Only the jackpot switch is turned off, after the first push, so only the second push is
        // muted and kept out of the store.
        Util.saveNotificationStatus(context, "jackpot", false);
        push("title", "Jackpot", "msg", "Muted", "type", "offer", "game_type", "jackpot");
        assertEquals(1, notifications().size());
        assertEquals("Weekly bonus", title(notifications().get(0)));
        assertEquals("Deposit today!", body(notifications().get(0)));
        List<String> rows = storedRows();
        assertEquals(1, rows.size());
        // The fields are title, body, type, an empty image and read flag "N".
        assertEquals("Weekly bonus|Deposit today!|offer||N", rows.get(0));
    }

    /** Each notification still shown opens with its own message, not the newest one's. */
    @Test
    public void eachNotificationOpensWithItsOwnMessage() throws Exception {
        push("title", "Bonus", "msg", "First", "type", "offer", "game_type", "main_notification");
        push("title", "Bonus", "msg", "Second", "type", "offer", "game_type", "main_notification");
        assertEquals(2, notifications().size());
        for (Notification n : notifications()) {
            Intent[] opens = shadowOf(n.contentIntent).getSavedIntents();
            // This fails if both notifications share one PendingIntent whose extras the second
            // push overwrote. Each one must carry its own body in post_content.
            assertEquals(body(n), opens[opens.length - 1].getStringExtra("post_content"));
        }
    }

    @Test
    public void blankTitleFallsBackToAppNameAndTime() throws Exception {
        // A title given as the literal "null" counts as blank, and "10%3A30" decodes to "10:30",
        // so the title becomes "Games 10:30". The empty msg falls back to the resultNumber, "55".
        push("title", "null", "msg", "", "type", "offer", "time", "10%3A30", "resultNumber", "55", "game_type", "main");
        assertEquals("Games 10:30", title(notifications().get(0)));
        assertEquals("55", body(notifications().get(0)));
    }
}
