/*
 * Realm model for a doctor's comment, holding the text and a link to the doctor who wrote it.
 */
package com.ixmetia.patientapp.model.db;

import com.ixmetia.patientapp.model.db.doctor.DoctorMinimalInfoRealm;

import io.realm.RealmObject;

/**
 * A doctor's comment on the treatment.
 */
public class TreatmentCommentRealm extends RealmObject {
    private String comment;
    /**
     * DoctorMinimalInfoRealm has a primary key, so comments by the same doctor can point to one
     * shared row.
     */
    private DoctorMinimalInfoRealm doctor;

    public TreatmentCommentRealm() {
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDoctor(DoctorMinimalInfoRealm doctor) {
        this.doctor = doctor;
    }
}
