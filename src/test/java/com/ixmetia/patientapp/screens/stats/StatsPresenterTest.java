/*
 * Checks StatsPresenter by attaching a proxy StatsView that keeps, for each view method, the
 * arguments of its latest call and how many calls were made, then asserting on those. Each test
 * first stores records or pedometer days in the database, then calls start. start saves two
 * enabled record settings (mood and sleepLevel), stores the account's token and attaches the view,
 * so the presenter's first output is already recorded when start returns. The tests cover the
 * period choices and arrow moves, the daily means on the chart, the per-period means on the
 * comparison cards, and the step bars and their total.
 */
package com.ixmetia.patientapp.screens.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineDataSet;
import com.ixmetia.patientapp.AppTest;
import com.ixmetia.patientapp.managers.RecordManager;
import com.ixmetia.patientapp.model.db.RecordParamRealm;
import com.ixmetia.patientapp.rest_api.model.responses.PedometerDataSetResponse;
import com.ixmetia.patientapp.rest_api.model.responses.UserRecordResponse;
import com.ixmetia.patientapp.screens.stats_screen.model.StatisticPeriod;
import com.ixmetia.patientapp.screens.stats_screen.presenter.StatsPresenter;
import com.ixmetia.patientapp.screens.stats_screen.view.StatsView;
import com.ixmetia.patientapp.utils.DatabaseHelper;
import com.ixmetia.patientapp.utils.DateTimeHelper;
import com.ixmetia.patientapp.utils.EntitiesConverter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The period and mean computations of StatsPresenter, read from what it sends to its view. */
public class StatsPresenterTest extends AppTest {

    /** The last arguments of each view call, and the number of calls, by method name. */
    private final Map<String, Object[]> calls = new HashMap<>();
    /**
     * Incremented on every call, unlike calls, which keeps only the latest arguments; tests clear
     * it to count only the calls made after a given point.
     */
    private final Map<String, Integer> counts = new HashMap<>();
    /**
     * Every StatsView call goes through the handler below. It returns null for each view method,
     * and that null would throw NullPointerException on unboxing if a view method had a primitive
     * return type, so the view's methods are expected to be void or return objects.
     */
    private final StatsView view = (StatsView) Proxy.newProxyInstance(StatsView.class.getClassLoader(),
            new Class<?>[]{StatsView.class}, (proxy, method, args) -> {
                // equals, hashCode and toString are answered here and never recorded: equality is
                // identity, the hash is the identity hash, and the text is "view".
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0]
                            : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "view";
                }
                // put overwrites, so only the last call's arguments survive. A method with no
                // parameters is stored with null args, so counts is the way to see that it was
                // called.
                calls.put(method.getName(), args);
                counts.merge(method.getName(), 1, Integer::sum);
                return null;
            });

    /**
     * Read once per test instance; start and record write through the same helper.
     */
    private final DatabaseHelper db = app().getDbHelper();

    /**
     * Settings must be saved before the presenter is built, because attaching the view is what
     * makes it send its periods, period and chart. Records a test needs must likewise be saved
     * before calling start.
     */
    private StatsPresenter start(String email) throws Exception {
        app().getDbHelper().saveRecordSettings(Arrays.asList(param("mood", "Mood"), param("sleepLevel", "Sleep")));
        app().getPreferences().setToken(Patients.known(SERVER, email).token());
        StatsPresenter presenter = new StatsPresenter();
        presenter.attachView(view);
        return presenter;
    }

    /**
     * Every setting gets the same colour and is enabled, so both appear in the statistics.
     */
    private static RecordParamRealm param(String id, String name) {
        RecordParamRealm param = new RecordParamRealm();
        param.setId(id);
        param.setName(name);
        param.setColor("#F5A623");
        param.setEnabled(true);
        return param;
    }

    /**
     * Now, shifted by offset days, with the hour replaced; minutes and seconds stay those of the
     * current time, so day(-1, 13) is yesterday at 13:mm.
     */
    private static Calendar day(int offset, int hour) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        day.set(Calendar.HOUR_OF_DAY, hour);
        return day;
    }

    /**
     * Midnight at the start of the day offset days from today, in milliseconds.
     */
    private static long dayStart(int offset) {
        return DateTimeHelper.getDayStartTime(day(offset, 0)).getTimeInMillis();
    }

    private void record(int offset, int hour, String key, float value) {
        UserRecordResponse response = new UserRecordResponse();
        // The id joins offset, hour and key, e.g. "-2:12mood", so each record a test saves has its
        // own id.
        response.setId(offset + ":" + hour + key);
        response.setDatetime(RecordManager.formatDateTime(day(offset, hour).getTime()));
        response.setValues(Collections.singletonMap(key, value));
        db.saveRecords(Collections.singletonList(EntitiesConverter.getRecordRealmFromResponse(response)));
    }

    /**
     * Casts argument index of the named method's last call; throws NullPointerException if that
     * method was never called.
     */
    private Calendar arg(String call, int index) {
        return (Calendar) calls.get(call)[index];
    }

    @Test
    public void periodStartsAtTheFirstDayAndTheArrowsMoveIt() throws Exception {
        StatsPresenter presenter = start("stats-period@example.com");
        List<StatisticPeriod> periods = (List<StatisticPeriod>) calls.get("setPeriodsAdapter")[0];
        assertEquals(Arrays.asList(7, 14, 30), Arrays.asList(periods.get(0).getValueInDays(),
                periods.get(1).getValueInDays(), periods.get(2).getValueInDays()));
        // The default seven-day period covers today and the six days before it, starting at
        // midnight six days ago.
        assertEquals(dayStart(-6), arg("setPeriod", 0).getTimeInMillis());
        // The end is truncated to whole seconds before comparing: an end of 23:59:59.999 today
        // becomes dayStart(1) - 1000, the start of today's last second.
        assertEquals(dayStart(1) - 1000, arg("setPeriod", 1).getTimeInMillis() / 1000 * 1000);

        // Fourteen days ending today start thirteen days back.
        presenter.onPeriodSelected(periods.get(1));
        assertEquals(dayStart(-13), arg("setPeriod", 0).getTimeInMillis());

        // Cleared so that a missing setPeriod proves the right arrow sent nothing, since the
        // period already ends today.
        calls.clear();
        presenter.onPeriodArrowRightClick();
        assertNull("no period after today", calls.get("setPeriod"));

        // The left arrow moves the whole 14-day period back by its length: the start goes from -13
        // to -13 - 14 = -27, and the end to one second before the old start.
        presenter.onPeriodArrowLeftClick();
        assertEquals(dayStart(-27), arg("setPeriod", 0).getTimeInMillis());
        assertEquals(dayStart(-13) - 1000, arg("setPeriod", 1).getTimeInMillis() / 1000 * 1000);

        presenter.onPeriodArrowRightClick();
        assertEquals(dayStart(-13), arg("setPeriod", 0).getTimeInMillis());

        // a new record redraws the chart once, for the period shown, not for each one shown before
        shadowOf(Looper.getMainLooper()).idle();
        // The queue is drained and the counts reset first, so redraws left over from the moves
        // above are not counted.
        counts.clear();
        record(0, 10, "mood", 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, (int) counts.get("setChartData"));
    }

    @Test
    public void chartHasTheDailyMeanAndCardsTheMeanOfEachPeriod() throws Exception {
        // Inside the default period (-6..0) are moods of 4 and 6 today, 8 two days ago, and a
        // sleepLevel of 2 yesterday; the mood at -8 falls in the previous period (-13..-7).
        record(0, 9, "mood", 4);
        record(0, 15, "mood", 6);
        record(-2, 12, "mood", 8);
        record(-1, 13, "sleepLevel", 2);
        record(-8, 12, "mood", 3);
        StatsPresenter presenter = start("stats-mean@example.com");

        LineDataSet mood = (LineDataSet) calls.get("setChartData")[0];
        // Two chart points for mood, one for -2 and one for today; the -8 record is outside the
        // period.
        assertEquals(2, mood.getEntryCount());
        // X is the day's start in seconds, held as a float. Near 1.7e9 a float's step is 128,
        // hence the 200-second tolerance.
        assertEquals(dayStart(-2) / 1000, mood.getEntryForIndex(0).getX(), 200);
        assertEquals(8f, mood.getEntryForIndex(0).getY(), 0.001);
        assertEquals(dayStart(0) / 1000, mood.getEntryForIndex(1).getX(), 200);
        // Today's two moods are averaged per day: (4 + 6) / 2 = 5.
        assertEquals(5f, mood.getEntryForIndex(1).getY(), 0.001);

        // compareValues gets the previous period's means first and the current period's means
        // second.
        Map<String, Float> previous = (Map<String, Float>) calls.get("compareValues")[0];
        Map<String, Float> current = (Map<String, Float>) calls.get("compareValues")[1];
        // The card mean is taken over the records, not over the daily means: (4 + 6 + 8) / 3 = 6,
        // whereas the daily means 5 and 8 would give 6.5.
        assertEquals(6f, current.get("mood"), 0.001);
        assertEquals(3f, previous.get("mood"), 0.001);
        assertEquals(2f, current.get("sleepLevel"), 0.001);
        // A setting with no record in a period gets 0 rather than no entry.
        assertEquals(0f, previous.get("sleepLevel"), 0.001);

        // Selecting another setting redraws the chart for it; the third argument is that setting's
        // name.
        presenter.onStatisticTypeSelected("sleepLevel");
        LineDataSet sleep = (LineDataSet) calls.get("setChartData")[0];
        assertEquals("Sleep", calls.get("setChartData")[2]);
        assertEquals(1, sleep.getEntryCount());
        assertEquals(dayStart(-1) / 1000, sleep.getEntryForIndex(0).getX(), 200);
        assertEquals(2f, sleep.getEntryForIndex(0).getY(), 0.001);
    }

    @Test
    public void stepsHaveOneBarPerDayAndTheirTotal() throws Exception {
        List<PedometerDataSetResponse> days = new ArrayList<>();
        // Pairs of day offset and steps. Day -7 is one day before the seven-day period, so its 999
        // steps count nowhere.
        for (int[] day : new int[][]{{-7, 999}, {-6, 100}, {-3, 30}, {0, 50}}) {
            PedometerDataSetResponse response = new PedometerDataSetResponse();
            // Each day's date is taken at noon and sent in the short server format.
            response.setDate(DateTimeHelper.formatToShortServerFormat(day(day[0], 12).getTime()));
            response.setSteps(day[1]);
            days.add(response);
        }
        db.savePedometers(days);
        start("stats-steps@example.com");

        // The total over the days in the period is 100 + 30 + 50 = 180. The expected value is
        // boxed as an Integer, so only an int argument matches.
        assertEquals(180, calls.get("setOverallSteps")[0]);
        BarDataSet bars = (BarDataSet) calls.get("setPedometerData")[0];
        // One bar per day of the period, with day -6 at index 0 through today at index 6. Days
        // without data get a bar of 0, so day -3 lands at index 3.
        assertEquals(7, bars.getEntryCount());
        float[] steps = new float[7];
        for (int i = 0; i < 7; i++) {
            steps[i] = bars.getEntryForIndex(i).getY();
        }
        assertEquals(Arrays.toString(new float[]{100, 0, 0, 30, 0, 0, 50}), Arrays.toString(steps));
    }
}
