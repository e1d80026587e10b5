// Stand-in for io.realm.RealmConfiguration (Realm): names the in-memory store a Realm opens.
package io.realm;

import android.content.Context;

public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String realmFileName;

    private RealmConfiguration(String realmFileName) {
        this.realmFileName = realmFileName;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    /** The store is in memory: a key, schema version or migration setting is checked and has nothing more to do. */
    public static class Builder {
        private String fileName = DEFAULT_REALM_NAME;

        public Builder() {
        }

        public Builder(Context context) {
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        /**
         * The modules are ignored here, unlike Realm, which limits the schema to the model classes
         * they name.
         */
        public Builder modules(Object baseModule, Object... additionalModules) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(fileName);
        }
    }
}
