// Stand-in for the Mintegral SDK's table of downloaded videos.
package com.mbridge.msdk.foundation.db;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.DownloadRecord;

import java.util.Iterator;
import java.util.List;

public final class VideoDao {
    private static VideoDao instance;
    private final List<DownloadRecord> rows;

    private VideoDao(CacheDatabase db) {
        rows = db.table("download_record");
    }

    public static synchronized VideoDao getInstance(CacheDatabase db) {
        if (instance == null) {
            instance = new VideoDao(db);
        }
        return instance;
    }

    public void deleteByUrl(String url) {
        synchronized (rows) {
            for (Iterator<DownloadRecord> it = rows.iterator(); it.hasNext(); ) {
                if (TextUtils.equals(it.next().getUrl(), url)) {
                    it.remove();
                }
            }
        }
    }
}
