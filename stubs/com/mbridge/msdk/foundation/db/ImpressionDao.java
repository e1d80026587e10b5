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

    /** Records that the ad was shown now. */
    public void recordImpression(String campaignId) {
        ImpressionRecord record = new ImpressionRecord();
        record.setUnitId(campaignId);
        record.setTime(System.currentTimeMillis());
        insert(record);
    }
}
