/*
 * Saves cache records to the host's database and mirrors them in memory. save() inserts or updates
 * a record keyed by its cache name, then puts it in an LRU of up to 2000 records and in a
 * synchronized name set. delete() removes names from both memory stores and from the table. Both
 * return early when no database is set.
 */
package app.cache.disk;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.LruCache;

import e.g.a.a.callbacks.host.CacheEnvironment;
import app.cache.model.CacheRecord;
import app.strings.StringDecryptor;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class EntryStore {
    public static volatile EntryStore instance;

    /**
     * Guards this class's access to memoryCache.
     */
    public Object lock = new Object();

    /**
     * sizeOf returns 1, so the limit of 2000 counts records rather than bytes, and the least
     * recently used record is evicted once it is exceeded.
     */
    public LruCache<String, CacheRecord> memoryCache = new LruCache<String, CacheRecord>(2000) {
        @Override
        public int sizeOf(String key, CacheRecord value) {
            return 1;
        }
    };

    /**
     * Names added by save and removed by delete; unlike memoryCache, it has no size bound.
     */
    public Set<String> keys = Collections.synchronizedSet(new HashSet<String>());

    public static EntryStore getInstance() {
        if (instance == null) {
            synchronized (EntryStore.class) {
                if (instance == null) {
                    instance = new EntryStore();
                }
            }
        }
        return instance;
    }

    /**
     * A null record, a missing database or an empty cacheName is ignored.
     */
    public void save(CacheRecord entity) {
        if (entity == null) {
            return;
        }
        if (CacheEnvironment.getInstance().database == null) {
            return;
        }
        if (TextUtils.isEmpty(entity.cacheName)) {
            return;
        }
        // insert or update
        Cursor cursor = CacheEnvironment.getInstance().database.query(StringDecryptor.decrypt(""), null, StringDecryptor.decrypt(""), new String[]{entity.cacheName}, null, null, null);
        boolean exists = cursor != null && cursor.getCount() > 0;
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable ignored) {
            }
        }

        // The same seven values are written whether the row is updated or inserted.
        ContentValues values = new ContentValues();
        values.put(StringDecryptor.decrypt(""), entity.groupKey);
        values.put(StringDecryptor.decrypt(""), entity.cacheName);
        values.put(StringDecryptor.decrypt(""), entity.mimeType);
        values.put(StringDecryptor.decrypt(""), entity.url);
        values.put(StringDecryptor.decrypt(""), entity.content);
        values.put(StringDecryptor.decrypt(""), entity.md5);
        values.put(StringDecryptor.decrypt(""), entity.updateTime);

        // Update matches the row by cacheName; if no row exists, a new one is inserted.
        if (exists) {
            CacheEnvironment.getInstance().database.update(StringDecryptor.decrypt(""), values, StringDecryptor.decrypt(""), new String[]{entity.cacheName});
        } else {
            CacheEnvironment.getInstance().database.insert(StringDecryptor.decrypt(""), values);
        }

        // Both memory stores are updated only after the database write.
        synchronized (lock) {
            memoryCache.put(entity.cacheName, entity);
        }
        keys.add(entity.cacheName);
    }

    public void delete(Set<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        if (CacheEnvironment.getInstance().database == null) {
            return;
        }
        // Empty names skip the memory stores but are still passed to the database delete.
        String[] arr = urls.toArray(new String[urls.size()]);
        if (arr.length > 0) {
            for (int i = 0; i < arr.length; i++) {
                String key = arr[i];
                if (!TextUtils.isEmpty(key)) {
                    // The memory cache is touched only when it is not empty, while keys is updated
                    // either way.
                    if (memoryCache != null && memoryCache.size() > 0) {
                        synchronized (lock) {
                            memoryCache.remove(key);
                        }
                    }
                    keys.remove(key);
                }
                CacheEnvironment.getInstance().database.delete(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), new String[]{arr[i]});
            }
        }
    }
}
