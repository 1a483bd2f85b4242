/*
 * Checks the treatment rules against the app's own TreatmentManager, DatabaseHelper, spinner
 * adapter, presenter and update service, run under Robolectric on the default Realm and the server
 * reached through the app's RestApi. The pure tests build a Treatment from the manager's parameter
 * lists and compare the days it generates. The storage tests save TreatmentRealm objects made by
 * treatment() and then query or change them. The sync tests sign in, create a treatment on the
 * server, then drive loading, marking and the sync service, waiting on the database or on the
 * server's statuses. Dates are compared as short server-format strings, so the time of day never
 * matters.
 */
package com.ixmetia.patientapp.treatment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixmetia.patientapp.managers.TreatmentManager;
import com.ixmetia.patientapp.model.db.TreatmentDayRealm;
import com.ixmetia.patientapp.model.db.TreatmentRealm;
import com.ixmetia.patientapp.model.other.Treatment;
import com.ixmetia.patientapp.rest_api.model.requests.CreateTreatmentRequest;
import com.ixmetia.patientapp.rest_api.model.responses.TreatmentDay;
import com.ixmetia.patientapp.screens.create_treatment.presenter.CreateTreatmentSpinnerAdapter;
import com.ixmetia.patientapp.service.IxmetiaUpdateService;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.FollowUpFrequency;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.GapAfterInitialPeriod;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.InitialTreatmentPeriod;
import com.ixmetia.patientapp.screens.treatment_screen.presenter.TreatmentPresenter;
import com.ixmetia.patientapp.screens.treatment_screen.view.TreatmentView;
import com.ixmetia.patientapp.utils.DatabaseHelper;
import com.ixmetia.patientapp.utils.EntitiesConverter;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The rules under the treatment jobs: TreatmentManager's schedule and days, its sync, DatabaseHelper, the parameters. */
public class TreatmentRulesTest extends TreatmentTestBase {

    /**
     * The Robolectric application; every TreatmentManager in these tests is built on it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The app's own helper, so these queries see what the manager, presenter and service write.
     */
    private final DatabaseHelper db = app().getDbHelper();

    /**
     * Turns each Calendar into its short server-format date, so assertions compare calendar days
     * and ignore the time of day that day() keeps.
     */
    private static List<String> dates(List<Calendar> days) {
        List<String> dates = new ArrayList<>();
        for (Calendar day : days) dates.add(date(day));
        return dates;
    }

    /**
     * set() changes only the date and keeps the current time of day, which dates() drops again; 1
     * January 2024 is a Monday, so the initial weeks start on their first workday.
     */
    private static Calendar monday1stJanuary2024() {
        Calendar start = Calendar.getInstance();
        start.set(2024, Calendar.JANUARY, 1);
        return start;
    }

    /** A stored treatment with the given days (offsets from today) and statuses. */
    private static TreatmentRealm treatment(int id, int[] days, String... statuses) {
        TreatmentRealm treatment = new TreatmentRealm();
        treatment.setId(id);
        // The start date is the first offset, so days must not be empty, and statuses needs at
        // least as many entries as days or the loop throws.
        treatment.setStartDate(date(day(days[0])));
        RealmList<TreatmentDayRealm> list = new RealmList<>();
        for (int i = 0; i < days.length; i++) {
            TreatmentDayRealm day = new TreatmentDayRealm();
            day.setDay(date(day(days[i])));
            day.setStatus(statuses[i]);
            list.add(day);
        }
        treatment.setDays(list);
        return treatment;
    }

    /**
     * Fetches the server's current treatment on every call, so the map shows the marks already
     * sent; the keys are short server-format dates.
     */
    private static Map<String, String> serverStatuses() {
        Map<String, String> statuses = new HashMap<>();
        for (TreatmentDay day : serverTreatment().getDays()) statuses.put(day.getDate(), day.getStatus());
        return statuses;
    }

    @Test
    public void scheduleOfInitialWeeksAndFollowUpBlocks() {
        TreatmentManager manager = new TreatmentManager(context);
        Treatment treatment = manager.buildDefaulTreatment();
        // the defaults (no initial week, no follow-up session) make no day: CreateTreatment's error
        assertTrue(manager.generateTreatmentDays(treatment).isEmpty());

        // two initial weeks of five days; three follow-up sessions, twice a week, right after them
        treatment.setStartDate(monday1stJanuary2024());
        // Index 2 is the two-week initial period, sent below as 14 days; index 3 of the quantities
        // is three sessions, and index 1 of the frequencies is two sessions per 7 days.
        treatment.setInitialTreatmentPeriod(manager.getInitialTreatmentPeriods().get(2));
        treatment.setFollowUpQuantity(manager.getFollowUpQuantities().get(3));
        treatment.setFollowUpFrequency(manager.getFollowUpFrequencies().get(1));
        // Traced: the ten weekdays of the two weeks fill 1–5 and 8–12 January, and the follow-up
        // starts on Monday the 15th. That week takes two sessions (15th, 16th), and the third
        // opens the next 7-day interval on the 22nd.
        List<Calendar> days = manager.generateTreatmentDays(treatment);
        assertEquals(Arrays.asList("2024-01-01", "2024-01-02", "2024-01-03", "2024-01-04", "2024-01-05",
                "2024-01-08", "2024-01-09", "2024-01-10", "2024-01-11", "2024-01-12",
                "2024-01-15", "2024-01-16", "2024-01-22"), dates(days));

        // sent with the weeks as days
        CreateTreatmentRequest request = EntitiesConverter.getCreateTreatmentRequest(treatment, days);
        // The request carries periods as day counts: 14 for two weeks, a gap of 7 from the default
        // gap, and two sessions per 7-day interval; its day list is the generated one, in order.
        assertEquals("2024-01-01", request.getStartDate());
        assertEquals(14, request.getInitialPeriodLength());
        assertEquals(7, request.getGapAfterInitialPeriod());
        assertEquals(3, request.getFollowUpQuantity());
        assertEquals(2, request.getIntervalTreatmentCount());
        assertEquals(7, request.getIntervalLen());
        assertEquals(dates(days), request.getTreatmentDays());

        // no initial period: the follow-up starts after the gap (two weeks) less one, one session every two weeks
        treatment.setInitialTreatmentPeriod(manager.getInitialTreatmentPeriods().get(0));
        // Index 1 of the gaps is the two-week gap.
        treatment.setGapAfterInitialPeriod(manager.getGapsAfterInitialPeriod().get(1));
        // Index 2 of the quantities is two sessions, and index 2 of the frequencies is one session
        // per 14 days, the entry the next test finds by its counts.
        treatment.setFollowUpQuantity(manager.getFollowUpQuantities().get(2));
        treatment.setFollowUpFrequency(manager.getFollowUpFrequencies().get(2));
        // From Monday 1 January, the first session lands seven days on, on the 8th, and the second
        // fourteen days later, on the 22nd; with no initial period, no weekdays are filled first.
        assertEquals(Arrays.asList("2024-01-08", "2024-01-22"), dates(manager.generateTreatmentDays(treatment)));
    }

    @Test
    public void parametersAreEqualByTheirCountsSoTheFormFindsThem() {
        TreatmentManager manager = new TreatmentManager(context);
        CreateTreatmentSpinnerAdapter<FollowUpFrequency> frequencies =
                new CreateTreatmentSpinnerAdapter<>(context, manager.getFollowUpFrequencies());
        // Found at position 2 although its title differs, so equality ignores the title.
        assertEquals(2, frequencies.getItemPosition(new FollowUpFrequency(1, 14, "another title")));
        // No entry has three sessions per 7 days, so the position is -1.
        assertEquals(-1, frequencies.getItemPosition(new FollowUpFrequency(3, 7, "Once a week")));
        assertEquals(new InitialTreatmentPeriod(3, "a"), new InitialTreatmentPeriod(3, "b"));
        // Equal counts in different parameter types are still not equal.
        assertNotEquals(new GapAfterInitialPeriod(2, "2 weeks after"), new InitialTreatmentPeriod(2, "2 weeks after"));
        // Gap entries are found by their count alone; the one of 4 sits at position 3.
        assertEquals(3, new CreateTreatmentSpinnerAdapter<>(context, manager.getGapsAfterInitialPeriod())
                .getItemPosition(new GapAfterInitialPeriod(4, "")));
    }

    @Test
    public void todayRestDaysAndTheEndOfATreatment() {
        TreatmentManager manager = new TreatmentManager(context);
        try (Realm realm = Realm.getDefaultInstance()) {
            // Days yesterday, today and in two days; tomorrow has no entry, so it is a rest day.
            db.saveTreatment(realm, treatment(1, new int[]{-1, 0, 2}, "accepted", "pending", "pending"));
            // getTreatmentToday matches by calendar date and returns that day's entry.
            assertEquals("pending", TreatmentManager.getTreatmentToday(realm, day(0)).getStatus());
            assertNull(TreatmentManager.getTreatmentToday(realm, day(1)));
            assertEquals(Arrays.asList(date(day(-1)), date(day(0)), date(day(2))),
                    dates(manager.getTreatmentDays(db.getTreatment(realm))));
            // The last day is still ahead, so the treatment is kept.
            assertFalse(manager.removeIfOver(db.getTreatment(realm)));

            // a second save replaces the first; one whose last day was yesterday is over, and removed
            db.saveTreatment(realm, treatment(2, new int[]{-3, -1}, "accepted", "pending"));
            // Saving treatment 2 leaves exactly one stored treatment.
            assertEquals(1, db.getTreatments(realm).size());
            // Its last day was yesterday, so removeIfOver reports true and deletes it from the
            // database.
            assertTrue(manager.removeIfOver(db.getTreatment(realm)));
            assertNull(db.getTreatment(realm));
        }
    }

    @Test
    public void markingADayOnlyMarksThatDayOfThatTreatment() {
        try (Realm realm = Realm.getDefaultInstance()) {
            db.saveTreatment(realm, treatment(3, new int[]{0, 1}, "pending", "pending"));
            // Treatment 4 is not stored, so marking today under that id leaves treatment 3's day
            // pending.
            db.markTreatmentDayAsTaken(realm, 4, date(day(0)));
            db.markTreatmentDayAsTaken(realm, 3, date(day(1)));
            assertEquals("pending", db.getTreatment(realm).getDays().get(0).getStatus());
            assertEquals("accepted", db.getTreatment(realm).getDays().get(1).getStatus());

            // The queue is keyed by treatment id and date, so id 4's entry for tomorrow is
            // separate from id 3's.
            db.addUnsyncedMarkedDay(realm, 3, date(day(0)));
            db.addUnsyncedMarkedDay(realm, 3, date(day(1)));
            db.addUnsyncedMarkedDay(realm, 4, date(day(1)));
            assertEquals(2, db.getUnsyncedMarkedDays(realm, 3).size());
            // Deleting id 3's two dates leaves id 4's entry for the same tomorrow untouched.
            db.deleteAllMarkedUnsyncingDays(3, new String[]{date(day(0)), date(day(1))});
            assertTrue(db.getUnsyncedMarkedDays(realm, 3).isEmpty());
            assertEquals(1, db.getUnsyncedMarkedDays(realm, 4).size());
        }
    }

    @Test
    public void aChangeOfTheShownTreatmentUpdatesTheViewOnceHoweverOftenTheTabResumed() {
        signIn("resumes.j10@example.com");
        // A treatment from today through six days on; its id is the one the presenter shows.
        int id = serverTreatment(0, 6).getId();
        TreatmentPresenter presenter = new TreatmentPresenter();
        List<String> calls = new ArrayList<>();
        presenter.attachView(recorder(TreatmentView.class, calls));
        // The first state must arrive before the resumes, or it would be counted as the update.
        waitUntil(() -> calls.contains("toTreatmentState"));
        for (int i = 0; i < 3; i++) presenter.onResume();
        // Cleared so that only the views caused by the change below are counted.
        calls.clear();
        try (Realm realm = Realm.getDefaultInstance()) {
            db.markTreatmentDayAsTaken(realm, id, date(day(0)));
        }
        // Runs the main-thread work that the database change queued.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one update after three resumes: the repeated onResume calls did not multiply the
        // view updates for one change.
        assertEquals(Arrays.asList("toTreatmentState"), calls);
    }

    @Test
    public void loadingKeepsTheStandInsTreatmentAndItsAbsenceRemovesTheLocalOne() {
        signIn("load.j10@example.com");
        TreatmentManager manager = new TreatmentManager(context);
        try (Realm realm = Realm.getDefaultInstance()) {
            // none on the stand-in (404): the local one goes
            db.saveTreatment(realm, treatment(99, new int[]{0}, "pending"));
            // Loading is asynchronous, so each step polls the database until the expected state
            // appears.
            manager.loadCurrentTreatment();
            // With no treatment on the server, the local treatment 99 is deleted.
            waitUntil(() -> db.getTreatment(realm) == null);

            int id = serverTreatment(0, 3).getId();
            manager.loadCurrentTreatment();
            waitUntil(() -> db.getTreatment(realm) != null);
            assertEquals(id, db.getTreatment(realm).getId());
            // Days 0 to 3 inclusive, with no rest days, are four days.
            assertEquals(4, db.getTreatment(realm).getDays().size());
            assertEquals(date(day(0)), db.getTreatment(realm).getStartDate());
        }
    }

    @Test
    public void queuedMarkedDaysGoInOneRequestAndStayQueuedWhenRefused() {
        signIn("sync.j10@example.com");
        int id = serverTreatment(0, 3).getId();
        TreatmentManager manager = new TreatmentManager(context);
        try (Realm realm = Realm.getDefaultInstance()) {
            // Loaded first so that a local treatment with this id exists before days are queued.
            manager.loadCurrentTreatment();
            waitUntil(() -> db.getTreatment(realm) != null);
            // days marked while sending failed wait in the queue until the sync service sends them
            db.addUnsyncedMarkedDay(realm, id, date(day(0)));
            db.addUnsyncedMarkedDay(realm, id, date(day(2)));
            // Builds IxmetiaUpdateService and handles one intent for it, which sends the queued
            // days.
            Robolectric.buildIntentService(IxmetiaUpdateService.class, new Intent(context, IxmetiaUpdateService.class))
                    .create().handleIntent();
            // The queue empties only once the server has accepted the batch.
            waitUntil(() -> db.getUnsyncedMarkedDays(realm, id).isEmpty());
            Map<String, String> statuses = serverStatuses();
            assertEquals("accepted", statuses.get(date(day(0))));
            // Day 1 was never queued, so the server still has it pending.
            assertEquals("pending", statuses.get(date(day(1))));
            assertEquals("accepted", statuses.get(date(day(2))));

            // a day marked while the batch before it is on its way: that batch's answer clears only
            // its own day; the later batch holds a day that isn't in the treatment and is refused
            manager.markDayAsTaken(id, date(day(1)));
            // Day 9 lies outside days 0 to 3 of the treatment.
            manager.markDayAsTaken(id, date(day(9)));
            // Nothing observable changes when a batch is refused, so the main looper just runs for
            // a fixed 1.5 s.
            idleFor(1500);
            assertEquals("accepted", serverStatuses().get(date(day(1))));
            // Day 1's batch was accepted and removed from the queue; only day 9 is left.
            assertEquals(date(day(9)), db.getUnsyncedMarkedDays(realm, id).get(0).getDate());

            // the stand-in refuses it again, the queue keeps it
            manager.tryToSyncMarkedDays();
            idleFor(1500);
            assertEquals(1, db.getUnsyncedMarkedDays(realm, id).size());
        }
    }
}
