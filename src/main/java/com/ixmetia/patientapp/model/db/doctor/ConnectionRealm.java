/*
 * Realm model for one patient-doctor connection, keyed by an int id. It stores both sides' ids,
 * the status string, whether this side received the request, the creation time, and a link to the
 * doctor's account. The doctor's profile is reached through that linked DoctorRealm.
 */
package com.ixmetia.patientapp.model.db.doctor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A connection to a doctor; status is one of ConnectionStatus, createdAt is in seconds.
 */
public class ConnectionRealm extends RealmObject {
    @PrimaryKey
    private int id;
    private int patientId;
    private String status;
    /**
     * A plain flag with no default other than false.
     */
    private boolean received;
    /**
     * Kept as an id alongside doctorProfile. Nothing here keeps the two in step.
     */
    private int doctorId;
    private DoctorRealm doctorProfile;
    /**
     * For a Date, multiply by 1000 first. For example, 1500000000 s becomes 1500000000000 ms.
     */
    private long createdAt;

    public ConnectionRealm() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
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

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public DoctorRealm getDoctorProfile() {
        return doctorProfile;
    }

    public void setDoctorProfile(DoctorRealm doctorProfile) {
        this.doctorProfile = doctorProfile;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
