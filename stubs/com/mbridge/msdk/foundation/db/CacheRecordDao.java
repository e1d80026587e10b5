// Stand-in for the Mintegral SDK's table of stored reward reports.
package com.mbridge.msdk.foundation.db;

import com.mbridge.msdk.foundation.entity.CacheRecord;

import java.util.List;

public final class CacheRecordDao {
    private static CacheRecordDao instance;
    private final List<CacheRecord> rows;

    private CacheRecordDao(CacheDatabase db) {
        rows = db.table("cache_record");
    }

    public static synchronized CacheRecordDao getInstance(CacheDatabase db) {
        if (instance == null) {
            instance = new CacheRecordDao(db);
        }
        return instance;
    }

    public void insert(CacheRecord record) {
        synchronized (rows) {
            rows.add(record);
        }
    }
}
