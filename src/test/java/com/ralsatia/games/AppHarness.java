/*
 * Base for the Robolectric screen tests. Before each test it starts a fresh local server on a
 * system-chosen port, points all three ApiClient hosts at it, fixes the server's clock at noon
 * today and gives the device an ANDROID_ID; after each test it stops the server. Tests drive real
 * activities, and network replies reach the app as posts to the paused main looper, so the wait
 * helpers idle that looper in a loop until a condition holds. signIn must run before starting any
 * screen that needs a stored user.
 */
package com.ralsatia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.activities.LoginActivity;
import com.ralsatia.games.activities.MainActivity;
import com.ralsatia.games.activities.Splash;
import com.ralsatia.games.firebase.MyFirebaseMessagingService;
import com.ralsatia.games.models.Result;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Starts the stand-in server on a free port for each test, points ApiClient's hosts at it and pins
 * the server's clock to today at noon. Helpers wait for the app's network answers on the main
 * looper.
 */
public abstract class AppHarness {
    protected StubServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // The tests build their dates from LocalDate.now(), so fixing the server at noon today
        // keeps both sides on the same day.
        server.setClock(Clock.fixed(LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()));
        // Must be set before any getClient() in the test, since each Retrofit reads BASE_URL only
        // when it is built.
        ApiClient.BASE_URL = server.baseUrl();
        ApiClient.IMAGE_BASE_URL = server.baseUrl();
        ApiClient.CHART_BASE_URL = server.baseUrl();
        context = RuntimeEnvironment.getApplication();
        // A device always has an ANDROID_ID; Robolectric's starts empty.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c21d7e04b68");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, while the app's calls go to the server. */
    protected void waitFor(Callable<Boolean> condition) {
        // Gives up after 20 seconds. Each round runs pending main-looper work, checks the
        // condition, then sleeps 10 ms so the network threads can deliver replies.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // An exception in the condition, such as a NullPointerException from a missing view,
            // fails the test at once rather than being retried.
            throw new AssertionError(e);
        }
        fail("timed out waiting");
    }

    /** Lets animations (such as the PIN field's pop-in, which ends in its listener) run out. */
    protected void settle() {
        // Moves the paused looper's clock on by two seconds, running every post and animation
        // frame due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Waits until the app's shared loader (BaseApplication.showLoading) is gone. */
    protected void waitForLoader() {
        // Also true when no dialog was ever shown, so it returns at once on screens that never
        // show the loader.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    protected void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs the seeded user in through the app's own login call and sets a PIN, as login and CreatePin do. */
    protected void signIn() throws Exception {
        // Calls the server synchronously on the test thread; execute() bypasses the callback
        // executor, so nothing has to be idled. A null body makes the next line throw.
        Result result = ApiClient.getClient().create(ApiInterface.class)
                .userLogin(StubServer.MOBILE, StubServer.PASSWORD, "device").execute().body();
        Util.saveUserDetailFull(context, result.getUser());
        // Written straight into preferences, which skips the PIN-creation screen.
        Util.saveStringPreferences(context, "security_pin", "1234");
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context, type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible; the idle then runs whatever
        // those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The activity the given one started next, built and resumed. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off the queue, so a second call yields the one
        // after it. If nothing was started it returns null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    /** Opens a screen from the home screen's menu, as the user does. */
    protected <T extends Activity> T fromMenu(int item, Class<T> screen) {
        MainActivity main = start(MainActivity.class);
        shadowOf(main).clickMenuItem(item);
        return next(main, screen);
    }

    /** Types the seeded mobile and this password on the login screen from Splash and taps Login. */
    protected LoginActivity typeLogin(String password) {
        // next() asserts that Splash's first started activity is LoginActivity.
        LoginActivity login = next(start(Splash.class), LoginActivity.class);
        ((EditText) login.findViewById(R.id.etMobile)).setText(StubServer.MOBILE);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /**
     * True once Glide has put a downloaded picture in the view, not one of the app's own placeholder
     * or error drawables.
     */
    protected boolean showsPicture(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        // Glide's decoded bitmaps carry no resource id, so getCreatedFromResId reads -1, while
        // drawables inflated from the app's resources keep their id.
        return drawable instanceof BitmapDrawable && shadowOf(drawable).getCreatedFromResId() == -1;
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Lays a list out at full length and returns the view of row i. */
    protected View row(RecyclerView list, int i) {
        // An UNSPECIFIED height lets the list lay out every row, so holders exist even for rows
        // far below a screen's height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Throws a NullPointerException when i has no row.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    protected int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The text of view id in every row, in order. */
    protected List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Calls row() for each index, so the list is measured and laid out once per row.
        for (int i = 0; i < count(list); i++) out.add(text(row(list, i), id));
        return out;
    }

    /** Types a digit and points on a bid screen and taps its add button. */
    protected void addBid(Activity screen, String digit, String points) {
        ((TextView) screen.findViewById(R.id.etDigit)).setText(digit);
        ((TextView) screen.findViewById(R.id.etPoints)).setText(points);
        screen.findViewById(R.id.etAddBid).performClick();
    }

    /** Hands the app's push service a data message of key/value pairs, as FCM does. */
    protected void push(String... keyValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("x@fcm.googleapis.com");
        // keyValues must come in pairs; an odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            message.addData(keyValues[i], keyValues[i + 1]);
        }
        // A new service is built and created for each push, and onMessageReceived is called
        // directly with no FCM connection.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message.build());
        // The app numbers its notifications by the current millisecond; the next push gets a new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
    }

    protected List<Notification> notifications() {
        // Every notification posted so far in this test, as recorded by the shadow
        // NotificationManager.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }
}
