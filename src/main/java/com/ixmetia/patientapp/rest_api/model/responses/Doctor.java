/*
 * Holds a doctor's account as Gson reads it from a JSON object. The contact details and social ids
 * are kept as strings, and the personal details sit in the nested "profile" object, decoded as a
 * DoctorProfile.
 */
package com.ixmetia.patientapp.rest_api.model.responses;

import com.google.gson.annotations.SerializedName;

/**
 * A doctor's account; same keys as UserResponse, with an int id and a DoctorProfile.
 */
public class Doctor {
    /**
     * A primitive int, so an absent "id" key reads as 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("google_id")
    private String googleId;
    @SerializedName("fb_id")
    private String fbId;
    /**
     * Null when the body has no "profile" key, so check getProfile() before reaching into it.
     */
    @SerializedName("profile")
    private DoctorProfile profile;

    public int getId() {
        return id;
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

    public DoctorProfile getProfile() {
        return profile;
    }

    public void setProfile(DoctorProfile profile) {
        this.profile = profile;
    }
}
