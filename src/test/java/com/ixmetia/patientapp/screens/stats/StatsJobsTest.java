/*
 * Seeds patients on the test server through Patients, logs in through the app, runs the sync
 * service the main screen asked to start, waits until Realm holds the expected row counts, then
 * opens the Stats tab. The tests then read chart entries, comparison cards, period labels and step
 * totals. Everything is given in day offsets from today: day builds a moment, label formats it as
 * the period labels do, date gives the server's short format, and entries turns chart x values
 * back into day offsets for compact string checks.
 */
package com.ixmetia.patientapp.screens.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.DataSet;
import com.ixmetia.patientapp.AppTest;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.PedometerDataSet;
import com.ixmetia.patientapp.model.db.RecordRealm;
import com.ixmetia.patientapp.screens.main.view.MainActivity;
import com.ixmetia.patientapp.screens.records_screen.view.RecordsActivity;
import com.ixmetia.patientapp.service.IxmetiaUpdateService;
import com.ixmetia.patientapp.utils.DateTimeHelper;

import io.realm.Realm;
import io.realm.RealmObject;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The Stats tab's jobs: a patient with records and pedometer days on the stand-in logs in, the
 * sync that the main screen starts brings them, and the Stats tab shows them.
 */
public class StatsJobsTest extends AppTest {

    /**
     * Day.month.year, the format the period and date labels show.
     */
    private static final SimpleDateFormat LABEL = new SimpleDateFormat("dd.MM.yyyy");

    static Date day(int offset, int hour) {
        // Keeps the current minute and second, changing only the day and hour; day(-1, 12) is
        // yesterday around noon.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        day.set(Calendar.HOUR_OF_DAY, hour);
        return day.getTime();
    }

    static String label(int offset) {
        // Noon keeps the moment well inside the intended day before formatting.
        return LABEL.format(day(offset, 12));
    }

    static String date(int offset) {
        return DateTimeHelper.formatToShortServerFormat(day(offset, 12));
    }

    /** Mood, activity, appetite and sleep, the stand-in's record settings. */
    static Map<String, Float> values(float mood, float activity, float appetite, float sleep) {
        Map<String, Float> values = new HashMap<>();
        values.put("mood", mood);
        values.put("activityLevel", activity);
        values.put("appetite", appetite);
        values.put("sleepLevel", sleep);
        return values;
    }

    private static int stored(Class<? extends RealmObject> type) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Counts every row of the type in the default Realm; openStats polls these counts to
            // know the sync has finished.
            return realm.where(type).findAll().size();
        }
    }

    /** Logs in, hands the sync that the main screen started to the service, then opens the Stats tab. */
    static MainActivity openStats(String email, int records, int steps) {
        MainActivity main = (MainActivity) login(email);
        Intent sync;
        // Drains the started services until one matches an intent for IxmetiaUpdateService; other
        // starts are skipped, and null means none was started.
        do {
            sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (sync != null && !new Intent(main, IxmetiaUpdateService.class).filterEquals(sync));
        assertNotNull("the main screen starts the sync", sync);
        // The service is built by hand from the found intent, and its start command begins the
        // sync that fills Realm.
        Robolectric.buildService(IxmetiaUpdateService.class, sync).create().startCommand(0, 1);
        waitUntil(() -> stored(RecordRealm.class) == records && stored(PedometerDataSet.class) == steps);
        main.findViewById(R.id.tabStats).performClick();
        // Idling 200 ms lets the tab's fragment swap run before the caller reads its views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return main;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** x (in days from today) and y of each entry of the chart's one data set. */
    static List<String> entries(DataSet<?> dataSet, long today) {
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            // Chart x values are in seconds, like today(); dividing by 86400 and rounding gives
            // the day offset, so a point at yesterday's start gives -1.
            long days = Math.round((dataSet.getEntryForIndex(i).getX() - today) / 86400.0);
            entries.add(days + ":" + dataSet.getEntryForIndex(i).getY());
        }
        return entries;
    }

    static long today() {
        // Start of today in seconds, the chart's x unit.
        return DateTimeHelper.getDayStartTime().getTimeInMillis() / 1000;
    }

    @Test
    public void parameterChipsChartTheChosenParametersDailyMean() throws Exception {
        // Today has records at 9, 12 and 15, the noon one holding only mood; yesterday has one at
        // noon.
        Patients.known(SERVER, "stats-chart@example.com")
                .record(day(0, 9), values(4, 5, 5, 6))
                .record(day(0, 15), values(6, 5, 5, 8))
                .record(day(-1, 12), values(2, 5, 5, 3))
                .record(day(0, 12), Collections.singletonMap("mood", 5f));
        MainActivity main = openStats("stats-chart@example.com", 4, 0);

        ViewGroup chips = main.findViewById(R.id.staggeredTextGridView);
        assertEquals(4, chips.getChildCount());
        assertEquals("Mood Activity Appetite Sleep", ((TextView) chips.getChildAt(0)).getText() + " "
                + ((TextView) chips.getChildAt(1)).getText() + " " + ((TextView) chips.getChildAt(2)).getText()
                + " " + ((TextView) chips.getChildAt(3)).getText());
        LineChart chart = main.findViewById(R.id.chart);
        // Mood is the default chart: yesterday 2, today the mean of 4, 5 and 6, which is 5.
        assertEquals("[-1:2.0, 0:5.0]", entries(chart.getData().getDataSets().get(0), today()).toString());

        // today's mean of sleep counts only the two records that hold it
        chips.getChildAt(3).performClick();
        // After the Sleep chip, the marker's text takes the color the test expects for it.
        assertEquals("[-1:3.0, 0:7.0]", entries(chart.getData().getDataSets().get(0), today()).toString());
        assertEquals(Color.parseColor("#4A90E2"),
                ((TextView) chart.getMarker().findViewById(R.id.tvContent)).getCurrentTextColor());
    }

    @Test
    public void periodSpinnerAndArrowsMoveThePeriodAndItsDates() throws Exception {
        Patients.known(SERVER, "stats-period@example.com");
        MainActivity main = openStats("stats-period@example.com", 0, 0);
        // The default period is two weeks, offsets -13 to 0 inclusive.
        assertEquals("Two weeks", ((AppCompatSpinner) main.findViewById(R.id.periodSpinner)).getSelectedItem().toString());
        assertEquals(label(-13) + " - " + label(0), text(main, R.id.periodLabel));

        ((AppCompatSpinner) main.findViewById(R.id.periodSpinner)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(label(-6) + " - " + label(0), text(main, R.id.periodLabel));

        // The left arrow moves back one period to -13 to -7, and both the chart's and the
        // pedometer's start and end labels follow.
        click(main, R.id.periodArrowLeft);
        assertEquals(label(-13) + " - " + label(-7), text(main, R.id.periodLabel));
        assertEquals(label(-13) + " " + label(-7), text(main, R.id.startDate) + " " + text(main, R.id.dateEnd));
        assertEquals(label(-13) + " " + label(-7),
                text(main, R.id.pedometerDateStart) + " " + text(main, R.id.pedometerDateEnd));

        // The first right arrow returns to the current week; the second leaves it there, so the
        // period does not pass today.
        click(main, R.id.periodArrowRight);
        click(main, R.id.periodArrowRight);
        assertEquals(label(-6) + " - " + label(0), text(main, R.id.periodLabel));
    }

    @Test
    public void comparisonCardsShowEachParameterAgainstThePreviousPeriod() throws Exception {
        Patients.known(SERVER, "stats-compare@example.com")
                .record(day(0, 12), values(5, 4, 5, 6))
                .record(day(-20, 12), values(3, 6, 5, 6.05f));
        MainActivity main = openStats("stats-compare@example.com", 2, 0);

        ViewGroup cards = main.findViewById(R.id.comparingCardsGridView);
        String[][] expected = {
                {"5.0", "Mood is 2.0 higher than the two weeks before", "ic_arrow_up"},
                {"4.0", "Activity is 2.0 lower than the two weeks before", "ic_arrow_down"},
                {"5.0", "Appetite is the same as the two weeks before", "ic_compare_equal"},
                {"6.0", "Sleep is the same as the two weeks before", "ic_compare_equal"}};
        assertEquals(4, cards.getChildCount());
        for (int i = 0; i < 4; i++) {
            View card = cards.getChildAt(i);
            ImageView icon = card.findViewById(R.id.ivIcon);
            assertEquals(expected[i][0] + " " + expected[i][1] + " " + expected[i][2],
                    text(card, R.id.tvValue) + " " + text(card, R.id.tvDescription) + " "
                            + main.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()));
        }
    }

    @Test
    public void stepsShowABarPerDayAndThePeriodsTotal() throws Exception {
        Patients.known(SERVER, "stats-steps@example.com")
                .steps(date(0), 1234).steps(date(-2), 800).steps(date(-13), 66).steps(date(-20), 5000);
        MainActivity main = openStats("stats-steps@example.com", 0, 4);

        assertEquals("2100 steps", text(main, R.id.stepsCount));
        BarChart bars = main.findViewById(R.id.pedometerChart);
        List<String> days = entries(bars.getData().getDataSets().get(0), today());
        // One bar per day of the 14, with 0 for days without steps.
        assertEquals(14, days.size());
        assertEquals("[-13:66.0, -12:0.0]", days.subList(0, 2).toString());
        assertEquals("[-2:800.0, -1:0.0, 0:1234.0]", days.subList(11, 14).toString());
    }

    @Test
    public void allRecordsMenuItemOpensTheRecordsScreen() throws Exception {
        Patients.known(SERVER, "stats-records@example.com");
        MainActivity main = openStats("stats-records@example.com", 0, 0);
        // The records screen opens from the Stats tab's menu.
        shadowOf(main).clickMenuItem(R.id.allRecordsMenuItem);
        assertNotNull(next(main, RecordsActivity.class));
    }
}
