/*
 * Realm model for the local copy of the user's profile. It is reached through UserRealm.profile
 * and holds the names, gender, avatar and a digest id as plain strings. The class has no
 * @PrimaryKey, so Realm cannot match a saved profile to an existing row by id. Each copy written
 * to Realm is stored as its own row.
 */
package com.ixmetia.patientapp.model.db;

import io.realm.RealmObject;

/**
 * The user's profile; birthday is kept as the server's string.
 */
public class ProfileRealm extends RealmObject {
    /**
     * A plain field, not a key. Two rows may hold the same id.
     */
    private long id;
    private String firstName;
    private String lastName;
    private String birthday;
    private String gender;
    private String digestId;
    private String avatar;
    /**
     * The owning user's id, kept as a number. It is not a Realm link to UserRealm.
     */
    private long userId;

    public ProfileRealm() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDigestId() {
        return digestId;
    }

    public void setDigestId(String digestId) {
        this.digestId = digestId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
