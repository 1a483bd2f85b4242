/*
 * Upgrades a Realm schema from version 1 by creating new object types and linking them into
 * existing ones; any other starting version passes through unchanged. Each type must exist before
 * a field refers to it, which fixes the order of the calls in migrate.
 */
package com.ixmetia.patientapp.utils;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class MyRealmMigration implements RealmMigration {

    /**
     * Migrate from oldVersion to return newVersion.
     *
     * @param realm         the representation of the realm before migration.
     * @param oldVersion    current version of the Realm file prior to
     *                      applying any migrations.
     * @param newVersion    the version this migration should migrate to.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();

        // The order matters: RecordParamEntry exists before RecordRealm gets its "values" list,
        // DoctorMinimalInfoRealm before TreatmentCommentRealm links a doctor, and
        // TreatmentCommentRealm before TreatmentRealm gets its "comment" field.
        if (oldVersion == 1) {
            createRecordParamEntry(schema);
            // RecordParamRealm is created here, but no existing type gets a field pointing to it.
            createRecordParamRealm(schema);

            schema.get("RecordRealm")
                    .addRealmListField("values", schema.get("RecordParamEntry"));

            createDoctorMinimalInfo(schema);

            createTreatmentComment(schema);
            schema.get("TreatmentRealm")
                    .addRealmObjectField("comment", schema.get("TreatmentCommentRealm"));

            oldVersion++;
        }
    }

    private void createTreatmentComment(RealmSchema schema) {
        schema.create("TreatmentCommentRealm")
                .addRealmObjectField("doctor", schema.get("DoctorMinimalInfoRealm"))
                .addField("comment", String.class);
    }

    /**
     * "id" is the primary key, so two doctor rows with the same id cannot both be stored.
     */
    private void createDoctorMinimalInfo(RealmSchema schema) {
        schema.create("DoctorMinimalInfoRealm")
                .addField("id", String.class)
                .addPrimaryKey("id")
                .addField("firstName", String.class)
                .addField("lastName", String.class);
    }

    private void createRecordParamEntry(RealmSchema schema) {
        schema.create("RecordParamEntry")
                .addField("key", String.class)
                .addField("value", float.class);
    }

    private void createRecordParamRealm(RealmSchema schema) {
        schema.create("RecordParamRealm")
                .addField("id", String.class)
                .addPrimaryKey("id")
                .addField("color", String.class)
                .addField("name", String.class)
                .addField("isDefault", boolean.class)
                .addField("isRequired", boolean.class)
                .addField("isEnabled", boolean.class)
                .addField("isDeleted", boolean.class);
    }
}
