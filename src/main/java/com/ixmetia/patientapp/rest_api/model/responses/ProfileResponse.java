/*
 * Holds the user's own profile as Gson reads it: the names, gender, the raw birthday string, a
 * digest id, an avatar string and two numeric ids.
 */
package com.ixmetia.patientapp.rest_api.model.responses;

import com.google.gson.annotations.SerializedName;

public class ProfileResponse {
    /**
     * id and userId are longs, while DoctorProfile keeps the same keys in ints. Both read as 0
     * when the key is missing.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("gender")
    private String gender;
    /**
     * Kept as the raw string from the body; DateTimeHelper.parseServerDate reads it.
     */
    @SerializedName("birthday")
    private String birthDay;
    /**
     * digestId is carried as received; this class neither builds nor checks it.
     */
    @SerializedName("digest_id")
    private String digestId;
    /**
     * avatar stays the body's string, and nothing here turns it into an image.
     */
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("user_id")
    private long userId;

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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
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
