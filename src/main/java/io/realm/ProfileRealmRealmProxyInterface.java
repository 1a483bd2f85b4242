/*
 * Declares accessor pairs for a user's profile: a long id and userId, plus name, birthday, gender,
 * digestId and avatar strings.
 */
package io.realm;

public interface ProfileRealmRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$birthday();
    public void realmSet$birthday(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public String realmGet$digestId();
    public void realmSet$digestId(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    /**
     * userId is a long, the same type as the id in the user record interface in this package.
     */
    public long realmGet$userId();
    public void realmSet$userId(long value);
}
