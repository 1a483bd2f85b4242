/*
 * Declares accessor pairs for a marked treatment day: the treatment's int id and the date as a
 * string.
 */
package io.realm;

public interface MarkedTreatmentDayRealmRealmProxyInterface {
    public int realmGet$treatmentId();
    public void realmSet$treatmentId(int value);
    public String realmGet$date();
    public void realmSet$date(String value);
}
