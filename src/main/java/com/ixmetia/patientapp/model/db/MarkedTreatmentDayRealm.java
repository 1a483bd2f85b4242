package com.ixmetia.patientapp.model.db;

import io.realm.RealmObject;

/**
 * A day marked as taken that the server has not got yet; no primary key, one row per mark.
 */
public class MarkedTreatmentDayRealm extends RealmObject {
    private int treatmentId;
    private String date;

    public MarkedTreatmentDayRealm() {
    }

    public void setTreatmentId(int treatmentId) {
        this.treatmentId = treatmentId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
