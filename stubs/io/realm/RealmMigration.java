// Stand-in for Realm (io.realm): RealmMigration, the callback that moves a stored schema to a new version.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
