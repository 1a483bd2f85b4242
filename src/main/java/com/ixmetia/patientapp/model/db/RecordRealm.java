/*
 * Realm model for one logged health record, keyed by a string id. It has four fixed scores
 * (activity, appetite, mood, sleep), free-text notes, and a list of RecordParamEntry values for
 * the user-defined parameters. The creation time is held both as a long and as a float copy. Each
 * has its own setter, so callers must set both.
 */
package com.ixmetia.patientapp.model.db;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A logged record. dateTime is the UTC server string, date the local day (yyyy-MM-dd);
 * updatedAt is compared with the records sync time.
 */
public class RecordRealm extends RealmObject {
    /**
     * Saving another record with the same id targets the same row, not a new one.
     */
    @PrimaryKey
    private String id;
    private String dateTime;
    private String date;
    /**
     * Epoch milliseconds. Unlike PedometerDataSet.setTimestamp, this setter does not update the
     * float copy below.
     */
    private long createdAtMillis;
    /**
     * A float carries about 24 bits of precision. Near 1.5e12 ms the gap between adjacent floats
     * is 2^17 = 131072 ms, about 131 seconds, so this copy is good only for coarse placement such
     * as a chart axis.
     */
    private float createdAtMillisFloat;
    /**
     * The four fixed scores below are stored as floats, separately from the configurable values
     * list.
     */
    private float activityLevel;
    private float appetite;
    private float mood;
    private float sleepLevel;
    private String notes;
    /**
     * One entry per user-defined parameter. Each entry's key is a RecordParamRealm id. The list is
     * null until setValues is called.
     */
    private RealmList<RecordParamEntry> values;
    /**
     * A long with only a setter here. Reads go through Realm queries on the field name.
     */
    private long updatedAt;

    public RecordRealm() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCreatedAtMillis(long createdAtMillis) {
        this.createdAtMillis = createdAtMillis;
    }

    public void setCreatedAtMillisFloat(float createdAtMillisFloat) {
        this.createdAtMillisFloat = createdAtMillisFloat;
    }

    public float getActivityLevel() {
        return activityLevel;
    }

    public void setActivityLevel(float activityLevel) {
        this.activityLevel = activityLevel;
    }

    public float getAppetite() {
        return appetite;
    }

    public void setAppetite(float appetite) {
        this.appetite = appetite;
    }

    public float getMood() {
        return mood;
    }

    public void setMood(float mood) {
        this.mood = mood;
    }

    public float getSleepLevel() {
        return sleepLevel;
    }

    public void setSleepLevel(float sleepLevel) {
        this.sleepLevel = sleepLevel;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public RealmList<RecordParamEntry> getValues() {
        return values;
    }

    public void setValues(RealmList<RecordParamEntry> values) {
        this.values = values;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
