/*
 * Holds the single e-mail address that Gson writes as the "email" key of the invitation body; the
 * constructor sets it and the setter can replace it.
 */
package com.ixmetia.patientapp.rest_api.model.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for inviting a doctor by e-mail.
 */
public class InviteDoctorRequest {
    @SerializedName("email")
    private String email;

    public InviteDoctorRequest(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
