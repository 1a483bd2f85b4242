/*
 * Holds the account object Gson reads from a response: the email and phone, the two social ids as
 * strings, and the user's profile nested under "profile".
 */
package com.ixmetia.patientapp.rest_api.model.responses;

import com.google.gson.annotations.SerializedName;

public class UserResponse {
    /**
     * A long, like the ids in ProfileResponse, whereas Doctor keeps its id in an int. An absent
     * key reads as 0.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    /**
     * googleId and fbId are plain strings and are null when their key is absent.
     */
    @SerializedName("google_id")
    private String googleId;
    @SerializedName("fb_id")
    private String fbId;
    /**
     * Null for a user who has no profile yet.
     */
    @SerializedName("profile")
    private ProfileResponse profile;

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

    public ProfileResponse getProfile() {
        return profile;
    }

    public void setProfile(ProfileResponse profile) {
        this.profile = profile;
    }
}
