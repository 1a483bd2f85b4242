/*
 * Declares accessor pairs for a record parameter: string id, color and name, plus boolean flags
 * for enabled, deleted, required and default.
 */
package io.realm;

public interface RecordParamRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public boolean realmGet$isEnabled();
    public void realmSet$isEnabled(boolean value);
    /**
     * Deletion is kept as a stored flag alongside the others.
     */
    public boolean realmGet$isDeleted();
    public void realmSet$isDeleted(boolean value);
    public boolean realmGet$isRequired();
    public void realmSet$isRequired(boolean value);
    public boolean realmGet$isDefault();
    public void realmSet$isDefault(boolean value);
}
