/*
 * Maps one connection object of a response body onto fields that Gson fills by their
 * @SerializedName keys. The nested "doctor" object is decoded into a Doctor, whose own annotations
 * decide its fields.
 */
package com.ixmetia.patientapp.rest_api.model.responses;

import com.google.gson.annotations.SerializedName;

/**
 * A connection between the patient and a doctor; status is one of ConnectionStatus, received is
 * true when the doctor sent the invitation.
 */
public class Connection {
    @SerializedName("id")
    private int id;
    /**
     * patientId and doctorId are primitive ints, so a missing key reads as 0 rather than null.
     */
    @SerializedName("patient_id")
    private int patientId;
    @SerializedName("doctor_id")
    private int doctorId;
    /**
     * The key is "doctor", but the field and its accessors are named doctorProfile, and the type
     * is the Doctor account, which carries its own nested DoctorProfile.
     */
    @SerializedName("doctor")
    private Doctor doctorProfile;
    @SerializedName("status")
    private String status;
    @SerializedName("received")
    private boolean received;
    /**
     * In seconds since the epoch.
     */
    @SerializedName("created_at")
    private long createdAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public Doctor getDoctorProfile() {
        return doctorProfile;
    }

    public void setDoctorProfile(Doctor doctorProfile) {
        this.doctorProfile = doctorProfile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    /**
     * The value is in seconds, so multiply it by 1000 before passing it to java.util.Date; for
     * example, 1500000000 becomes 1500000000000.
     */
    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
