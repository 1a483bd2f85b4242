/*
 * Realm model for a treatment, keyed by an int id. It holds its scheduled days as
 * TreatmentDayRealm entries, an optional doctor comment, a status string and a flag saying whether
 * it may be stopped. Some fields have only setters here, so they are read back through Realm
 * queries or not at all.
 */
package com.ixmetia.patientapp.model.db;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The current treatment; the dates are kept as the server's strings.
 */
public class TreatmentRealm extends RealmObject {
    /**
     * Saving a treatment with an existing id targets that same row.
     */
    @PrimaryKey
    private int id;
    private String startDate;
    private String createdAt;
    private String updatedAt;
    private String status;
    /**
     * Realm keeps this list in the order it was set. It is null until setDays is called.
     */
    private RealmList<TreatmentDayRealm> days;
    private TreatmentCommentRealm comment;
    /**
     * Read through isCanStop.
     */
    private boolean canStop;

    public TreatmentRealm() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public RealmList<TreatmentDayRealm> getDays() {
        return days;
    }

    public void setDays(RealmList<TreatmentDayRealm> days) {
        this.days = days;
    }

    public void setComment(TreatmentCommentRealm comment) {
        this.comment = comment;
    }

    public boolean isCanStop() {
        return canStop;
    }

    public void setCanStop(boolean canStop) {
        this.canStop = canStop;
    }
}
