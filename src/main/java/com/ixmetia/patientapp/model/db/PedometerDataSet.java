package com.ixmetia.patientapp.model.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The steps of one day, keyed by its date (yyyy-MM-dd): the days read from Google Fit have no id.
 * stepsFloat and timestampFloat follow steps and timestamp, for the step chart.
 */
public class PedometerDataSet extends RealmObject {
    private String id;
    private long timestamp;
    private float timestampFloat;
    @PrimaryKey
    private String date;
    private int steps;
    private long updatedAt;
    private float stepsFloat;

    public PedometerDataSet() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        this.timestampFloat = timestamp;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
        this.stepsFloat = steps;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public float getStepsFloat() {
        return stepsFloat;
    }
}
