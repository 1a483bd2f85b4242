/*
 * Declares get and set pairs for a doctor account's id, email, phone, googleId and fbId, plus the
 * doctor's profile.
 */
package io.realm;

import com.ixmetia.patientapp.model.db.doctor.DoctorProfileRealm;

public interface DoctorRealmRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$googleId();
    public void realmSet$googleId(String value);
    public String realmGet$fbId();
    public void realmSet$fbId(String value);
    /**
     * The profile is held as a reference to a separate DoctorProfileRealm record rather than as
     * fields on the account itself.
     */
    public DoctorProfileRealm realmGet$profile();
    public void realmSet$profile(DoctorProfileRealm value);
}
