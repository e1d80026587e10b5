// Stand-in for the Pangle SDK's template-entry helpers over the entry store and the template cache directory.
package app.cache.disk;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

import app.cache.model.CacheRecord;

public final class CacheUtils {
    public static final Object LOCK = new Object();

    private CacheUtils() {
    }

    /** A template is usable when it is a JSON object. */
    public static boolean isValid(String templateJson) {
        if (TextUtils.isEmpty(templateJson)) return false;
        try {
            new JSONObject(templateJson);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isEnabled() {
        return CacheManager.getInstance().valid;
    }

    public static CacheRecord getEntry(String name) {
        return CacheRecordManager.getInstance().getItem(name);
    }

    /** Names of the stored template entries of one group. */
    public static Set<String> getUrls(String group) {
        Set<String> names = new HashSet<>();
        EntryStore store = EntryStore.getInstance();
        for (String key : new ArrayList<>(store.keys)) {
            CacheRecord record;
            synchronized (store.lock) {
                record = store.memoryCache.get(key);
            }
            if (record != null && TextUtils.equals(group, record.groupKey)) names.add(record.cacheName);
        }
        return names;
    }

    /** Forgets the entries held in memory; they are read again from the store. */
    public static void reset() {
        EntryStore store = EntryStore.getInstance();
        synchronized (store.lock) {
            store.memoryCache.evictAll();
        }
        store.keys.clear();
    }

    public static void clearCacheDir() {
        File dir = CacheManager.getCacheDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) f.delete();
    }
}
