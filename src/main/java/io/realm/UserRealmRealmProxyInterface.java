/*
 * Declares accessor pairs for a user account: its long id, email, phone, googleId and fbId, plus a
 * link to the user's profile.
 */
package io.realm;

import com.ixmetia.patientapp.model.db.ProfileRealm;

public interface UserRealmRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$googleId();
    public void realmSet$googleId(String value);
    public String realmGet$fbId();
    public void realmSet$fbId(String value);
    /**
     * The profile is held as a link to a separate ProfileRealm record, whose long userId matches
     * this record's long id.
     */
    public ProfileRealm realmGet$profile();
    public void realmSet$profile(ProfileRealm value);
}
