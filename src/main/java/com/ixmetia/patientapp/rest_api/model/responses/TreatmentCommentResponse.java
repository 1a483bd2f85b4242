/*
 * Holds a comment's text and the doctor who wrote it, read from the "doctor" object into a
 * DoctorMinimalInfo.
 */
package com.ixmetia.patientapp.rest_api.model.responses;

import com.google.gson.annotations.SerializedName;

public class TreatmentCommentResponse {
    @SerializedName("comment")
    private String comment;
    /**
     * Null when the body has no "doctor" key, so check it before calling getName.
     */
    @SerializedName("doctor")
    private DoctorMinimalInfo doctor;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public DoctorMinimalInfo getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorMinimalInfo doctor) {
        this.doctor = doctor;
    }
}
