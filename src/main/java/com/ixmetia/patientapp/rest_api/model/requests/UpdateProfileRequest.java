/*
 * Collects the four editable profile fields that Gson writes as one JSON object. There is no
 * constructor with arguments, so callers fill it through the setters, and any field left unset
 * stays null.
 */
package com.ixmetia.patientapp.rest_api.model.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for a profile update; it uses the same JSON keys as ProfileResponse.
 */
public class UpdateProfileRequest {
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("gender")
    private String gender;
    /**
     * The Java name birthDay maps to the lowercase key "birthday", so renaming the field leaves
     * the JSON unchanged as long as the annotation stays.
     */
    @SerializedName("birthday")
    private String birthDay;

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
}
