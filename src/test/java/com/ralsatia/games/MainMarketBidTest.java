/*
 * Plays a single-digit main-market bid from a home row. The select screen hides Jodi Digit and
 * Full Sangam for a close-only game, the bid screen enforces a 10-point minimum, and the
 * confirmation shows the bid count and the wallet before and after. It then checks the success
 * toast and dialog, the cleared slip, the balance on the server, home and bid screens, and the
 * fields stored for each bid.
 */
package com.ralsatia.games;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.activities.MainActivity;
import com.ralsatia.games.activities.PlaceBidActivity;
import com.ralsatia.games.activities.SelectGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainMarketBidTest extends AppHarness {

    @Test
    public void homeRowToSingleDigitBidsPlaced() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        RecyclerView home = main.findViewById(R.id.recycler_view);
        waitFor(() -> home.getAdapter().getItemCount() == 3);
        row(home, 1).findViewById(R.id.btnPlay).performClick();  // Day Bazar: close session only

        SelectGameActivity select = next(main, SelectGameActivity.class);
        // Jodi Digit hiding shows that the session check has come back; Full Sangam is hidden with
        // it.
        waitFor(() -> select.findViewById(R.id.btnJodiDigit).getVisibility() == View.GONE);
        assertEquals(View.GONE, select.findViewById(R.id.btnFullSangam).getVisibility());
        select.findViewById(R.id.btnSingleDigit).performClick();

        PlaceBidActivity bid = next(select, PlaceBidActivity.class);
        // The bid screen shows Close, so the rows added below carry play type close.
        waitFor(() -> text(bid, R.id.tvGameType).equals("Close"));
        RecyclerView slip = bid.findViewById(R.id.recycler_view);
        // 9 points is one under the minimum, so the slip stays empty.
        addBid(bid, "5", "9");
        assertEquals("Minimum Bid Limit is 10 Points!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, slip.getAdapter().getItemCount());
        addBid(bid, "5", "50");
        addBid(bid, "7", "20");
        assertEquals(2, slip.getAdapter().getItemCount());
        assertEquals("70 Points", text(bid, R.id.tvTotal));
        assertEquals("close", text(row(slip, 1), R.id.tvGameType));

        bid.findViewById(R.id.btnSubmit).performClick();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("2", text(confirm, R.id.tvTotalBids));
        assertEquals("70", text(confirm, R.id.tvTotalBidAmount));
        // Wallet after is wallet before minus the total: 1000.0 - 70 = 930.0.
        assertEquals("1000.0", text(confirm, R.id.tvWalletBefore));
        assertEquals("930.0", text(confirm, R.id.tvWalletAfter));
        confirm.findViewById(R.id.btnOk).performClick();

        waitForToast("2 bid(s) placed for 70 points");
        assertEquals("Bids Placed Successfully!",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvMessage));
        assertEquals(0, slip.getAdapter().getItemCount());
        assertEquals("0 Points", text(bid, R.id.tvTotal));
        assertEquals(930, server.balance());
        assertEquals("930", text(main, R.id.textpoints));
        assertEquals("930 Points", text(bid, R.id.tvMoney));
        List<Map<String, String>> stored = server.bids(StubServer.MAIN);
        assertEquals(2, stored.size());
        assertEquals("5", stored.get(0).get("digit"));
        assertEquals("50", stored.get(0).get("points"));
        assertEquals("7", stored.get(1).get("digit"));
        assertEquals("single_digit", stored.get(1).get("game_type"));
        // play_type is close, matching the session shown on the bid screen.
        assertEquals("close", stored.get(1).get("play_type"));
        assertEquals("2", stored.get(1).get("game_id"));
    }
}
