// Stand-in for Realm (io.realm): RealmConfiguration and its Builder; the in-memory store is new per process, so nothing migrates.
package io.realm;

public class RealmConfiguration {

    private final long schemaVersion;
    private final RealmMigration migration;
    private final byte[] encryptionKey;

    private RealmConfiguration(Builder builder) {
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        encryptionKey = builder.encryptionKey;
    }

    public static class Builder {
        private long schemaVersion;
        private RealmMigration migration;
        private byte[] encryptionKey;

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        /**
         * Any key is accepted here; Realm throws IllegalArgumentException unless the key is 64
         * bytes.
         */
        public Builder encryptionKey(byte[] key) {
            this.encryptionKey = key;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
