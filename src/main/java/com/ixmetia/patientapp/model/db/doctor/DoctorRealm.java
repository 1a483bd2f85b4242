/*
 * Realm model for a doctor's account, reached from ConnectionRealm. It holds the login fields and
 * links to the DoctorProfileRealm where the name and other details live.
 */
package com.ixmetia.patientapp.model.db.doctor;

import io.realm.RealmObject;

/**
 * The doctor's account; the name and the rest are in its profile.
 */
public class DoctorRealm extends RealmObject {
    /**
     * A plain int, not a primary key.
     */
    private int id;
    private String email;
    private String phone;
    private String googleId;
    private String fbId;
    /**
     * Null until setProfile is called. Callers of getProfile().getName() must handle that.
     */
    private DoctorProfileRealm profile;

    public DoctorRealm() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public DoctorProfileRealm getProfile() {
        return profile;
    }

    public void setProfile(DoctorProfileRealm profile) {
        this.profile = profile;
    }
}
