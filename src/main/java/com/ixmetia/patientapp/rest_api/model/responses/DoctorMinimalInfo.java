package com.ixmetia.patientapp.rest_api.model.responses;

import com.google.gson.annotations.SerializedName;

/**
 * The doctor who wrote a treatment comment; the id is a string here.
 */
public class DoctorMinimalInfo {
    @SerializedName("id")
    private String id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;

    /**
     * First and last name, separated by a space.
     */
    public String getName() {
        return firstName + " " + lastName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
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
}
