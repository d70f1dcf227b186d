/*
 * Checks the three bid history screens end to end. Each test signs in, places bids straight
 * through the API and sets their results on the server, then opens the history from the home menu
 * and reads the rows. Rows are listed newest first, titled market-game type - session. A status of
 * 0 shows as waiting, 1 as won and 2 as lost. The filter dialog turns the ticked sessions,
 * statuses and game rows into the values noted above each apply call, and the list then keeps only
 * bids matching all three.
 */
package com.ralsatia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralsatia.games.activities.BidHistoryActivity;
import com.ralsatia.games.activities.BidHistoryJackpot;
import com.ralsatia.games.activities.BidHistoryStarLine;
import com.ralsatia.games.activities.MainActivity;
import com.ralsatia.games.models.ItemBid;
import com.ralsatia.games.models.Result;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;

import retrofit2.Call;

import static stubserver.StubServer.USER_ID;

@RunWith(RobolectricTestRunner.class)
public class BidHistoryTest extends AppHarness {
    /**
     * The bid date; it matches the server's clock, which AppHarness fixes at noon of this same
     * day.
     */
    private static final String TODAY = LocalDate.now().toString();
    private ApiInterface api;

    /**
     * Places bids synchronously and fails with the server's message unless status is true.
     */
    private void place(Call<Result> call) throws Exception {
        Result result = call.execute().body();
        assertTrue(result.getMsg(), result.getStatus());
    }

    /**
     * Serialises the slip as a JSON array, the form the add-bid calls take.
     */
    private static String bids(ItemBid... items) {
        return new Gson().toJson(Arrays.asList(items));
    }

    /**
     * The user must be stored before MainActivity starts, so signIn comes first.
     */
    private MainActivity home() throws Exception {
        signIn();
        api = ApiClient.getClient().create(ApiInterface.class);
        return start(MainActivity.class);
    }

    private <T extends Activity> T open(MainActivity main, int item, Class<T> screen) {
        shadowOf(main).clickMenuItem(item);
        T history = next(main, screen);
        // The progress bar hides once the history reply is shown; waiting for it keeps the row
        // reads from seeing an empty list.
        waitFor(() -> history.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return history;
    }

    private RecyclerView list(Activity history) {
        return history.findViewById(R.id.recycler_view);
    }

    /** Opens the filter through the toolbar's action view; its game list must be the given games. */
    private Dialog filter(Activity history, String... games) {
        Toolbar toolbar = history.findViewById(R.id.toolbar);
        // The filter item is an action view, so its view is clicked rather than the menu item.
        MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.action_filter)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rv = dialog.findViewById(R.id.recycler_view);
        // The dialog loads its game list over the network; this waits until it has one row per
        // expected game.
        waitFor(() -> count(rv) == games.length);
        assertEquals(Arrays.asList(games), texts(rv, R.id.tvTitle));
        return dialog;
    }

    private void apply(Activity history, Dialog dialog, int[] gameRows, int... boxes) {
        // Clicks toggle, so the expected filters rely on every dialog opening with nothing ticked.
        for (int box : boxes) dialog.findViewById(box).performClick();
        RecyclerView rv = dialog.findViewById(R.id.recycler_view);
        for (int i : gameRows) row(rv, i).performClick();
        dialog.findViewById(R.id.btnOk).performClick();
        waitFor(() -> history.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    @Test
    public void mainHistoryListsBidsAndFiltersBySessionStatusAndGame() throws Exception {
        MainActivity main = home();
        // Bid ids run from 1001 in placing order: 1001 is a single digit on game 3, open session;
        // 1002 CP and 1003 single panna are on game 3, close; 1004 double panna is on game 2,
        // close.
        place(api.addBids(USER_ID, "3", "open", TODAY, bids(new ItemBid("5", "5", "10", "single_digit", "open", "", "", ""))));
        place(api.addBids(USER_ID, "3", "close", TODAY, bids(new ItemBid("128", "128", "20", "sp_motar", "close", "", "", "", "1238"),
                new ItemBid("370", "370", "30", "single_panna", "close", "", "", ""))));
        place(api.addBids(USER_ID, "2", "close", TODAY, bids(new ItemBid("466", "466", "40", "double_panna", "close", "", "", ""))));
        // 1001 won, 1003 and 1004 lost, and 1002 is left pending.
        server.setBidStatus("1001", "1");
        server.setBidStatus("1003", "2");
        server.setBidStatus("1004", "2");

        BidHistoryActivity history = open(main, R.id.action_bid_history, BidHistoryActivity.class);
        // Newest first: 1004 on Day Bazar, then 1003, 1002 and 1001 on Night Star; sp_motar is
        // titled CP.
        assertEquals(Arrays.asList("Day Bazar-Double Panna - CLOSE", "Night Star-Single Panna - CLOSE",
                "Night Star-CP - CLOSE", "Night Star-Single Digit - OPEN"), texts(list(history), R.id.tvTitle));
        assertEquals(Arrays.asList("Better Luck Next Time", "Better Luck Next Time", "Waiting for result", "You Won"),
                texts(list(history), R.id.tvWonStatus));
        // The message line stays empty while the list has rows.
        assertEquals("", text(history, R.id.txt_msg));

        // close, "0,1", "3"
        apply(history, filter(history, "Morning Star", "Day Bazar", "Night Star"), new int[]{2},
                R.id.cbClose, R.id.cbPending, R.id.cbWin);
        // Only 1002 is a close-session bid on game 3 that is pending or won; 1001 is open.
        assertEquals(Arrays.asList("Night Star-CP - CLOSE"), texts(list(history), R.id.tvTitle));

        // "open,close", "1,2", "1,3"
        apply(history, filter(history, "Morning Star", "Day Bazar", "Night Star"), new int[]{0, 2},
                R.id.cbOpen, R.id.cbClose, R.id.cbWin, R.id.cbLoose);
        // Bids won or lost on games 1 and 3 in either session are 1003 (lost) and 1001 (won); 1004
        // is on game 2.
        assertEquals(Arrays.asList("Night Star-Single Panna - CLOSE", "Night Star-Single Digit - OPEN"),
                texts(list(history), R.id.tvTitle));
    }

    @Test
    public void starlineHistoryShowsEmptyMessageThenFiltersStarlineBids() throws Exception {
        MainActivity main = home();
        BidHistoryStarLine empty = open(main, R.id.action_starline_history, BidHistoryStarLine.class);
        assertEquals("Starline Bid History", empty.getSupportActionBar().getTitle());
        assertEquals("There is no bid at the moment!", text(empty, R.id.txt_msg));

        // Starline bids also number from 1001: 1001 is a single digit on 102 (Starline Day), and
        // 1002 to 1004 are CP, single panna and double panna on 103 (Starline Night).
        place(api.addBidsStarline(USER_ID, "102", TODAY, bids(new ItemBid("4", "10", "single_digit"))));
        place(api.addBidsStarline(USER_ID, "103", TODAY, bids(new ItemBid("128", "20", "sp_motar"),
                new ItemBid("370", "30", "single_panna"), new ItemBid("466", "40", "double_panna"))));
        // 1003 lost, 1004 won, and 1001 and 1002 are pending.
        server.setBidStatus("1003", "2");
        server.setBidStatus("1004", "1");

        // Reopened from the menu so the new bids are fetched.
        BidHistoryStarLine history = open(main, R.id.action_starline_history, BidHistoryStarLine.class);
        assertEquals(Arrays.asList("Starline Night-Double Panna - STARLINE", "Starline Night-Single Panna - STARLINE",
                "Starline Night-CP - STARLINE", "Starline Day-Single Digit - STARLINE"), texts(list(history), R.id.tvTitle));

        // "0,1", "103"
        apply(history, filter(history, "Starline Morning", "Starline Day", "Starline Night"), new int[]{2},
                R.id.cbPending, R.id.cbWin);
        // Pending or won on 103: 1004 won and 1002 pending.
        assertEquals(Arrays.asList("Starline Night-Double Panna - STARLINE", "Starline Night-CP - STARLINE"),
                texts(list(history), R.id.tvTitle));
        assertEquals("", text(history, R.id.txt_msg));

        // "1,2", ""
        apply(history, filter(history, "Starline Morning", "Starline Day", "Starline Night"), new int[]{},
                R.id.cbWin, R.id.cbLoose);
        // With no game row ticked the game value is empty and every game matches; won or lost
        // leaves 1004 and 1003.
        assertEquals(Arrays.asList("Starline Night-Double Panna - STARLINE", "Starline Night-Single Panna - STARLINE"),
                texts(list(history), R.id.tvTitle));
    }

    @Test
    public void jackpotHistoryListsBidsAndFiltersByStatusAndGame() throws Exception {
        MainActivity main = home();
        // Jackpot bids: 1001 jodi on 202 (Jackpot Evening), 1002 JOR/BEJOR and 1003 panel group on
        // 203 (Jackpot Night), and 1004 single digit on 202.
        place(api.addBidsJackpot(USER_ID, "202", TODAY, bids(new ItemBid("47", "10", "jodi_digit", "Jodi Digit"))));
        place(api.addBidsJackpot(USER_ID, "203", TODAY, bids(new ItemBid("15", "15", "20", "jor_bejor", "JOR/BEJOR"),
                new ItemBid("28", "28", "30", "panel_group", "Panel Group"))));
        place(api.addBidsJackpot(USER_ID, "202", TODAY, bids(new ItemBid("3", "40", "single_digit", "Single Digit"))));
        server.setBidStatus("1001", "1");
        // 1001 won, 1002 lost, and 1003 and 1004 are pending.
        server.setBidStatus("1002", "2");

        BidHistoryJackpot history = open(main, R.id.action_jackpot_history, BidHistoryJackpot.class);
        // Jackpot rows end in the game type name in capitals rather than a session.
        assertEquals(Arrays.asList("Jackpot Evening-Single Digit - SINGLE DIGIT", "Jackpot Night-Panel Group - PANEL GROUP",
                "Jackpot Night-JOR/BEJOR - JOR/BEJOR", "Jackpot Evening-Jodi Digit - JODI DIGIT"), texts(list(history), R.id.tvTitle));

        // "1,2", "202"
        apply(history, filter(history, "Jackpot Noon", "Jackpot Evening", "Jackpot Night"), new int[]{1},
                R.id.cbWin, R.id.cbLoose);
        // Among decided bids, only 1001 is on 202, since 1004 is still pending.
        assertEquals(Arrays.asList("Jackpot Evening-Jodi Digit - JODI DIGIT"), texts(list(history), R.id.tvTitle));
        assertEquals("You Won", text(row(list(history), 0), R.id.tvWonStatus));
    }
}
