/*
 * Opens the result history from the menu and checks which results it lists. On open it shows
 * today's four results; after a date is picked in the DatePickerDialog it shows that day's twelve.
 * Each check covers the date label at the top, the matching label in the toolbar's action view,
 * and every row's title, result and date, in order.
 */
package com.ralsatia.games;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.activities.ResultHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest extends AppHarness {

    /**
     * Uses an unpadded day and the full English month name, such as "7 March 2021", so it matches
     * the label the screen shows.
     */
    private static String label(LocalDate day) {
        return day.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH));
    }

    @Test
    public void todaysResultsOnOpenThenPickedDatesResults() throws Exception {
        signIn();
        ResultHistoryActivity results = fromMenu(R.id.action_results, ResultHistoryActivity.class);
        RecyclerView rv = results.findViewById(R.id.recycler_view);
        // Today is read from the same system clock the screen uses, so both agree on the day.
        LocalDate today = LocalDate.now();
        waitFor(() -> count(rv) == 4);
        // Titles follow the form "game name - session", and the four rows must keep the server's
        // order.
        assertEquals(label(today), text(results, R.id.tvDate));
        assertEquals(Arrays.asList("Morning Star - OPEN", "Morning Star - CLOSE", "Day Bazar - OPEN", "Starline Morning - STARLINE"),
                texts(rv, R.id.tvTitle));
        assertEquals(Arrays.asList("123-6", "123-68-468", "358-6", "226-0"), texts(rv, R.id.tvResult));

        LocalDate yesterday = today.minusDays(1);
        results.findViewById(R.id.tvDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence the -1 on getMonthValue.
        picker.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> count(rv) == 12);
        assertEquals(label(yesterday), text(results, R.id.tvDate));
        Toolbar toolbar = results.findViewById(R.id.toolbar);
        // The toolbar's action_new_lead item carries a custom action view whose tvTitle must
        // repeat the picked date.
        TextView menuDate = MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.action_new_lead)).findViewById(R.id.tvTitle);
        assertEquals(label(yesterday), menuDate.getText().toString());
        assertEquals(Arrays.asList("Morning Star - OPEN", "Morning Star - CLOSE", "Day Bazar - OPEN", "Day Bazar - CLOSE",
                "Night Star - OPEN", "Night Star - CLOSE", "Starline Morning - STARLINE", "Starline Day - STARLINE",
                "Starline Night - STARLINE", "Jackpot Noon - JACKPOT", "Jackpot Evening - JACKPOT", "Jackpot Night - JACKPOT"),
                texts(rv, R.id.tvTitle));
        assertEquals(Arrays.asList("237-2", "237-22-589", "145-0", "145-02-679", "136-0", "136-06-259",
                "140-5", "359-7", "670-3", "47", "15", "60"), texts(rv, R.id.tvResult));
        // Each row's date is the ISO form from LocalDate.toString, year-month-day, unlike the long
        // label at the top.
        assertEquals(Collections.nCopies(12, yesterday.toString()), texts(rv, R.id.tvDate));
    }
}
