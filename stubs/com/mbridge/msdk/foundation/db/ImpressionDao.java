// Stand-in for the Mintegral SDK's impression table.
package com.mbridge.msdk.foundation.db;

import com.mbridge.msdk.foundation.entity.ImpressionRecord;

import java.util.List;

public final class ImpressionDao {
    private static ImpressionDao instance;
    private final List<ImpressionRecord> rows;

    private ImpressionDao(CacheDatabase db) {
        rows = db.table("impression");
    }

    public static synchronized ImpressionDao getInstance(CacheDatabase db) {
        if (instance == null) {
            instance = new ImpressionDao(db);
        }
        return instance;
    }

    public void insert(ImpressionRecord record) {
        synchronized (rows) {
            rows.add(record);
        }
    }

    /** True when the key was shown at least limit times in the last day (a limit of 0 or less never caps). */
    public boolean exceedsLimit(String key, int limit) {
        if (limit <= 0) {
            return false;
        }
        long since = System.currentTimeMillis() - 24L * 60 * 60 * 1000;
        int shows = 0;
        synchronized (rows) {
            for (ImpressionRecord record : rows) {
                if (key != null && key.equals(record.getUnitId()) && record.getTime() >= since) {
                    shows++;
                }
            }
        }
        return shows >= limit;
    }

    /** Records that the ad (or unit) with this key was shown now. */
    public void recordImpression(String key) {
        ImpressionRecord record = new ImpressionRecord();
        record.setUnitId(key);
        record.setTime(System.currentTimeMillis());
        insert(record);
    }
}
