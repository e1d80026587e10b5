/*
 * Keeps video cache records in two layers: in-memory maps for types 0 and 1 in front of a SQLite
 * table reached through SqlCacheHelper. Reads check memory first, then fall back to a synchronous
 * query whose hit is copied into memory. Inserts and whole-type clears update memory at once and
 * queue their database work on a single background thread, while removing keys deletes on the
 * caller's thread. One process-wide instance is shared through getInstance.
 */
package com.bykv.vk.openvk.component.video.cache.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.SparseArray;

import app.log.LogFormatter;
import app.strings.StringDecryptor;
import app.task.NamedThreadFactory;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SqlCacheStore {
    private static volatile SqlCacheStore instance;

    private final SqlCacheHelper helper;
    /**
     * Only types 0 and 1 get a map; for any other type get returns null, so those records skip
     * memory and always hit the database.
     */
    private final SparseArray<Map<String, CachedResponse>> maps = new SparseArray<Map<String, CachedResponse>>(2);
    private final Executor executor;
    /**
     * Compiled once on the executor thread and reused for every later insert.
     */
    private volatile SQLiteStatement statement;

    private SqlCacheStore(Context c) {
        helper = new SqlCacheHelper(c.getApplicationContext());
        // Zero core threads and at most one over an unbounded deque: queued tasks run one at a
        // time in submission order, and the worker exits after 60 idle seconds.
        executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(),
                new NamedThreadFactory(5, StringDecryptor.decrypt("")));
        maps.put(0, new ConcurrentHashMap<String, CachedResponse>());
        maps.put(1, new ConcurrentHashMap<String, CachedResponse>());
    }

    /**
     * Capacity allows two characters per item (count 3 gives 6); the loop relies on
     * LogFormatter.addIntSum returning the advanced counter, and a count of zero or less gives an
     * empty result.
     */
    private String placeholders(int count) {
        if (count <= 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder(count << 1);
        sb.append(StringDecryptor.decrypt(""));
        int i = 1;
        while (i < count) {
            i = LogFormatter.addIntSum("", sb, i, 1);
        }
        return sb.toString();
    }

    /**
     * Double-checked locking on the volatile field; only the first caller's Context is used, and
     * the helper keeps its application context.
     */
    public static SqlCacheStore getInstance(Context c) {
        if (instance == null) {
            synchronized (SqlCacheStore.class) {
                if (instance == null) {
                    instance = new SqlCacheStore(c);
                }
            }
        }
        return instance;
    }

    /**
     * Null or empty keys return null without a query, and any failure while querying also yields
     * null instead of throwing.
     */
    public CachedResponse load(String key, int type) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        Map<String, CachedResponse> m = maps.get(type);
        CachedResponse response = m == null ? null : m.get(key);
        if (response != null) {
            return response;
        }

        SQLiteDatabase db;
        Cursor cursor = null;
        try {
            db = helper.getReadableDatabase();
            // Selects by key and type with the last argument as the LIMIT; only the first row is
            // read, its type taken from the argument, and a hit is then kept in memory.
            cursor = db.query(StringDecryptor.decrypt(""), null,
                    StringDecryptor.decrypt(""),
                    new String[]{key, String.valueOf(type)}, null, null, null,
                    StringDecryptor.decrypt(""));
            if (cursor != null) {
                String k;
                String v;
                int c;
                int t;
                String e;
                if (cursor.getCount() > 0){
                    if (cursor.moveToNext()) {
                        k = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                        v = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                        c = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                        t = type;
                        e = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                        response = new CachedResponse(k, v, c, t, e);
                    }
                }
                cursor.close();
            }
            if (response != null){
                if (m != null){
                    m.put(key, response); // cache it
                }
            }
        } catch (Throwable e) {
            response = null;
        }

        return response;
    }

    /**
     * Memory is updated before the insert is queued, so load sees the record at once while the
     * database write is still pending.
     */
    public void put(final CachedResponse response) {
        if (response != null) {
            Map<String, CachedResponse> m = maps.get(response.type);
            if (m != null) {
                m.put(response.key, response);
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (statement == null) {
                            statement = helper.getWritableDatabase().compileStatement(
                                    StringDecryptor.decrypt(""));
                        } else {
                            // A reused statement needs its bindings cleared; indexes 1 to 5 must
                            // match the placeholder order in the compiled SQL.
                            statement.clearBindings();
                        }
                        statement.bindString(1, response.key);
                        statement.bindString(2, response.value);
                        statement.bindLong(3, response.count);
                        statement.bindLong(4, response.type);
                        // bindString rejects null, so a record with a null key, value or extra
                        // throws here and is not stored, though it stays in memory.
                        statement.bindString(5, response.extra);
                        statement.executeInsert();
                    } catch (Throwable ignore) {
                    }
                }
            });
        }
    }

    public void remove(Collection<String> keys, int type) {
        if (keys == null || keys.isEmpty()) {
            return;
        }
        // Arguments are the keys followed by the type, filled from index 0 because i starts at -1:
        // keys {a, b} with type 1 give [a, b, 1] against placeholders(2).
        String[] a = new String[keys.size() + 1];
        int i = -1;
        Map<String, CachedResponse> m = maps.get(type);
        for (String s : keys) {
            if (m != null) {
                m.remove(s);
            }
            a[++i] = s;
        }
        a[++i] = String.valueOf(type);

        SQLiteDatabase db;
        // This delete is not ordered with inserts or clears still waiting on the executor.
        try {
            db = helper.getWritableDatabase();
            db.delete(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + placeholders(keys.size()) + StringDecryptor.decrypt("") +
                            StringDecryptor.decrypt("") + StringDecryptor.decrypt(""), a);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Memory is cleared synchronously; rows of that type are deleted later on the executor, after
     * any inserts queued before them.
     */
    public void clearType(final int type) {
        Map<String, CachedResponse> m = maps.get(type);
        if (m != null) {
            m.clear();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteDatabase db = helper.getWritableDatabase();
                    db.delete(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), new String[]{String.valueOf(type)});
                } catch (Throwable ignore) {
                }
            }
        });
    }
}
