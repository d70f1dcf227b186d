/*
 * Checks the home screen and where the splash screen sends the user. It covers the games list,
 * balance, slides, contact numbers and cashback, and what is hidden when betting is off. It also
 * covers logout, a refused games list that arrives after home is destroyed, and a signed-in user
 * with no PIN. The server supplies three games and two slides, and the tests read only what the
 * screens show once their loads return.
 */
package com.ralsatia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.activities.CreatePin;
import com.ralsatia.games.activities.LoginActivity;
import com.ralsatia.games.activities.MainActivity;
import com.ralsatia.games.activities.Splash;
import com.ralsatia.games.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppHarness {

    @Test
    public void homeShowsGamesBalanceSlidesSupportAndCashback() throws Exception {
        signIn();
        // With a signed-in user, Splash goes on to MainActivity; clearing security_pin, as the
        // last test does, sends it to CreatePin instead.
        MainActivity main = next(start(Splash.class), MainActivity.class);
        RecyclerView games = main.findViewById(R.id.recycler_view);
        // One wait covers the games, both slides and the contact area, so the assertions below see
        // every load finished.
        waitFor(() -> games.getAdapter().getItemCount() == 3
                && ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount() == 2
                && main.findViewById(R.id.viewCallWhatsApp).getVisibility() == View.VISIBLE);
        assertEquals("1000", text(main, R.id.textpoints));
        assertEquals("Cashback: " + StubServer.START_CASHBACK, text(main, R.id.tvCashbackMessage));
        assertEquals("9000000001", text(main, R.id.tvCall));
        assertEquals("9000000002", text(main, R.id.tvWhatsApp));

        // Row 0 is closed for today yet still shows its result; row 2 is running.
        View closed = row(games, 0);
        assertEquals("Morning Star", text(closed, R.id.tvTitle));
        assertEquals("Closed For Today", text(closed, R.id.tvBettingStatus));
        assertEquals("123-68-468", text(closed, R.id.tvResult));
        assertEquals("Running for Today", text(row(games, 2), R.id.tvBettingStatus));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnStarline).getVisibility());

        ViewPager slides = main.findViewById(R.id.view_pager);
        waitFor(() -> showsPicture(slides.getChildAt(0).findViewById(R.id.image_display))
                && showsPicture(slides.getChildAt(1).findViewById(R.id.image_display)));

        // The bet-time button opens a dialog with four times in order: open bid, close bid, open
        // result, close result.
        row(games, 1).findViewById(R.id.btnBetTime).performClick();
        View times = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Day Bazar", text(times, R.id.tvTitle));
        assertEquals(Arrays.asList("11:30 AM", "11:00 PM", "11:45 AM", "11:15 PM"), Arrays.asList(text(times, R.id.tvOpenBidTime),
                text(times, R.id.tvCloseBidTime), text(times, R.id.tvOpenResultTime), text(times, R.id.tvCloseResultTime)));
    }

    @Test
    public void bettingOffHidesPlayAreaAndMarkets() throws Exception {
        // Set before sign-in so the first home load already sees betting off for this user.
        server.setBettingActive(StubServer.USER_ID, false);
        signIn();
        MainActivity main = start(MainActivity.class);
        RecyclerView games = main.findViewById(R.id.recycler_view);
        waitFor(() -> games.getAdapter().getItemCount() == 3);
        // Even the running game in row 2 loses its play button.
        assertEquals(View.GONE, row(games, 2).findViewById(R.id.viewPlayBtn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btnStarline).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btnJackpot).getVisibility());
    }

    @Test
    public void logoutClearsSessionAndReturnsToLogin() throws Exception {
        signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Logout clears the saved user and the PIN and finishes home; once destroyed, the next
        // screen is Splash, which moves on to LoginActivity.
        shadowOf(main).clickMenuItem(R.id.action_logout);
        assertNull(Util.getLoginUser(context));
        assertEquals("", Util.getStringPreferences(context, "security_pin", ""));
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
        next(next(main, Splash.class), LoginActivity.class);
    }

    /** A refusal of the games list that arrives after the user has left home shows nothing and crashes nothing. */
    @Test
    public void gamesRefusedAfterHomeIsLeftAreDropped() throws Exception {
        Util.saveUserDetailFull(context, new Gson().fromJson("{\"id\":\"404\"}", User.class));  // no longer on the server
        View spinner;
        synchronized (server) {  // the stand-in answers under this lock, so only once the screen is gone
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            spinner = controller.get().findViewById(R.id.progressBar);
            controller.pause().stop().destroy();
        }
        // The spinner hides once the refusal is handled, and no toast is shown for the screen that
        // is gone.
        waitFor(() -> spinner.getVisibility() == View.GONE);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashSendsUserWithoutPinToCreatePin() throws Exception {
        signIn();
        // An empty PIN counts as no PIN.
        Util.saveStringPreferences(context, "security_pin", "");
        next(start(Splash.class), CreatePin.class);
    }
}
