// Stand-in for io.realm.Realm (Realm; its native library does not load on this JVM): a handle on an in-memory object store with transactions and queries.
package io.realm;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import io.realm.exceptions.RealmException;

import java.io.Closeable;

public class Realm implements Closeable {
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.store = RealmStore.of(configuration);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder(context).build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    /**
     * Each call builds a new Realm object. Realm instead hands back one reference-counted instance
     * per thread and configuration.
     */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkIfValid();
        store.begin();
    }

    public void commitTransaction() {
        checkIfValid();
        store.commit();
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        checkWrite();
        return store.copy(object, true);
    }

    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        checkWrite();
        if (clazz == null || json == null || json.length() == 0) {
            return;
        }
        store.createOrUpdateAllFromJson(clazz, json);
    }

    @Override
    public void close() {
        if (store.isInTransaction()) {
            // closing in the middle of a write ends it; the in-memory store keeps no undo log
            store.commit();
        }
        closed = true;
    }

    RealmStore store() {
        return store;
    }

    /**
     * Only the closed flag is checked. Realm also throws IllegalStateException when an instance is
     * used on a thread other than the one that opened it, and this stub has no such check.
     */
    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkWrite() {
        checkIfValid();
        store.checkInTransaction();
    }
}
