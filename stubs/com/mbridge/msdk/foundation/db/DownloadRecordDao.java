// Stand-in for the Mintegral SDK's table of resource downloads.
package com.mbridge.msdk.foundation.db;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.DownloadRecord;

import java.util.List;

public final class DownloadRecordDao {
    private static DownloadRecordDao instance;
    private final List<DownloadRecord> rows;

    private DownloadRecordDao(CacheDatabase db) {
        rows = db.table("download_record");
    }

    public static synchronized DownloadRecordDao getInstance(CacheDatabase db) {
        if (instance == null) {
            instance = new DownloadRecordDao(db);
        }
        return instance;
    }

    public void insert(DownloadRecord record) {
        synchronized (rows) {
            rows.add(record);
        }
    }

    /** The latest record of the URL, or null. */
    public DownloadRecord find(String url) {
        synchronized (rows) {
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(rows.get(i).getUrl(), url)) {
                    return rows.get(i);
                }
            }
        }
        return null;
    }
}
