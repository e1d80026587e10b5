// Stand-in for the Mintegral SDK's frequency cap table.
package com.mbridge.msdk.foundation.db;

import com.mbridge.msdk.foundation.entity.FrequencyCapEntity;

import java.util.Iterator;
import java.util.List;

public final class FrequencyCapDao {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static FrequencyCapDao instance;
    private final List<FrequencyCapEntity> rows;

    private FrequencyCapDao(CacheDatabase db) {
        rows = db.table("frequency_cap");
    }

    public static synchronized FrequencyCapDao getInstance(CacheDatabase db) {
        if (instance == null) {
            instance = new FrequencyCapDao(db);
        }
        return instance;
    }

    public void insert(FrequencyCapEntity entity) {
        synchronized (rows) {
            rows.add(entity);
        }
    }

    public boolean exists(String campaignId) {
        synchronized (rows) {
            for (FrequencyCapEntity entity : rows) {
                if (campaignId != null && campaignId.equals(entity.getCampaignId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Counts one more show of the campaign. */
    public void addImpression(String campaignId) {
        synchronized (rows) {
            for (FrequencyCapEntity entity : rows) {
                if (campaignId != null && campaignId.equals(entity.getCampaignId())) {
                    entity.setImpressionCount(entity.getImpressionCount() + 1);
                }
            }
        }
    }

    /** Drops the records older than a day. */
    public void cleanUp() {
        long now = System.currentTimeMillis();
        synchronized (rows) {
            for (Iterator<FrequencyCapEntity> it = rows.iterator(); it.hasNext(); ) {
                if (now - it.next().getTimestamp() > DAY_MILLIS) {
                    it.remove();
                }
            }
        }
    }
}
