/*
 * Realm model with the id and name of the doctor who wrote a treatment comment. It exists only to
 * be linked from TreatmentCommentRealm.
 */
package com.ixmetia.patientapp.model.db.doctor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The doctor who wrote a treatment comment.
 */
public class DoctorMinimalInfoRealm extends RealmObject {
    /**
     * A string key, unlike the int ids on DoctorRealm and DoctorProfileRealm.
     */
    @PrimaryKey
    private String id;
    private String firstName;
    private String lastName;

    public DoctorMinimalInfoRealm() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
