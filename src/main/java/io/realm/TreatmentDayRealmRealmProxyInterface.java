/*
 * Declares accessor pairs for one treatment day, holding the day and its status, both as strings.
 */
package io.realm;

public interface TreatmentDayRealmRealmProxyInterface {
    public String realmGet$day();
    public void realmSet$day(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
}
