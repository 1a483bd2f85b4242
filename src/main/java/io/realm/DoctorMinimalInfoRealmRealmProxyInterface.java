/*
 * Declares a getter and setter for each of a minimal doctor record's three string fields: id,
 * first name and last name.
 */
package io.realm;

public interface DoctorMinimalInfoRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
}
