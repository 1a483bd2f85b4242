/*
 * Declares accessor pairs for a record: string id, dateTime and date, a creation time as both long
 * and float, four float scores (activity, appetite, mood and sleep), free-text notes, an update
 * time and a list of parameter entries.
 */
package io.realm;

import com.ixmetia.patientapp.model.db.RecordParamEntry;

public interface RecordRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$dateTime();
    public void realmSet$dateTime(String value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public long realmGet$createdAtMillis();
    public void realmSet$createdAtMillis(long value);
    /**
     * The float copy of the creation time sits beside the long one; a writer that changes one
     * would need to update the other to keep them matching.
     */
    public float realmGet$createdAtMillisFloat();
    public void realmSet$createdAtMillisFloat(float value);
    public float realmGet$activityLevel();
    public void realmSet$activityLevel(float value);
    public float realmGet$appetite();
    public void realmSet$appetite(float value);
    public float realmGet$mood();
    public void realmSet$mood(float value);
    public float realmGet$sleepLevel();
    public void realmSet$sleepLevel(float value);
    public String realmGet$notes();
    public void realmSet$notes(String value);
    /**
     * The values list holds RecordParamEntry items, each a key with a float value, so a record can
     * carry named readings beyond its four fixed scores.
     */
    public RealmList<RecordParamEntry> realmGet$values();
    public void realmSet$values(RealmList<RecordParamEntry> value);
    public long realmGet$updatedAt();
    public void realmSet$updatedAt(long value);
}
