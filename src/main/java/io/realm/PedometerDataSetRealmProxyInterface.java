/*
 * Declares accessor pairs for one pedometer sample: a string id, a timestamp, a date string, a
 * step count and an update time. Both the timestamp and the step count also have a float twin
 * beside the integer field.
 */
package io.realm;

public interface PedometerDataSetRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public float realmGet$timestampFloat();
    public void realmSet$timestampFloat(float value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public int realmGet$steps();
    public void realmSet$steps(int value);
    public long realmGet$updatedAt();
    public void realmSet$updatedAt(long value);
    public float realmGet$stepsFloat();
    public void realmSet$stepsFloat(float value);
}
