/*
 * Exercises the record rules through a signed-in app and its server. RecordManager pushes records
 * changed since the saved sync time, and pulls records and settings back; DatabaseHelper answers
 * period and settings queries. Each test builds RecordRealm objects with the record helper, saves
 * them through the shared DatabaseHelper and starts a manager job. Because the jobs finish
 * asynchronously, each test then polls with waitUntil. The sync time kept in Preferences links the
 * steps: a later sync sends a record only when its updatedAt is above that time, as the first test
 * checks.
 */
package com.ixmetia.patientapp.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixmetia.patientapp.managers.RecordManager;
import com.ixmetia.patientapp.model.db.RecordParamEntry;
import com.ixmetia.patientapp.model.db.RecordParamRealm;
import com.ixmetia.patientapp.model.db.RecordRealm;
import com.ixmetia.patientapp.rest_api.model.responses.UserRecordResponse;
import com.ixmetia.patientapp.treatment.TreatmentTestBase;
import com.ixmetia.patientapp.utils.DatabaseHelper;
import com.ixmetia.patientapp.utils.Preferences;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules under the records jobs: RecordManager's sync and loading, DatabaseHelper's record queries. */
public class RecordRulesTest extends TreatmentTestBase {

    /**
     * JUnit 4 builds a new instance for each test method, so these initialisers read the app's
     * helpers afresh for every test.
     */
    private final DatabaseHelper db = app().getDbHelper();
    private final Preferences prefs = app().getPreferences();

    /** A record as LogRecordPresenter makes it, at the given time, last changed at updatedAt. */
    private static RecordRealm record(String id, Calendar time, long updatedAt) {
        // The date-time string, the day string and the creation millis all come from the same
        // Calendar, so period queries and sync see one time. The notes mirror the id, so the
        // server's notes show which version of a record arrived.
        RecordRealm record = new RecordRealm();
        record.setId(id);
        record.setNotes(id);
        record.setDateTime(RecordManager.formatDateTime(time.getTime()));
        record.setDate(RecordManager.formatDate(time.getTime()));
        record.setCreatedAtMillis(time.getTimeInMillis());
        record.setUpdatedAt(updatedAt);
        // Every record carries one value of 5, which the loading test reads back after the round
        // trip.
        RealmList<RecordParamEntry> values = new RealmList<>();
        values.add(new RecordParamEntry("mood", 5f));
        record.setValues(values);
        return record;
    }

    /**
     * Blocks on the first emission of the API call and maps each id to its notes; a later entry
     * with the same id overwrites an earlier one.
     */
    private static Map<String, String> notesOnServer() {
        Map<String, String> notes = new HashMap<>();
        for (UserRecordResponse record : api().loadUserRecords().toBlocking().first().getData().getRecords()) {
            notes.put(record.getId(), record.getNotes());
        }
        return notes;
    }

    /**
     * Keeps the list's order, so assertions can check the order a query returns.
     */
    private static List<String> ids(List<RecordRealm> records) {
        List<String> ids = new ArrayList<>();
        for (RecordRealm record : records) ids.add(record.getId());
        return ids;
    }

    @Test
    public void syncSendsOnlyWhatChangedSinceTheLastSyncAndARefusedBatchStaysUnsynced() {
        signIn("recordsync.j10@example.com");
        RecordManager manager = new RecordManager(RuntimeEnvironment.getApplication());
        try (Realm realm = Realm.getDefaultInstance()) {
            // Stamped with the current time, this record is newer than any sync time so far, so
            // the first sync has to send it.
            db.saveRecord(realm, record("first", day(-1), System.currentTimeMillis()));
            manager.tryToSyncRecords();
            // The sync runs asynchronously; a positive sync time is the sign that it finished.
            waitUntil(() -> prefs.getRecordsSyncTime() > 0);
            long synced = prefs.getRecordsSyncTime();
            assertEquals(Arrays.asList("first"), ids(db.getRecords(realm)));
            // Once the new sync time is saved, the first record no longer counts as unsynced,
            // which shows the stored time is at least its updatedAt.
            assertTrue(db.getUnsyncedRecords(realm, synced).isEmpty());

            // a record changed after the sync is sent; one stamped at the sync time isn't
            RecordRealm unchanged = record("first", day(-1), synced);
            // Same id and new notes, with updatedAt equal to the sync time: had this version been
            // sent, the server's notes for it would read "not sent".
            unchanged.setNotes("not sent");
            db.saveRecord(realm, unchanged);
            // One millisecond past the sync time is enough for this record to be sent.
            db.saveRecord(realm, record("second", day(0), synced + 1));
            manager.tryToSyncRecords();
            // Two entries on the server show that the second record arrived.
            waitUntil(() -> notesOnServer().size() == 2);
            assertEquals("first", notesOnServer().get("first"));
            // Waiting for the sync time to move on keeps the next step from reading a stale value.
            waitUntil(() -> prefs.getRecordsSyncTime() > synced);

            // a batch the stand-in refuses (no date and time) leaves the sync time: sent again next time
            long before = prefs.getRecordsSyncTime();
            RecordRealm broken = record("third", day(0), before + 1);
            // Without a date-time the batch is refused, so the sync time must stay where it was.
            broken.setDateTime(null);
            db.saveRecord(realm, broken);
            manager.tryToSyncRecords();
            // A refused sync gives no signal to poll for, so the test idles for a fixed time
            // before checking that nothing changed.
            idleFor(1500);
            assertEquals(before, prefs.getRecordsSyncTime());
            // The refused record is still newer than the old sync time, so the next sync picks it
            // up again.
            assertEquals(Arrays.asList("third"), ids(db.getUnsyncedRecords(realm, before)));
        }
    }

    @Test
    public void loadingBringsTheStandInsRecordsAndReplacesTheSettings() {
        signIn("recordload.j10@example.com");
        RecordManager manager = new RecordManager(RuntimeEnvironment.getApplication());
        try (Realm realm = Realm.getDefaultInstance()) {
            // Synced first, so the server holds a copy to load back.
            db.saveRecord(realm, record("kept", day(-3), System.currentTimeMillis()));
            manager.tryToSyncRecords();
            waitUntil(() -> prefs.getRecordsSyncTime() > 0);
            // The local table is emptied, so anything that shows up next came from the server.
            realm.executeTransaction(r -> r.where(RecordRealm.class).findAll().deleteAllFromRealm());
            manager.tryToLoadAndSaveUserRecords();
            waitUntil(() -> db.getRecords(realm).size() == 1);
            assertEquals("kept", db.getRecords(realm).get(0).getNotes());
            // The value of 5 survives the trip through the server, compared with zero tolerance.
            assertEquals(5f, db.getRecords(realm).get(0).getValues().get(0).getValue(), 0f);

            // A local setting the server doesn't have; after loading there are only four settings
            // in all, so this one has been replaced, not merged.
            RecordParamRealm old = new RecordParamRealm();
            old.setId("old");
            old.setName("Old");
            old.setEnabled(true);
            db.saveRecordSettings(Arrays.asList(old));
            manager.tryToLoadAndSaveRecordsSettings();
            waitUntil(() -> db.getAllRecordsSettings(realm).size() == 4);
            List<String> names = new ArrayList<>();
            for (RecordParamRealm param : db.getCurrentRecordsSettings(realm)) names.add(param.getName());
            // The current settings come back in this order.
            assertEquals(Arrays.asList("Mood", "Activity", "Appetite", "Sleep"), names);
        }
    }

    @Test
    public void recordQueriesOfAPeriodNewestFirstAndOfCurrentSettings() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Bounds are the calendars' millis; the records exactly on from and on to are both
            // included, as "start" and "end" show.
            Calendar from = day(-7);
            Calendar to = day(-1);
            // All five are saved in one batch, oldest first, with updatedAt 0.
            db.saveRecords(Arrays.asList(record("before", day(-8), 0), record("start", from, 0),
                    record("middle", day(-4), 0), record("end", to, 0), record("after", day(0), 0)));
            // The period query includes both ends, leaves out the records before and after, and
            // returns newest first.
            assertEquals(Arrays.asList("end", "middle", "start"),
                    ids(db.getRecords(realm, from.getTimeInMillis(), to.getTimeInMillis())));
            // Without a period, every record comes back oldest first.
            assertEquals(Arrays.asList("before", "start", "middle", "end", "after"), ids(db.getRecords(realm)));

            // Three settings test the filter: only the enabled, non-deleted one counts as current.
            RecordParamRealm enabled = new RecordParamRealm();
            enabled.setId("a");
            enabled.setEnabled(true);
            RecordParamRealm disabled = new RecordParamRealm();
            disabled.setId("b");
            RecordParamRealm deleted = new RecordParamRealm();
            deleted.setId("c");
            deleted.setEnabled(true);
            deleted.setDeleted(true);
            db.saveRecordSettings(realm, Arrays.asList(enabled, disabled, deleted));
            assertEquals(1, db.getCurrentRecordsSettings(realm).size());
            assertEquals("a", db.getCurrentRecordsSettings(realm).get(0).getId());
            // Deleting old settings empties the store completely, the current setting included.
            db.deleteOldRecordsSettings(realm);
            assertTrue(db.getAllRecordsSettings(realm).isEmpty());
        }
    }
}
