package app.cache.disk;

import android.database.Cursor;
import android.text.TextUtils;

import e.g.a.a.callbacks.host.CacheEnvironment;
import app.download.DownloadInfo;
import app.download.file.QueryRequest;
import app.cache.model.CacheRecord;
import app.log2.Logger2;
import app.strings.StringDecryptor;
import app.util.ValueChecks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class CacheRecordManager {
    public static volatile CacheRecordManager instance;

    public AtomicBoolean syncing = new AtomicBoolean(false);

    public static CacheRecordManager getInstance() {
        if (instance == null) {
            synchronized (CacheRecordManager.class) {
                if (instance == null)
                    instance = new CacheRecordManager();
            }
        }
        return instance;
    }

    public CacheRecord getItem(String cacheName) {
        if (TextUtils.isEmpty(cacheName)) {
            return null;
        }
        EntryStore store = EntryStore.getInstance();
        if (CacheEnvironment.getInstance().database == null) {
            return null;
        }
        CacheRecord cached;
        synchronized (store.lock) {
            cached = store.memoryCache.get(String.valueOf(cacheName));
        }
        if (cached != null) {
            return cached;
        }
        Cursor cursor = CacheEnvironment.getInstance().database
                .query(StringDecryptor.decrypt(""), null, StringDecryptor.decrypt(""), new String[]{cacheName}, null,
                        null, null);
        if (cursor == null) {
            return null;
        }
        CacheRecord record = null;
        try {
            if (cursor.moveToNext()) {
                String groupKey = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String name = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String mimeType = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String url = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String content = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String md5 = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                Long updateTime = cursor.getLong(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                CacheRecord entry = new CacheRecord();
                entry.groupKey = groupKey;
                entry.cacheName = name;
                entry.mimeType = mimeType;
                entry.url = url;
                entry.content = content;
                entry.md5 = md5;
                entry.updateTime = updateTime;
                synchronized (store.lock) {
                    store.memoryCache.put(name, entry);
                }
                store.keys.add(name);
                record = entry;
            }
        } catch (Throwable e) {
            Logger2.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        } finally {
            cursor.close();
        }
        return record;
    }

    public final void fetchAndStore(final String url, final String groupKey, final String cacheName) {

        if (TextUtils.isEmpty(url)) return;
        JSONObject response = null;
        if (CacheEnvironment.getInstance().hostContext != null) {
            QueryRequest callback = CacheEnvironment.getInstance().hostContext.getStore();
            callback.url = url;
            DownloadInfo result = callback.execute();

            if (result != null) {
                try {
                    if (result.resumable && result.contentType != null)
                        response = new JSONObject(result.contentType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (response != null) {
            String mimeType = response.optString(StringDecryptor.decrypt(""));
            String md5 = response.optString(StringDecryptor.decrypt(""));
            String content = response.optString(StringDecryptor.decrypt(""));
            if (!TextUtils.isEmpty(mimeType) && !TextUtils.isEmpty(md5) && !TextUtils.isEmpty(content)) {
                CacheRecord record = new CacheRecord();
                record.groupKey = groupKey;
                record.cacheName = cacheName;
                record.mimeType = mimeType;
                record.url = url;
                record.content = content;
                record.md5 = md5;
                record.updateTime = System.currentTimeMillis();
                EntryStore.getInstance().save(record);
                trimCache();
                if (ValueChecks.isAvailable(md5)) {
                    record.md5 = md5;
                    CacheManager.getInstance().sync(true);
                }
            }
        }
    }

    public final void storeItem(String groupKey, String cacheName, String mimeType, String url, String content, String md5) {
        CacheRecord db = new CacheRecord();
        db.groupKey = groupKey;
        db.cacheName = cacheName;
        db.mimeType = mimeType;
        db.url = url;
        db.content = content;
        db.md5 = md5;
        db.updateTime = System.currentTimeMillis();

        EntryStore.getInstance().save(db);
        trimCache();
    }

    public final void trimCache() {
        if (CacheEnvironment.getInstance().hostContext == null) return;
        int maxCount = CacheEnvironment.getInstance().hostContext.getStatus();

        if (maxCount <= 0) maxCount = 100;

        EntryStore store = EntryStore.getInstance();
        List<CacheRecord> sets;
        if (CacheEnvironment.getInstance().database == null) {
            sets = null;
        } else {
            List<CacheRecord> records = new ArrayList<>();
            Cursor cursor = CacheEnvironment.getInstance().database
                    .query(StringDecryptor.decrypt(""), null, null, null, null, null, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String groupKey = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String cacheName = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String mimeType = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String url = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String content = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                        String md5 = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                        Long updateTime = cursor.getLong(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                        CacheRecord record = new CacheRecord();
                        record.groupKey = groupKey;
                        record.cacheName = cacheName;
                        record.mimeType = mimeType;
                        record.url = url;
                        record.content = content;
                        record.md5 = md5;
                        record.updateTime = updateTime;
                        records.add(record);
                        synchronized (store.lock) {
                            store.memoryCache.put(cacheName, record);
                        }
                        store.keys.add(cacheName);
                    }
                } catch (Throwable e) {
                    Logger2.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
                } finally {
                    cursor.close();
                }
            }
            sets = records;
        }
        if (sets == null) {
            return;
        }

        if (!sets.isEmpty() && maxCount < sets.size()) {
            TreeMap<Long, CacheRecord> map = new TreeMap<>();
            for (CacheRecord cacheModel : sets
            ) {
                map.put(cacheModel.updateTime, cacheModel);
            }

            // Remove the oldest entries so that about three quarters of the limit remain.
            final Set<String> delKeys = new HashSet<>();
            final int trim = (int) (sets.size() - (maxCount * 0.75F));
            int count = 0;
            for (Map.Entry<Long, CacheRecord> entry : map.entrySet()) {
                if (entry == null) continue;
                if (count >= trim) break;
                count++;
                entry.getKey();
                CacheRecord value = entry.getValue();
                if (value == null) continue;
                delKeys.add(value.cacheName);
            }

            try {
                EntryStore.getInstance().delete(delKeys);
            } catch (Throwable e) {
                Logger2.debugWithTag(StringDecryptor.decrypt(""), e.getMessage());
            }
            syncing.set(false);
        } else {
            Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + maxCount + StringDecryptor.decrypt("") + sets.size());
        }
    }
}
