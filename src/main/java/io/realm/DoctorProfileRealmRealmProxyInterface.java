/*
 * Declares get and set pairs for every field of a doctor profile record, mostly strings such as
 * name, phone, hospital, rank, avatar and description. Only id, userId and experience are ints.
 */
package io.realm;

public interface DoctorProfileRealmRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$phoneNumber();
    public void realmSet$phoneNumber(String value);
    /**
     * The birth day is held as a string rather than a date type, so its format is whatever the
     * caller writes and any parsing is up to the reader.
     */
    public String realmGet$birthDay();
    public void realmSet$birthDay(String value);
    public int realmGet$userId();
    public void realmSet$userId(int value);
    public String realmGet$position();
    public void realmSet$position(String value);
    public String realmGet$qualification();
    public void realmSet$qualification(String value);
    public String realmGet$hospital();
    public void realmSet$hospital(String value);
    public String realmGet$hospitalAddress();
    public void realmSet$hospitalAddress(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    /**
     * Experience is a plain int, with no unit or range stated at this level.
     */
    public int realmGet$experience();
    public void realmSet$experience(int value);
    public String realmGet$rank();
    public void realmSet$rank(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
}
