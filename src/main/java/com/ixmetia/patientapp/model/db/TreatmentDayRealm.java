package com.ixmetia.patientapp.model.db;

import io.realm.RealmObject;

/**
 * One scheduled day of a treatment: day in the short server format, status "accepted" once taken.
 */
public class TreatmentDayRealm extends RealmObject {
    private String day;
    private String status;

    public TreatmentDayRealm() {
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
