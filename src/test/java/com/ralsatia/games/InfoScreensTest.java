/*
 * Opens the info screens from the menu and checks what they show: the charts list and each game's
 * chart page, the game-rate table with its market headings, and the notice board. chart taps a
 * row's chart button, checks the web view was given game_chart.php with that game's id, then
 * fetches the same URL itself with OkHttp. It does this because the shadowed WebView only records
 * the URL, and it returns the HTML for the caller to search.
 */
package com.ralsatia.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.activities.ChartActivity;
import com.ralsatia.games.activities.ChartsActivity;
import com.ralsatia.games.activities.GameRatesActivity;
import com.ralsatia.games.activities.NoticeBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends AppHarness {

    private <T extends Activity> T open(int item, Class<T> screen) throws Exception {
        signIn();
        return fromMenu(item, screen);
    }

    /** Taps a game's chart button and returns the page its chart screen loads, as the server sends it. */
    private String chart(ChartsActivity charts, int position, String name, String gameId) throws Exception {
        row(charts.findViewById(R.id.recycler_view), position).findViewById(R.id.btnChart).performClick();
        ChartActivity chart = next(charts, ChartActivity.class);
        assertEquals(name, chart.getSupportActionBar().getTitle());
        String url = shadowOf((WebView) chart.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "game_chart.php?game_id=" + gameId, url);
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, page.code());
            return page.body().string();
        }
    }

    @Test
    public void chartsOpenTheTappedGamesChart() throws Exception {
        ChartsActivity charts = open(R.id.action_charts, ChartsActivity.class);
        RecyclerView rv = charts.findViewById(R.id.recycler_view);
        waitFor(() -> count(rv) == 3);
        assertEquals(Arrays.asList("Morning Star", "Day Bazar", "Night Star"), texts(rv, R.id.tvGameName));
        // Expected cells start with ISO yyyy-MM-dd dates from LocalDate, followed by the tags that
        // open the next cell.
        String yesterday = LocalDate.now().minusDays(1) + "</td><td>";
        String today = LocalDate.now() + "</td><td>";
        String dayBazar = chart(charts, 1, "Day Bazar", "2");
        // The trailing "<" makes sure the result is the whole cell, not a prefix of a longer
        // value.
        assertTrue(dayBazar, dayBazar.contains(yesterday + "145-02-679<") && dayBazar.contains(today + "358-6<"));
        String nightStar = chart(charts, 2, "Night Star", "3");
        // Night Star's row for today shows *** where Day Bazar's shows digits.
        assertTrue(nightStar, nightStar.contains(yesterday + "136-06-259<") && nightStar.contains(today + "***<"));
    }

    @Test
    public void gameRatesListMainStarlineAndJackpotRatesUnderTheirMarkets() throws Exception {
        GameRatesActivity rates = open(R.id.action_game_rates, GameRatesActivity.class);
        RecyclerView rv = rates.findViewById(R.id.recycler_view);
        // 13 rows in all: seven main market rates, four starline and two jackpot.
        waitFor(() -> count(rv) == 13);
        assertEquals(Arrays.asList("Single Digit", "Jodi Digit", "Single Panna", "Double Panna", "Triple Panna", "Half Sangam",
                "Full Sangam", "Single Digit", "Single Panna", "Double Panna", "Triple Panna", "Jodi Digit", "Single Digit"),
                texts(rv, R.id.tvName));
        assertEquals(Arrays.asList("1 Ka 9.5", "1 Ka 95", "1 Ka 150", "1 Ka 300", "1 Ka 1000", "1 Ka 1000", "1 Ka 10000",
                "1 Ka 10", "1 Ka 160", "1 Ka 320", "1 Ka 1000", "1 Ka 90", "1 Ka 9"), texts(rv, R.id.tvPrice));
        // Only a market's first row shows the tvMarket heading; recording index and text checks
        // both where each heading sits and what it says.
        List<String> headings = new ArrayList<>();
        for (int i = 0; i < count(rv); i++) {
            if (row(rv, i).findViewById(R.id.tvMarket).getVisibility() == View.VISIBLE) {
                headings.add(i + " " + text(row(rv, i), R.id.tvMarket));
            }
        }
        assertEquals(Arrays.asList("0 Main Market", "7 Starline", "11 Jackpot"), headings);
    }

    @Test
    public void noticeBoardListsNotices() throws Exception {
        NoticeBoardActivity notices = open(R.id.action_notice_board, NoticeBoardActivity.class);
        RecyclerView rv = notices.findViewById(R.id.recycler_view);
        waitFor(() -> count(rv) == 2);
        assertEquals(Arrays.asList("Timings", "Withdrawals"), texts(rv, R.id.tvTitle));
        // An empty txt_msg means no empty-list message is shown while notices exist.
        assertEquals("", text(notices, R.id.txt_msg));
    }
}
