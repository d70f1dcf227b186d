/*
 * Places starline CP bids from the home screen through the game list, the game type choice and the
 * bid slip. It checks how the slip expands, totals and deletes entries, the confirm dialog's
 * numbers, and what the server stores. After submitting, the balance must update on both the bid
 * screen and the home screen.
 */
package com.ralsatia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.activities.MainActivity;
import com.ralsatia.games.activities.PlaceBidStarLine;
import com.ralsatia.games.activities.SelectGameStarline;
import com.ralsatia.games.activities.StarlineGamesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StarlineBidTest extends AppHarness {

    @Test
    public void starlineCpBidsPlaced() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.btnStarline).performClick();
        StarlineGamesActivity games = next(main, StarlineGamesActivity.class);
        RecyclerView list = games.findViewById(R.id.recycler_view);
        // The server lists three starline games. The first shows no Play button, so only later
        // games can be bid on.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btnPlay).getVisibility());
        row(list, 1).findViewById(R.id.btnPlay).performClick();  // Starline Day, 03:00 PM

        SelectGameStarline select = next(games, SelectGameStarline.class);
        select.findViewById(R.id.btnCP).performClick();
        PlaceBidStarLine bid = next(select, PlaceBidStarLine.class);
        // The title joins the market, the game type and the chosen game's time.
        assertEquals("Starline - CP - 03:00 PM", bid.getSupportActionBar().getTitle().toString());
        RecyclerView slip = bid.findViewById(R.id.recycler_view);
        addBid(bid, "1234", "10");
        addBid(bid, "5678", "20");
        // Each four-digit entry becomes four rows whose digits come from that entry, such as 567
        // from 5678. That makes 8 rows: 4 × 10 + 4 × 20 = 120 points.
        assertEquals(8, slip.getAdapter().getItemCount());
        assertEquals("120 Points", text(bid, R.id.tvTotal));
        row(slip, 1).findViewById(R.id.btnDelete).performClick();  // a "1234" row: its whole group goes
        // Deleting one "1234" row removes all four of its rows, leaving 4 × 20 = 80 points, and
        // the first row is now from 5678.
        assertEquals(4, slip.getAdapter().getItemCount());
        assertEquals("80 Points", text(bid, R.id.tvTotal));
        assertEquals("567", text(row(slip, 0), R.id.tvDigit));

        bid.findViewById(R.id.btnSubmit).performClick();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("4", text(confirm, R.id.tvTotalBids));
        // The wallet after is 1000 − 80, shown as a decimal, "920.0".
        assertEquals("920.0", text(confirm, R.id.tvWalletAfter));
        confirm.findViewById(R.id.btnOk).performClick();

        waitForToast("4 bid(s) placed for 80 points");
        // A successful submit empties the slip and resets the total to "0 Points".
        assertEquals(0, slip.getAdapter().getItemCount());
        assertEquals("0 Points", text(bid, R.id.tvTotal));
        assertEquals(920, server.balance());
        // The new balance, 920, must also reach the home screen, shown without a decimal.
        assertEquals("920", text(main, R.id.textpoints));
        assertEquals("920 Points", text(bid, R.id.tvMoney));
        List<Map<String, String>> stored = server.bids(StubServer.STARLINE);
        assertEquals(4, stored.size());
        for (Map<String, String> b : stored) {
            assertEquals("102", b.get("game_id"));
            assertEquals("sp_motar", b.get("game_type"));
            assertEquals("20", b.get("points"));
            // Only the 5678 group remains: four bids of 20 points for game 102, of type sp_motar,
            // each with three digits from 5 to 8.
            assertTrue(b.get("digit"), b.get("digit").matches("[5-8]{3}"));
        }
        // Starline bids must not land in the main market's bid list.
        assertTrue(server.bids(StubServer.MAIN).isEmpty());
    }
}
