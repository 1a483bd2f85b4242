/*
 * Declares accessor pairs for one named entry: a string key mapped to a float value.
 */
package io.realm;

public interface RecordParamEntryRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public float realmGet$value();
    public void realmSet$value(float value);
}
