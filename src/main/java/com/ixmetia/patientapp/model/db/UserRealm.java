/*
 * Realm model for the signed-in user's account, keyed by the numeric user id. It holds the email,
 * the phone, the ids of the two social logins and a link to a ProfileRealm. Every field has a
 * getter and setter, and the model has no logic of its own.
 */
package com.ixmetia.patientapp.model.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The logged-in user as stored locally; DatabaseHelper keeps at most one.
 */
public class UserRealm extends RealmObject {
    /**
     * Writing a user with the same id updates that row instead of adding a second one.
     */
    @PrimaryKey
    private long id;
    private String email;
    private String phone;
    private String googleId;
    private String fbId;
    /**
     * ProfileRealm has no primary key. A user saved again can leave the earlier profile row in
     * place beside the new one.
     */
    private ProfileRealm profile;

    public UserRealm() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGoogleId() {
        return googleId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public String getFbId() {
        return fbId;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public ProfileRealm getProfile() {
        return profile;
    }

    public void setProfile(ProfileRealm profile) {
        this.profile = profile;
    }
}
