package com.ralsatia.games;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.activities.ChartActivity;
import com.ralsatia.games.activities.ChartsActivity;
import com.ralsatia.games.activities.GameRatesActivity;
import com.ralsatia.games.activities.NoticeBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends AppHarness {

    private <T extends Activity> T open(int item, Class<T> screen) throws Exception {
        signIn();
        return fromMenu(item, screen);
    }

    @Test
    public void chartsOpenTheTappedGamesChart() throws Exception {
        ChartsActivity charts = open(R.id.action_charts, ChartsActivity.class);
        RecyclerView rv = charts.findViewById(R.id.recycler_view);
        waitFor(() -> count(rv) == 3);
        assertEquals(Arrays.asList("Morning Star", "Day Bazar", "Night Star"), texts(rv, R.id.tvGameName));
        row(rv, 1).findViewById(R.id.btnChart).performClick();
        ChartActivity chart = next(charts, ChartActivity.class);
        assertEquals("Day Bazar", chart.getSupportActionBar().getTitle());
        WebView web = chart.findViewById(R.id.webView);
        assertEquals("https://admin.games.example/game_chart.php?game_id=2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void gameRatesListMainStarlineAndJackpotRates() throws Exception {
        GameRatesActivity rates = open(R.id.action_game_rates, GameRatesActivity.class);
        RecyclerView rv = rates.findViewById(R.id.recycler_view);
        waitFor(() -> count(rv) == 13);
        assertEquals(Arrays.asList("Single Digit", "Jodi Digit", "Single Panna", "Double Panna", "Triple Panna", "Half Sangam",
                "Full Sangam", "Single Digit", "Single Panna", "Double Panna", "Triple Panna", "Jodi Digit", "Single Digit"),
                texts(rv, R.id.tvName));
        assertEquals(Arrays.asList("1 Ka 9.5", "1 Ka 95", "1 Ka 150", "1 Ka 300", "1 Ka 1000", "1 Ka 1000", "1 Ka 10000",
                "1 Ka 10", "1 Ka 160", "1 Ka 320", "1 Ka 1000", "1 Ka 90", "1 Ka 9"), texts(rv, R.id.tvPrice));
    }

    @Test
    public void noticeBoardListsNotices() throws Exception {
        NoticeBoardActivity notices = open(R.id.action_notice_board, NoticeBoardActivity.class);
        RecyclerView rv = notices.findViewById(R.id.recycler_view);
        waitFor(() -> count(rv) == 2);
        assertEquals(Arrays.asList("Timings", "Withdrawals"), texts(rv, R.id.tvTitle));
        assertEquals("", text(notices, R.id.txt_msg));
    }
}
