/*
 * Handles Firebase token refreshes and data pushes for the app. A new token goes to
 * updateTokenOnServer when a user is logged in, which saves it locally only after the server
 * accepts it; otherwise the token is only saved locally. A data push is unpacked by
 * extractDataObject and its text fields are URL-decoded by safeDecode. Unless it is an admin
 * reply, it is dropped when its game_type is switched off, and it is stored in the local database
 * when it is not a result. It is then shown through showImageNotification, followed by local
 * broadcasts for admin replies and, while the app is foreground, a Notification broadcast.
 */
package com.ralsatia.games.firebase;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralsatia.games.R;
import com.ralsatia.games.Utils.DatabaseHandler;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.activities.ChatActivity;
import com.ralsatia.games.activities.MainActivity;
import com.ralsatia.games.activities.Splash;
import com.ralsatia.games.models.Result;
import com.ralsatia.games.models.User;
import com.ralsatia.games.models.VendorBean;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Rebuilt on every showImageNotification call, so they only ever hold the layouts of the
     * latest notification.
     */
    RemoteViews contentViewBig, contentViewSmall;

    /**
     * Blank tokens and tokens equal to the stored one end here without a server call.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "Refreshed token: " + token);

        if (token == null || token.trim().isEmpty()) return;

        String oldToken = Util.getFirebaseToken(getApplicationContext());
        // The stored token is the last one uploaded, or the one kept for the next sign-in; if they
        // are equal, there is nothing to do.
        if (token.equals(oldToken)) return;

        if (Util.isUserLoggedIn(getApplicationContext())) {
            // The local copy is written only inside the success callback, not here.
            updateTokenOnServer(getApplicationContext(), token);
        } else {
            // Not logged in, so there is no user id to send; keep the token locally. LoginActivity
            // sends it after the next sign-in.
            Util.saveFirebaseToken(getApplicationContext(), token);
        }
    }

    /**
     * The local token and stored user change only when the server answers status true. After a
     * failure the old token stays stored, so the same new token is not treated as unchanged next
     * time. LoginActivity calls it too, for a token that came before sign-in.
     */
    public static void updateTokenOnServer(final Context context, final String token) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<Result> call = apiService.updateToken(
                Util.getUserId(context),
                token
        );

        // enqueue returns at once, so callers cannot tell from this method whether the upload
        // worked; Retrofit delivers the callbacks on the Android main thread.
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {

                // All three must hold: an HTTP 2xx reply, a parsed body and status true; a 200
                // reply with status false changes nothing locally.
                if (response.isSuccessful() &&
                        response.body() != null &&
                        response.body().getStatus()) {

                    Util.saveFirebaseToken(context, token);

                    // Keeps the saved profile's token in step with the token key; skipped when no
                    // user is stored.
                    User user = Util.getLoginUser(context);
                    if (user != null) {
                        user.setToken(token);
                        Util.saveUserDetailFull(context, user);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // Only logged; no retry is scheduled, so the next refresh or sign-in has to resend
                // it.
                Log.e(TAG, "Token update failed: " + t.toString());
            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Notification-only pushes have an empty data map and are ignored, because everything
        // below reads the data map alone.
        if (remoteMessage.getData() == null || remoteMessage.getData().isEmpty())
            return;

        Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

        // Parsing, database or notification errors are all caught below and logged, so one bad
        // push cannot crash the service.
        try {
            JSONObject jsonObject = extractDataObject(remoteMessage.getData());
            if (jsonObject == null) {
                Log.e(TAG, "Unable to parse FCM data payload");
                return;
            }

            Boolean isEnabled = false;

            // Used below only as the fallback when the message object has no image key.
            String post_img = jsonObject.optString("image", "");
            safeDecode(post_img);

            String messageRaw = jsonObject.optString("message", "");
            JSONObject messageObject;
            // message may hold nested JSON text; plain text such as "Hello" makes messageObject
            // the outer object, so msg, type and the other keys are read from the outer keys
            // instead.
            if (messageRaw != null && messageRaw.trim().startsWith("{")) {
                messageObject = new JSONObject(messageRaw);
            } else {
                messageObject = jsonObject;
            }

            String post_content = messageObject.optString("msg", "");
            // Falls back to the outer title when the nested message has none.
            String title = messageObject.optString("title", jsonObject.optString("title", ""));
            String type = messageObject.optString("type", "");
            String imageUrl = messageObject.optString("image", post_img);
            String time = messageObject.optString("time", "");
            String resultNumber = messageObject.optString("resultNumber", "");
            String game_type = messageObject.optString("game_type", "");
            String question_id = messageObject.optString("question_id", "");
            String game_name = messageObject.optString("game_name", "");

            // Only these five are URL-decoded; type, game_type, question_id and game_name are used
            // as received. Example: "Evening%20Result" becomes "Evening Result", and "null"
            // becomes "".
            title = safeDecode(title);
            post_content = safeDecode(post_content);
            imageUrl = safeDecode(imageUrl);
            time = safeDecode(time);
            resultNumber = safeDecode(resultNumber);

            Boolean adminReply = "admin_reply".equalsIgnoreCase(type);

            // Admin replies bypass the user's switches; every other push is checked with its
            // game_type, which is passed even when it is empty.
            if (adminReply) {
                isEnabled = true;
            } else {
                isEnabled = Util.isNotificationEnabled(getApplicationContext(), game_type);
            }

            Log.d("isEnabled", "" + isEnabled);

            // A switched-off push returns before anything is saved, shown or broadcast.
            if (!isEnabled) return;

            String row_image = imageUrl;
            String node_type = type;
            String heading = game_name; // rank/game name
            String body = post_content;

            // result pushes use the game name as title and the result number as body
            if (node_type != null && node_type.equalsIgnoreCase("result")) {
                // Example: type result, game_name "Evening", resultNumber "123-45-678" gives
                // heading Evening and body 123-45-678; an empty game_name uses the app name
                // instead.
                if (heading == null || heading.trim().length() <= 0) {
                    heading = getApplicationContext().getString(R.string.app_name);
                }
                body = resultNumber;
            } else {
                heading = title; // main title
            }

            // HH is the 24-hour hour, so afternoon times are told apart from morning ones.
            String dateTime = new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss").format(new Date());

            // The stored row reuses VendorBean fields: country holds the heading, population the
            // body, flag the type, stats the image URL and comments the receive time, and
            // likstatus starts as N.
            VendorBean v_details = new VendorBean();
            v_details.setRank("");
            v_details.setCountry(heading);
            v_details.setPopulation(body);
            v_details.setFlag(node_type);
            v_details.setStats(row_image);
            v_details.setComments(dateTime);
            v_details.setLikstatus("N");

            DatabaseHandler db = new DatabaseHandler(getApplicationContext());

            // Save to DB except admin_reply & result
            if (!adminReply && !(node_type != null && node_type.equalsIgnoreCase("result"))) {
                Log.e("node_id", "id : " + db.addNode(v_details));
            }

            // Admin replies open the chat; otherwise MainActivity opens when a user is stored,
            // else Splash.
            User user = Util.getLoginUser(getApplicationContext());
            Intent intent;

            if (adminReply) {
                intent = new Intent(getApplicationContext(), ChatActivity.class);
            } else if (user != null) {
                intent = new Intent(getApplicationContext(), MainActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), Splash.class);
            }

            intent.putExtra("brodcast_type", "push_notification");
            intent.putExtra("post_content", body);

            String notifTitle;
            String notifBody = body;

            // A result push can still reach here with the literal "null", since game_name is not
            // decoded. Example: no title and time "10:30" give "<app name> 10:30", and a non-empty
            // resultNumber then replaces the body.
            if (heading == null || heading.equals("null") || heading.equals("")) {
                notifTitle = getString(R.string.app_name) + " " + time;
                if (resultNumber != null && resultNumber.length() > 0) notifBody = resultNumber;
            } else {
                notifTitle = heading;
            }

            // onMessageReceived runs off the main thread, so the blocking image download inside
            // does not freeze the UI, but it delays the notification until the image loads or
            // fails.
            showImageNotification(getApplicationContext(), notifTitle, notifBody, row_image, intent);

            // LocalBroadcastManager drops the broadcast when no receiver is registered for
            // AdminReply.
            if (adminReply) {
                Intent i = new Intent("AdminReply");
                i.putExtra("question_id", question_id);
                i.putExtra("msg", notifBody);
                LocalBroadcastManager.getInstance(this).sendBroadcast(i);
                Log.d("broadcast", "AdminReply Sent");
            }

            // Sent only while a foreground process lists this package; both extras are always
            // empty strings here.
            if (!isAppInBackground(getApplicationContext())) {
                Intent pushNotification = new Intent("Notification");
                pushNotification.putExtra("updated_balance", "");
                pushNotification.putExtra("credit_amount", "");
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
                Log.d("broadcast", "Notification Sent");
            }

        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage(), e);
        }
    }

    // ---------------- helper methods ----------------

    private JSONObject extractDataObject(Map<String, String> data) {
        // Returns null only when parsing throws, for example when the data value starts with { but
        // is not valid JSON; the caller then drops the push.
        try {
            // Case A: data contains a "data" key that itself is JSON
            if (data.containsKey("data")) {
                // Example: {data: "{...}", title: "A"} returns the parsed inner object alone, so
                // the outer title is not seen.
                String inner = data.get("data");
                if (inner != null && inner.trim().startsWith("{")) {
                    return new JSONObject(inner);
                }
            }

            // Case B: data already has message/title directly
            if (data.containsKey("message") || data.containsKey("title")) {
                // Values stay strings; a nested message JSON is parsed later by the caller.
                return new JSONObject(data);
            }

            // Case C: fallback - convert whole map
            JSONObject obj = new JSONObject();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                obj.put(entry.getKey(), entry.getValue());
            }

            // If "data" exists inside map and is JSON string - parse it
            if (obj.has("data") && obj.opt("data") instanceof String) {
                String inner = obj.optString("data");
                if (inner.trim().startsWith("{")) {
                    return new JSONObject(inner);
                }
            }

            return obj;

        } catch (Exception e) {
            Log.e(TAG, "extractDataObject failed", e);
            return null;
        }
    }

    /**
     * Maps null, empty and "null" in any case to "", then URL-decodes as UTF-8, which also turns +
     * into a space. A malformed escape such as "50%" throws, and the raw value is returned
     * unchanged.
     */
    private String safeDecode(String value) {
        if (value == null || value.isEmpty() || "null".equalsIgnoreCase(value)) return "";
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception ignored) {
            return value; // if already plain text, don't crash
        }
    }

    /**
     * Always posts with id 1 and request code 0, so each call replaces the previous notification
     * from this method and overwrites its pending intent's extras.
     */
    public void showNotification(final Context context, final String title, final String message, final Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O; creating channel-01 again keeps the existing
        // channel's importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel-01";
            String channelName = "Channel Name";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder;

        mBuilder = new NotificationCompat.Builder(context, "channel-01")
                .setSmallIcon(R.drawable.ic_app)
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.ic_app))
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSound(soundUri)
                .setAutoCancel(true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, getPendingIntentFlags());
        mBuilder.setContentIntent(resultPendingIntent);

        notificationManager.notify(1, mBuilder.build());
    }

    public void showImageNotification(final Context context, final String title, final String message, final String imageUrl, final Intent intent) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Small is the collapsed view and big the expanded one, which alone gets the image.
        contentViewBig = new RemoteViews(getPackageName(), R.layout.custom_notification);
        contentViewSmall = new RemoteViews(getPackageName(), R.layout.custom_notification_small);

        // The download blocks here; a failed download passes a null bitmap.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            contentViewBig.setImageViewBitmap(R.id.image_pic, getBitmapFromURL(imageUrl));
        }

        if (title != null && !title.isEmpty()) {
            contentViewBig.setTextViewText(R.id.title, title);
            contentViewSmall.setTextViewText(R.id.title, title);
        }

        if (message != null && !message.isEmpty()) {
            contentViewBig.setTextViewText(R.id.text, message);
            contentViewSmall.setTextViewText(R.id.text, message);
        }

        // The cast keeps the low 32 bits of the millisecond clock, so the id may be negative; two
        // pushes in the same millisecond share an id, and the second replaces the first.
        int NOTIFICATION_ID = (int) System.currentTimeMillis();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel-01";
            String channelName = "Channel Name";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Log.d("ImageUrl", imageUrl);

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        // Html.fromHtml strips markup for the summary, so "<b>Win</b>" shows as Win, while the
        // text views above get the raw message.
        bigPictureStyle.setSummaryText((Html.fromHtml(message)).toString());

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder;

        mBuilder = new NotificationCompat.Builder(context, "channel-01")
                .setSmallIcon(R.drawable.ic_app)
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.ic_app))
                .setCustomContentView(contentViewSmall)
                .setCustomBigContentView(contentViewBig)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(bigPictureStyle)
                .setSound(soundUri)
                .setAutoCancel(true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        // The notification's own id as request code, so each one keeps its own extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(NOTIFICATION_ID, getPendingIntentFlags());
        mBuilder.setContentIntent(resultPendingIntent);

        notificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * FLAG_IMMUTABLE is required when targeting Android 12 (S) and later; FLAG_UPDATE_CURRENT
     * replaces the extras of a pending intent that has the same request code.
     */
    private static int getPendingIntentFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Starts as true and turns false only when some process of foreground importance lists this
     * package; a null process list counts as background.
     */
    public static boolean isAppInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        if (runningProcesses == null) {
            return true;
        }

        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }

        return isInBackground;
    }

    /**
     * Blocking request using the connection's default timeouts; returns null on any IOException or
     * when the bytes do not decode to an image.
     */
    private Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
