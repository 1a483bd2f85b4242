/*
 * Gives a known patient step days on the server, sets that patient's token in the preferences,
 * runs PedometerManager and waits on the number of PedometerDataSet rows in Realm. The first test
 * checks which server days fall inside the fetched window and that each is stored at its day
 * start; the second sets the Google Fit flag and checks that 31 days are stored and sent without
 * lowering a day already holding steps.
 */
package com.ixmetia.patientapp.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixmetia.patientapp.AppTest;
import com.ixmetia.patientapp.model.db.PedometerDataSet;
import com.ixmetia.patientapp.screens.UtilityWrapper;
import com.ixmetia.patientapp.screens.stats.Patients;
import com.ixmetia.patientapp.utils.DateTimeHelper;
import com.ixmetia.patientapp.utils.GlobalSettings;

import io.realm.Realm;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** PedometerManager's days: which dates it asks the server for, and how each day is keyed and timed. */
public class PedometerManagerTest extends AppTest {

    /**
     * The same preferences and database helper that PedometerManager gets from App.
     */
    private final UtilityWrapper utilities = app();

    /**
     * Shifts now by months first, then by days, then takes the start of that day. Order matters at
     * month ends: on 31 May in a non-leap year, day(-3, -1) moves to 28 February and then to 27
     * February.
     */
    private static Calendar day(int months, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, months);
        day.add(Calendar.DAY_OF_MONTH, days);
        return DateTimeHelper.getDayStartTime(day);
    }

    /**
     * The date string in the server's short format, the same key the server stores step days
     * under.
     */
    private static String date(int months, int days) {
        return DateTimeHelper.formatToShortServerFormat(day(months, days).getTime());
    }

    /** The stored days whose timestamp is exactly the start of the given day. */
    private static List<PedometerDataSet> storedAtStartOf(Realm realm, int months, int days) {
        // Passing the day start as both bounds selects only rows timed exactly at it, so a row
        // stored at another hour of the day would not be found.
        long start = day(months, days).getTimeInMillis();
        return app().getDbHelper().getPedometersForDateRange(realm, start, start);
    }

    private static int stored() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(PedometerDataSet.class).findAll().size();
        }
    }

    @Test
    public void serverDaysAreLoadedFromThreeMonthsAgoToTomorrowAtTheirDayStart() throws Exception {
        // Of the four days, one day before three months ago and the day after tomorrow lie outside
        // the window, so two rows are expected.
        Patients patient = Patients.known(SERVER, "pedometer-range@example.com")
                .steps(date(-3, -1), 1).steps(date(-3, 0), 2).steps(date(0, 1), 3).steps(date(0, 2), 4);
        utilities.getPreferences().setToken(patient.token());

        new PedometerManager(RuntimeEnvironment.getApplication()).tryToReadAndSyncData();
        waitUntil(() -> stored() == 2);

        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(date(-3, 0), storedAtStartOf(realm, -3, 0).get(0).getDate());
            assertEquals(2, storedAtStartOf(realm, -3, 0).get(0).getSteps());
            assertEquals(date(0, 1), storedAtStartOf(realm, 0, 1).get(0).getDate());
            assertEquals(3, storedAtStartOf(realm, 0, 1).get(0).getSteps());
        }
        // parseDate turns a server-format date into that day's start; a string in another format
        // gives null.
        assertEquals(day(0, 0).getTime(), PedometerManager.parseDate(date(0, 0)));
        assertNull(PedometerManager.parseDate("17.12.2026"));
    }

    @Test
    public void googleFitIsReadForTheLast31DaysAndSentWithoutLoweringAStoredDay() throws Exception {
        Patients patient = Patients.known(SERVER, "pedometer-fit@example.com").steps(date(0, 0), 500);
        utilities.getPreferences().setToken(patient.token());
        PedometerManager manager = new PedometerManager(RuntimeEnvironment.getApplication());
        // Loads the server's days first so today is stored with 500 steps before the Google Fit
        // read.
        manager.tryToLoadAndSaveUserPedometerInfos();
        waitUntil(() -> stored() == 1);

        // The flag is set directly; no connection exists.
        GlobalSettings.getInstance().setGoogleFitConnected(true);
        manager.tryToReadAndSyncData();
        // A sync time above zero marks that the send has finished.
        waitUntil(() -> utilities.getPreferences().getPedometerInfoSyncTime() > 0);

        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(31, realm.where(PedometerDataSet.class).findAll().size());
            // Counts from today down to 30 days ago, 31 days; the 30 earlier days are stored with
            // 0 steps and today keeps its 500.
            for (int days = 0; days > -31; days--) {
                PedometerDataSet day = storedAtStartOf(realm, 0, days).get(0);
                assertEquals(date(0, days), day.getDate());
                assertEquals(days == 0 ? 500 : 0, day.getSteps());
            }
        }
        // The server now holds all 31 days, with today still at 500.
        assertEquals(31, patient.stepDays(date(0, -30), date(0, 0)).size());
        assertEquals(500, (int) patient.stepDays(date(0, 0), date(0, 0)).get(date(0, 0)));
    }
}
