/*
 * A singleton that reads and deletes cached event rows through MultiProcessDb, using the
 * application Context captured lazily from AppContext. loadEvents queries two columns for rows
 * whose condition matches the selection argument 5, and turns each row into an
 * EventManager.CachedEvent built from an id string and parsed JSON. removeEvents deletes rows
 * under the same selection argument. Both operations are synchronized, and while no Context has
 * been captured they only retry init and skip the database, so the first call made before a
 * Context exists does no work.
 */
package com.bytedance.sdk.openadsdk.report.cache;

import android.content.Context;
import android.database.Cursor;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDb;
import com.bytedance.sdk.openadsdk.multipro.aidl.ProxyCursor;

import app.strings.StringDecryptor;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class EventCache {

    /**
     * volatile so the double-checked locking in getInstance cannot publish a half-constructed
     * instance to another thread.
     */
    private static volatile EventCache instance;
    private Context context;
    /**
     * Becomes true only after a non-null Context has been stored, and stays true from then on.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    private EventCache() {
        // If AppContext has no Context yet, the instance stays uninitialized and later calls retry
        // init.
        init();
    }

    public static EventCache getInstance() {
        if (instance == null) {
            synchronized (EventCache.class) {
                if (instance == null) {
                    instance = new EventCache();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing once initialized; while AppContext returns null it leaves the flag false so a
     * later call can retry.
     */
    public void init() {
        if (initialized.get()) return;
        if (AppContext.getContext() == null) return;
        this.context = AppContext.getContext();
        initialized.set(true);
    }

    public synchronized void removeEvents() {
        // An uninitialized cache deletes nothing on this call; it only attempts to capture the
        // Context.
        if (!initialized.get()) {
            init();
        } else {
            try {
                final String authority = StringDecryptor.decrypt("");
                final String conditions = StringDecryptor.decrypt("");

                // The value 5 is the only selection argument, the same one loadEvents filters on;
                // any failure is swallowed, so callers get no signal that the delete failed.
                MultiProcessDb.delete(
                        context,
                        authority,
                        conditions,
                        new String[]{String.valueOf(5)}
                );
            } catch (Throwable t) {
            }
        }
    }

    public synchronized List<EventManager.CachedEvent> loadEvents() {
        LinkedList<EventManager.CachedEvent> results = new LinkedList<>();

        // Before initialization this returns an empty list rather than null.
        if (!initialized.get()) {
            init();
            return results;
        }

        // Passes no group-by, having or order clause, so rows come back in the store's natural
        // order.
        final Cursor rawCursor = MultiProcessDb.query(
                context,
                StringDecryptor.decrypt(""),
                new String[]{
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                },
                StringDecryptor.decrypt(""),
                new String[]{String.valueOf(5)},
                null,
                null,
                null
        );

        // The wrapped cursor is closed in the finally block, so it is released even if reading a
        // row throws.
        Cursor cursor = new ProxyCursor(rawCursor);
        try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String json = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                // A row whose JSON text is missing or malformed makes the constructor throw, and
                // that row is skipped while the rest are still returned.
                try {
                    JSONObject obj = new JSONObject(json);
                    results.add(new EventManager.CachedEvent(id, obj));
                } catch (Exception ex) {
                }
            }
        } finally {
            cursor.close();
        }

        return results;
    }
}
