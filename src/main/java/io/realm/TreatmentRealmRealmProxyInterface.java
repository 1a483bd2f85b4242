/*
 * Declares accessor pairs for a treatment: int id, start, creation and update times as strings, a
 * status string, a list of treatment days, a linked comment and a canStop flag.
 */
package io.realm;

import com.ixmetia.patientapp.model.db.TreatmentCommentRealm;
import com.ixmetia.patientapp.model.db.TreatmentDayRealm;

public interface TreatmentRealmRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$startDate();
    public void realmSet$startDate(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * The days are a RealmList of TreatmentDayRealm, and each day carries its own status string,
     * separate from the treatment's status.
     */
    public RealmList<TreatmentDayRealm> realmGet$days();
    public void realmSet$days(RealmList<TreatmentDayRealm> value);
    public TreatmentCommentRealm realmGet$comment();
    public void realmSet$comment(TreatmentCommentRealm value);
    public boolean realmGet$canStop();
    public void realmSet$canStop(boolean value);
}
