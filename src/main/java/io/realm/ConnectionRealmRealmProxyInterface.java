/*
 * Declares paired get and set accessors for a connection record's fields: its id, patient and
 * doctor ids, status, received flag and creation time. The doctor profile is held as a link to a
 * DoctorRealm object, not as copied fields.
 */
package io.realm;

import com.ixmetia.patientapp.model.db.doctor.DoctorRealm;

public interface ConnectionRealmRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$patientId();
    public void realmSet$patientId(int value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public boolean realmGet$received();
    public void realmSet$received(boolean value);
    public int realmGet$doctorId();
    public void realmSet$doctorId(int value);
    public DoctorRealm realmGet$doctorProfile();
    public void realmSet$doctorProfile(DoctorRealm value);
    public long realmGet$createdAt();
    public void realmSet$createdAt(long value);
}
