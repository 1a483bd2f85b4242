// Stand-in for Realm (io.realm): DynamicRealm, the schema handle a migration receives.
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
