/*
 * Reads and writes the app's local Realm database: the user, pedometer data sets, records,
 * treatments with their marked days, doctor connections and record settings. Methods that take a
 * Realm leave opening and closing it to the caller, and the managed objects or live results they
 * return stay usable only while that Realm is open. Methods without a Realm parameter open the
 * default instance in try-with-resources and close it before returning. Every write runs inside
 * executeTransaction, and copyToRealmOrUpdate inserts a new row or overwrites the row with the
 * same primary key.
 */
package com.ixmetia.patientapp.utils;

import com.ixmetia.patientapp.model.db.MarkedTreatmentDayRealm;
import com.ixmetia.patientapp.model.db.PedometerDataSet;
import com.ixmetia.patientapp.model.db.RecordParamRealm;
import com.ixmetia.patientapp.model.db.RecordRealm;
import com.ixmetia.patientapp.model.db.TreatmentDayRealm;
import com.ixmetia.patientapp.model.db.TreatmentRealm;
import com.ixmetia.patientapp.model.db.UserRealm;
import com.ixmetia.patientapp.model.db.doctor.ConnectionRealm;
import com.ixmetia.patientapp.model.other.ConnectionStatus;
import com.ixmetia.patientapp.rest_api.model.responses.PedometerDataSetResponse;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class DatabaseHelper {

    /**
     * Upserts the user without removing other UserRealm rows, unlike the overload that takes a
     * Realm.
     */
    public void saveUser(UserRealm userRealm) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(userRealm));
        }
    }

    /**
     * Returns null when no user is stored; the overload of saveUser that takes a Realm keeps at
     * most one row, so findFirst picks that row.
     */
    public UserRealm getUser(Realm realm) {
        return realm.where(UserRealm.class).findFirst();
    }

    /**
     * The date is compared as an exact string, so it must use the same format it was stored with;
     * returns null when nothing matches.
     */
    public PedometerDataSet getPedometerDataForDate(Realm realm, String date) {
        return realm.where(PedometerDataSet.class)
                .equalTo("date", date)
                .findFirst();
    }

    public void savePedometerData(PedometerDataSet pedometerDataSet) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(pedometerDataSet));

        }
    }

    /**
     * The comparison is strict: with a sync time of 1000, a row with updatedAt 1000 is skipped and
     * one with 1001 is returned.
     */
    public List<PedometerDataSet> getPedometersFromTime(Realm realm, long pedometerInfoSyncTime) {
        return realm.where(PedometerDataSet.class)
                .greaterThan("updatedAt", pedometerInfoSyncTime)
                .findAll();
    }

    /**
     * Realm's between includes both bounds, and the result is sorted newest first.
     */
    public RealmResults<RecordRealm> getRecords(Realm realm, long dateFromMillis, long dateToMillis) {
        return realm.where(RecordRealm.class)
                .between("createdAtMillis", dateFromMillis, dateToMillis)
                .findAllSorted("createdAtMillis", Sort.DESCENDING);
    }

    /**
     * Returns the whole table with no date filter, oldest first.
     */
    public RealmResults<RecordRealm> getRecords(Realm realm) {
        return realm.where(RecordRealm.class)
                .findAllSorted("createdAtMillis", Sort.ASCENDING);
    }

    public void saveRecord(Realm realm, RecordRealm recordRealm) {
        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(recordRealm));
    }

    /**
     * Uses the same strict greater-than as getPedometersFromTime, so only rows changed after the
     * last sync time are returned.
     */
    public RealmResults<RecordRealm> getUnsyncedRecords(Realm realm, long recordsSyncTime) {
        return realm.where(RecordRealm.class)
                .greaterThan("updatedAt", recordsSyncTime)
                .findAll();
    }

    public void saveRecords(List<RecordRealm> recordsRealm, long updatedAt) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                // Stamp every record with the given update time before storing it
                for (RecordRealm recordRealm : recordsRealm) {
                    // The stamp is written onto the caller's objects before copying, so the stored
                    // row carries it; all records share one transaction and are stored together or
                    // not at all.
                    recordRealm.setUpdatedAt(updatedAt);
                    realm1.copyToRealmOrUpdate(recordRealm);
                }
            });

        }
    }

    /**
     * Keeps each record's own updatedAt, so records saved here are picked up by getUnsyncedRecords
     * only if that value is after the sync time.
     */
    public void saveRecords(List<RecordRealm> recordsRealm) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                for (RecordRealm recordRealm : recordsRealm) {
                    realm1.copyToRealmOrUpdate(recordRealm);
                }
            });

        }
    }

    /**
     * Clearing the table first leaves exactly one UserRealm row after the transaction.
     */
    public void saveUser(Realm realm, UserRealm userRealm) {
        realm.executeTransaction(realm1 -> {
            realm1.where(UserRealm.class).findAll().deleteAllFromRealm();
            realm1.copyToRealmOrUpdate(userRealm);
        });
    }

    /**
     * Unfiltered and unsorted; the order is whatever Realm returns.
     */
    public OrderedRealmCollection<PedometerDataSet> getPedometerData(Realm realm) {
        return realm.where(PedometerDataSet.class)
                .findAll();
    }

    public void savePedometers(List<PedometerDataSetResponse> pedometerDataSets) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                for (PedometerDataSetResponse pedometerDataSet : pedometerDataSets) {
                    // Each response is converted to a PedometerDataSet before the upsert, and the
                    // whole list is written in one transaction.
                    realm1.copyToRealmOrUpdate(EntitiesConverter.getPedometerRealmFromResponse(pedometerDataSet));
                }
            });

        }
    }

    /**
     * Filters on the numeric timestamp rather than the date string, inclusive at both ends, oldest
     * first.
     */
    public RealmResults<PedometerDataSet> getPedometersForDateRange(Realm realm, long dateFromMillis, long dateToMillis) {
        return realm.where(PedometerDataSet.class)
                .between("timestamp", dateFromMillis, dateToMillis)
                .findAllSorted("timestamp", Sort.ASCENDING);
    }


    /**
     * Deleting every treatment first means at most one TreatmentRealm is stored, which
     * getTreatment's findFirst relies on.
     */
    public void saveTreatment(Realm realm, TreatmentRealm treatmentRealm) {
        realm.executeTransaction(realm1 -> {
            realm1.where(TreatmentRealm.class).findAll().deleteAllFromRealm();
            realm1.copyToRealmOrUpdate(treatmentRealm);
        });
    }

    public TreatmentRealm getTreatment(Realm realm) {
        return realm.where(TreatmentRealm.class).findFirst();
    }

    public void deleteTreatment(Realm realm) {
        realm.executeTransaction(realm1 -> realm1.where(TreatmentRealm.class).findAll().deleteAllFromRealm());
    }

    /**
     * The treatment must be a managed object of this same Realm for deleteFromRealm to act on it.
     */
    public void deleteTreatment(Realm realm, TreatmentRealm treatment) {
        realm.executeTransaction(realm1 -> treatment.deleteFromRealm());
    }

    /**
     * The lookup runs outside the transaction; if no treatment has this id, nothing is written at
     * all.
     */
    public void markTreatmentDayAsTaken(Realm realm, int treatmentId, String takeDay) {
        TreatmentRealm treatmentRealm = realm.where(TreatmentRealm.class).equalTo("id", treatmentId).findFirst();
        if (treatmentRealm != null) {
            realm.executeTransaction(realm1 -> {
                for (TreatmentDayRealm treatmentDay : treatmentRealm.getDays()) {
                    // Only the first day whose string equals takeDay is set to accepted; if no day
                    // matches, the transaction changes nothing.
                    if (treatmentDay.getDay().equals(takeDay)) {
                        treatmentDay.setStatus("accepted");
                        break;
                    }
                }
            });
        }
    }

    public void addUnsyncedMarkedDay(Realm realm, int treatmentId, String date) {
        MarkedTreatmentDayRealm markedTreatmentDayRealm = new MarkedTreatmentDayRealm();
        markedTreatmentDayRealm.setTreatmentId(treatmentId);
        markedTreatmentDayRealm.setDate(date);
        // Uses copyToRealm rather than the update variant, so each call adds a row that stays
        // until deleteAllMarkedUnsyncingDays removes it.
        realm.executeTransaction(realm1 -> realm1.copyToRealm(markedTreatmentDayRealm));
    }

    public RealmResults<MarkedTreatmentDayRealm> getUnsyncedMarkedDays(Realm realm, int id) {
        return realm.where(MarkedTreatmentDayRealm.class).equalTo("treatmentId", id).findAll();
    }

    public void deleteAllMarkedUnsyncingDays(int treatmentId, String[] dates) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // A row is deleted only when it has this treatmentId and its date is one of the given
            // dates; marked days for other dates are kept.
            realm.executeTransaction(realm1 -> realm1.where(MarkedTreatmentDayRealm.class).equalTo("treatmentId", treatmentId)
                    .in("date", dates).findAll().deleteAllFromRealm());
        }
    }

    public RealmResults<TreatmentRealm> getTreatments(Realm realm) {
        return realm.where(TreatmentRealm.class).findAll();
    }

    public void saveConnections(Realm realm, List<ConnectionRealm> connections) {
        realm.executeTransaction(realm1 -> {
            for (ConnectionRealm connection : connections) {
                // Existing connections with matching keys are overwritten, and connections missing
                // from the list are not removed.
                realm1.copyToRealmOrUpdate(connection);
            }
        });
    }

    public RealmResults<ConnectionRealm> getConnectedConnections(Realm realm) {
        return realm.where(ConnectionRealm.class)
                .equalTo("status", ConnectionStatus.CONNECTED)
                .findAll();
    }

    /**
     * Sorting a boolean in descending order puts received connections (true) before sent ones
     * (false).
     */
    public RealmResults<ConnectionRealm> getNonConnectedConnections(Realm realm) {
        return realm.where(ConnectionRealm.class)
                .notEqualTo("status", ConnectionStatus.CONNECTED)
                .findAllSorted("received", Sort.DESCENDING);
    }

    public RealmResults<ConnectionRealm> getReceivedWaitingConnections(Realm realm) {
        // Both conditions must hold: the status is WAITING and received is true.
        return realm.where(ConnectionRealm.class).equalTo("status", ConnectionStatus.WAITING)
                .equalTo("received", true)
                .findAll();
    }

    public void deleteConnections(Realm realm) {
        realm.executeTransaction(realm1 -> realm1.where(ConnectionRealm.class).findAll().deleteAllFromRealm());
    }

    //RecordsSettingsQueries

    public void saveRecordSettings(List<RecordParamRealm> realmList) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Uses a short-lived default instance and delegates to the overload, so both paths
            // write the same way.
            saveRecordSettings(realm, realmList);
        }
    }

    public void saveRecordSettings(Realm realm, List<RecordParamRealm> realmList) {
        // Upserts only; settings not in the list stay stored unless deleteOldRecordsSettings
        // clears the table first.
        realm.executeTransaction(realm1 -> {
            for (RecordParamRealm recordParamRealm : realmList) {
                realm1.copyToRealmOrUpdate(recordParamRealm);
            }
        });
    }

    /**
     * A setting counts as current only when it is both not deleted and enabled;
     * getAllRecordsSettings applies neither filter.
     */
    public RealmResults<RecordParamRealm> getCurrentRecordsSettings(Realm realm) {
        return realm.where(RecordParamRealm.class)
                .equalTo("isDeleted", false)
                .equalTo("isEnabled", true)
                .findAll();
    }

    public RealmResults<RecordParamRealm> getAllRecordsSettings(Realm realm) {
        return realm.where(RecordParamRealm.class)
                .findAll();
    }

    public void deleteOldRecordsSettings() {
        try (Realm realm = Realm.getDefaultInstance()) {
            deleteOldRecordsSettings(realm);
        }
    }

    public void deleteOldRecordsSettings(Realm realm) {
        // Removes every RecordParamRealm row with no filter, so any new settings must be saved
        // after this call.
        realm.executeTransaction(realm1 -> {
            realm1.where(RecordParamRealm.class).findAll().deleteAllFromRealm();
        });
    }

}
