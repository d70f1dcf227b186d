/*
 * Exercises the bid slips of the main, Starline and Jackpot bid screens against the local server,
 * with the seeded user signed in before each test. screen() fetches a game list synchronously and
 * starts a bid screen with a chosen game and GameType. The tests then type digits and points, tap
 * add, and read the slip rows, the points total and what the server stored. The slip counts follow
 * combinations of the typed digits, worked through beside each check.
 */
package com.ralsatia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.activities.PlaceBidActivity;
import com.ralsatia.games.activities.PlaceBidJackpot;
import com.ralsatia.games.activities.PlaceBidStarLine;
import com.ralsatia.games.enums.GameType;
import com.ralsatia.games.models.response.ResGetGames;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BidRulesTest extends AppHarness {
    private ApiInterface api;

    @Before
    public void signInFirst() throws Exception {
        signIn();
        api = ApiClient.getClient().create(ApiInterface.class);
    }

    /** Opens a bid screen for game [index] of the list with the extras SelectGame* put. */
    private <T extends Activity> T screen(Class<T> type, Call<ResGetGames> games, int index, GameType gameType) throws Exception {
        Intent intent = new Intent(context, type);
        intent.putExtra("game", games.execute().body().getList().get(index));
        intent.putExtra("GameType", gameType);
        return start(type, intent);
    }

    private PlaceBidActivity nightStar(GameType gameType) throws Exception {
        // Index 2 of the main list is Night Star, the game used across the main-market tests.
        PlaceBidActivity bid = screen(PlaceBidActivity.class, api.getGames(StubServer.USER_ID), 2, gameType);
        // Other types wait until the session label reads Open; group jodi shows close straight
        // away, which its test checks.
        if (gameType != GameType.group_jodi) waitFor(() -> text(bid, R.id.tvGameType).equals("Open"));
        return bid;
    }

    private List<String> digits(Activity screen) {
        RecyclerView slip = screen.findViewById(R.id.recycler_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < slip.getAdapter().getItemCount(); i++) {
            // row() at index 0 lays the whole slip out at full height once; later rows are then
            // found in that same layout.
            out.add(text(i == 0 ? row(slip, 0) : slip.findViewHolderForAdapterPosition(i).itemView, R.id.tvDigit));
        }
        return out;
    }

    private List<String> array(int id) {
        return Arrays.asList(context.getResources().getStringArray(id));
    }

    @Test
    public void cpAndDoubleCpCombinations() throws Exception {
        PlaceBidActivity cp = nightStar(GameType.sp_motar);
        addBid(cp, "123", "10");
        // Three digits are refused for CP, and nothing is added.
        assertEquals("Please enter minimum 4 Digits!", ShadowToast.getTextOfLatestToast());
        addBid(cp, "1230", "10");
        // These are every three-digit choice of 1, 2, 3, 0 in typed order: 123, 120, 130 and 230.
        // So 4 rows of 10 points make 40.
        assertEquals(Arrays.asList("123", "120", "130", "230"), digits(cp));
        assertEquals("40 Points", text(cp, R.id.tvTotal));
        EditText digit = cp.findViewById(R.id.etDigit);
        digit.setError(null);  // left by the refused "123"
        digit.setText("9876543210");
        assertNull(digit.getError());
        addBid(cp, "9876543210", "10");
        // Ten distinct digits give C(10,3) = 120 combinations, added to the 4 rows already there:
        // 124.
        assertEquals(124, digits(cp).size());

        PlaceBidActivity dp = nightStar(GameType.dp_motar);
        addBid(dp, "1234", "10");
        // Each pair a<b of 1, 2, 3, 4 gives aab and abb; C(4,2) = 6 pairs make 12 rows.
        assertEquals(Arrays.asList("112", "113", "114", "122", "133", "144", "223", "224", "233", "244", "334", "344"), digits(dp));
    }

    /** A 0 counts as the highest digit of a panna: 0,0,5 must give 500, as list_double_patti has it. */
    @Test
    public void doubleCpWithZeroGivesRealPannas() throws Exception {
        List<String> pannas = array(R.array.list_panna_complete);
        List<String> wrong = new ArrayList<>();
        // Index 1 picks the second game of the Starline and Jackpot lists.
        List<Activity> screens = Arrays.asList(nightStar(GameType.dp_motar),
                screen(PlaceBidStarLine.class, api.getGamesStarline(StubServer.USER_ID), 1, GameType.dp_motar),
                screen(PlaceBidJackpot.class, api.getGamesJackpot(StubServer.USER_ID), 1, GameType.dp_motar));
        for (Activity screen : screens) {
            addBid(screen, "1230", "10");
            assertEquals(12, digits(screen).size());
            for (String d : digits(screen)) if (!pannas.contains(d)) wrong.add(screen.getClass().getSimpleName() + " " + d);
        }
        // Bad pannas from all three screens are gathered first, so one failure lists every one of
        // them.
        assertEquals(new ArrayList<String>(), wrong);
    }

    /** Every typed digit gives its triple panna once, a leading 0 too. */
    @Test
    public void spDpTpGivesEachTypedDigitsTriplePanna() throws Exception {
        Activity starline = screen(PlaceBidStarLine.class, api.getGamesStarline(StubServer.USER_ID), 1, GameType.sp_dp_tp);
        addBid(starline, "0479", "10");
        // Digits 0, 4, 7 and 9 each give one triple panna, in typed order.
        assertEquals(Arrays.asList("000", "444", "777", "999"), digits(starline));
        Activity jackpot = screen(PlaceBidJackpot.class, api.getGamesJackpot(StubServer.USER_ID), 1, GameType.sp_dp_tp);
        addBid(jackpot, "04790", "10");
        // The repeated 0 adds no second 000, so five typed digits still give four rows.
        assertEquals(Arrays.asList("000", "444", "777", "999"), digits(jackpot));
    }

    @Test
    public void groupJodiExpandsToItsFamilyAndDeletes() throws Exception {
        PlaceBidActivity bid = nightStar(GameType.group_jodi);
        // Group jodi starts on the close session at once, unlike the other types.
        assertEquals("close", text(bid, R.id.tvGameType));
        addBid(bid, "50", "10");
        // A jodi's family pairs each digit with its +5 partner in both places. For 50 the reversed
        // forms repeat, leaving the four jodis made of 0 and 5.
        assertEquals(Arrays.asList("00", "05", "50", "55"), digits(bid));
        addBid(bid, "12", "10");
        // 12 gives 12, 17, 62, 67 and their reverses 21, 26, 71, 76, which are eight new rows
        // after the first four; 12 rows of 10 points make 120.
        assertEquals(Arrays.asList("00", "05", "50", "55", "12", "17", "62", "67", "21", "26", "71", "76"), digits(bid));
        assertEquals("120 Points", text(bid, R.id.tvTotal));

        RecyclerView slip = bid.findViewById(R.id.recycler_view);
        // Row 5 is 17. The test requires only that it goes, that the 50 family stays, and that the
        // total tracks the rows left.
        row(slip, 5).findViewById(R.id.btnDelete).performClick();
        List<String> left = digits(bid);
        assertFalse(left.contains("17"));
        assertTrue(left.containsAll(Arrays.asList("00", "05", "50", "55")));
        assertEquals(left.size() * 10 + " Points", text(bid, R.id.tvTotal));
    }

    /** A Jackpot group jodi takes its family; deleting a row removes every row of it, repeats too. */
    @Test
    public void jackpotGroupJodiExpandsAndDeletesTheWholeFamily() throws Exception {
        Activity bid = screen(PlaceBidJackpot.class, api.getGamesJackpot(StubServer.USER_ID), 1, GameType.group_jodi);
        addBid(bid, "50", "10");
        assertEquals(Arrays.asList("00", "05", "50", "55"), digits(bid));
        addBid(bid, "05", "10");
        // Unlike the main screen, a repeat of the same family is added again: 4 + 4 = 8 rows.
        assertEquals(8, digits(bid).size());
        row(bid.findViewById(R.id.recycler_view), 0).findViewById(R.id.btnDelete).performClick();
        // One delete empties the slip, since all eight rows belong to the 0/5 family.
        assertEquals(new ArrayList<String>(), digits(bid));
        assertEquals("0 Points", text(bid, R.id.tvTotal));
    }

    /** Double CP (main) and DP motor (Jackpot) bids reach the server as dp_motar. */
    @Test
    public void doubleCpBidsAreSentAsDoubleCp() throws Exception {
        Activity[] screens = {nightStar(GameType.dp_motar),
                screen(PlaceBidJackpot.class, api.getGamesJackpot(StubServer.USER_ID), 1, GameType.dp_motar)};
        String[] markets = {StubServer.MAIN, StubServer.JACKPOT};
        for (int i = 0; i < screens.length; i++) {
            addBid(screens[i], "1234", "10");
            // Submit opens a confirmation dialog whose OK sends the slip.
            screens[i].findViewById(R.id.btnSubmit).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
            // Copied to an effectively final local so the lambda below can read it.
            String market = markets[i];
            // Waits until the server holds all 12 bids of this market before checking their
            // game_type.
            waitFor(() -> server.bids(market).size() == 12);
            for (Map<String, String> stored : server.bids(market)) assertEquals(market, "dp_motar", stored.get("game_type"));
        }
    }

    @Test
    public void numberListsCoverEachPannaAndJodiOnce() {
        List<String> complete = array(R.array.list_panna_complete);
        // Any duplicate in the complete list would shrink the set below 220.
        assertEquals(220, new HashSet<>(complete).size());
        Set<String> union = new HashSet<>(array(R.array.list_single_patti));
        union.addAll(array(R.array.list_double_patti));
        union.addAll(array(R.array.list_triple_patti));
        assertEquals(new HashSet<>(complete), union);

        Resources res = context.getResources();
        List<String> grouped = new ArrayList<>();
        for (int g = 1; g <= 15; g++) {
            // getIdentifier returns 0 for a missing list_jodi_g, and getStringArray(0) then throws
            // Resources.NotFoundException.
            grouped.addAll(array(res.getIdentifier("list_jodi_" + g, "array", context.getPackageName())));
        }
        assertEquals(100, grouped.size());
        // There are 100 entries and they include every value from 00 to 99, so each jodi appears
        // exactly once across the 15 groups.
        for (int j = 0; j < 100; j++) assertTrue(grouped.contains(String.format("%02d", j)));
        assertEquals(new HashSet<>(array(R.array.list_jodi_all)), new HashSet<>(grouped));
    }

    @Test
    public void digitAndPointsChecksInOrder() throws Exception {
        PlaceBidActivity bid = nightStar(GameType.single_digit);
        EditText digit = bid.findViewById(R.id.etDigit);
        digit.setText("x");
        // The digit field flags an invalid character as it is typed, before any add.
        assertEquals("Please enter a valid Digit", digit.getError().toString());
        addBid(bid, "", "50");
        // Checks run in order: an empty digit is reported before the points are looked at.
        assertEquals("Please enter digit!", ShadowToast.getTextOfLatestToast());
        addBid(bid, "x", "5");
        assertEquals("Please enter a Valid Digit!", ShadowToast.getTextOfLatestToast());
        addBid(bid, "4", "");
        assertEquals("Please enter Points!", ShadowToast.getTextOfLatestToast());
        // None of the refused adds put a row on the slip.
        assertEquals(0, digits(bid).size());
    }

    @Test
    public void refusedBidKeepsBalanceAndSlip() throws Exception {
        // Set after sign-in, so the balance stored on the device still holds the seeded amount.
        server.setBalance(StubServer.USER_ID, 15);
        PlaceBidActivity bid = nightStar(GameType.single_digit);
        addBid(bid, "3", "10");
        addBid(bid, "4", "10");
        bid.findViewById(R.id.btnSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // Two bids of 10 make 20 against a balance of 15; the server refuses, and its message is
        // shown as a toast.
        waitForToast("Insufficient balance: the bids total 20 points but the balance is 15");
        assertEquals(Arrays.asList("3", "4"), digits(bid));
        assertEquals("20 Points", text(bid, R.id.tvTotal));
        // The shown balance is the one saved at sign-in, untouched by the refusal.
        assertEquals("1000.0", text(bid, R.id.tvMoney));
        assertEquals(15, server.balance());
        // The server kept its balance and stored no main-market bid.
        assertTrue(server.bids(StubServer.MAIN).isEmpty());
    }

    @Test
    public void tenDigitMotorEntriesAndPanelGroupNames() throws Exception {
        Object[][] cases = {
                {PlaceBidStarLine.class, GameType.sp_motar, 120}, {PlaceBidStarLine.class, GameType.dp_motar, 90},
                {PlaceBidStarLine.class, GameType.sp_dp_tp, 10}, {PlaceBidJackpot.class, GameType.sp_motar, 120},
                {PlaceBidJackpot.class, GameType.dp_motar, 90}, {PlaceBidJackpot.class, GameType.sp_dp_tp, 10}};
        for (Object[] c : cases) {
            // The unchecked cast is needed because the case table holds Objects.
            @SuppressWarnings("unchecked") Class<Activity> type = (Class<Activity>) c[0];
            Activity bid = screen(type, c[0] == PlaceBidStarLine.class ? api.getGamesStarline(StubServer.USER_ID)
                    : api.getGamesJackpot(StubServer.USER_ID), 1, (GameType) c[1]);
            EditText digit = bid.findViewById(R.id.etDigit);
            digit.setText("9876543210");
            // A ten-digit entry must raise no inline error for these types.
            assertNull(c[1] + " error", digit.getError());
            addBid(bid, "9876543210", "10");
            assertEquals(type.getSimpleName() + " " + c[1], c[2], ((RecyclerView) bid.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            // Each row is 10 points, so the total is the row count times 10, for example 1200 for
            // sp_motar.
            assertEquals((int) c[2] * 10 + " Points", text(bid, R.id.tvTotal));
        }

        AppCompatActivity starline = screen(PlaceBidStarLine.class, api.getGamesStarline(StubServer.USER_ID), 1, GameType.panel_group);
        // The title joins the market, the panel group name and the game's time.
        assertEquals("Starline - Panel Group - 03:00 PM", starline.getSupportActionBar().getTitle().toString());
        AppCompatActivity jackpot = screen(PlaceBidJackpot.class, api.getGamesJackpot(StubServer.USER_ID), 1, GameType.panel_group);
        assertEquals("Jackpot - Panel Group - 05:00 PM", jackpot.getSupportActionBar().getTitle().toString());
        addBid(jackpot, "128", "10");
        // The slip row shows the game type as Panel Group.
        assertEquals("Panel Group", text(row(jackpot.findViewById(R.id.recycler_view), 0), R.id.tvGameType));
    }
}
