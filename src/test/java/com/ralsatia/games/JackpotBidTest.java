/*
 * Plays a jackpot single-panna bid from home through to the server: the jackpot games list, the
 * refusal for a closed game, the select screen, the bid slip with its digit check and total, and
 * the confirmation dialog. After placing, it checks that the slip is cleared and the balance has
 * dropped on the server and on home. It also checks what the server stored for each bid.
 */
package com.ralsatia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.activities.JackpotGamesActivity;
import com.ralsatia.games.activities.MainActivity;
import com.ralsatia.games.activities.PlaceBidJackpot;
import com.ralsatia.games.activities.SelectGameJackpot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JackpotBidTest extends AppHarness {

    @Test
    public void jackpotSinglePannaBidsPlaced() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.btnJackpot).performClick();
        JackpotGamesActivity games = next(main, JackpotGamesActivity.class);
        RecyclerView list = games.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        row(list, 0).performClick();  // Jackpot Noon closed at 12:00
        assertEquals("Betting is closed for this Game", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(games).peekNextStartedActivity());
        row(list, 1).performClick();  // Jackpot Evening, 05:00 PM

        SelectGameJackpot select = next(games, SelectGameJackpot.class);
        select.findViewById(R.id.btnSinglePana).performClick();
        PlaceBidJackpot bid = next(select, PlaceBidJackpot.class);
        assertEquals("Jackpot - Single Panna - 05:00 PM", bid.getSupportActionBar().getTitle().toString());
        RecyclerView slip = bid.findViewById(R.id.recycler_view);
        // 112 is refused with a toast and adds nothing; 123 and 459 make the two slip rows.
        addBid(bid, "112", "10");
        assertEquals("Please enter a Valid Digit!", ShadowToast.getTextOfLatestToast());
        addBid(bid, "123", "10");
        addBid(bid, "459", "25");
        assertEquals(2, slip.getAdapter().getItemCount());
        // 10 + 25 = 35.
        assertEquals("35 Points", text(bid, R.id.tvTotal));

        bid.findViewById(R.id.btnSubmit).performClick();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("35", text(confirm, R.id.tvTotalBidAmount));
        confirm.findViewById(R.id.btnOk).performClick();

        waitForToast("2 bid(s) placed for 35 points");
        assertEquals(0, slip.getAdapter().getItemCount());
        assertEquals("0 Points", text(bid, R.id.tvTotal));
        // 1000 start balance minus 35 is 965, and home, still open underneath, shows it too.
        assertEquals(965, server.balance());
        assertEquals("965", text(main, R.id.textpoints));
        List<Map<String, String>> stored = server.bids(StubServer.JACKPOT);
        assertEquals(2, stored.size());
        assertEquals("123", stored.get(0).get("digit"));
        assertEquals("459", stored.get(1).get("digit"));
        assertEquals("25", stored.get(1).get("points"));
        assertEquals("single_panna", stored.get(1).get("game_type"));
        // Each bid carries the tapped jackpot game's id, 202.
        assertEquals("202", stored.get(1).get("game_id"));
    }
}
