// Stand-in for the Mintegral SDK's table of campaigns shown per request (the ids kept in CampaignCacheUtil).
package com.mbridge.msdk.foundation.db;

import com.mbridge.msdk.foundation.same.cache.CampaignCacheUtil;

import java.util.List;

public final class RecordDao {
    private static RecordDao instance;

    private RecordDao(CacheDatabase db) {
    }

    public static synchronized RecordDao getInstance(CacheDatabase db) {
        if (instance == null) {
            instance = new RecordDao(db);
        }
        return instance;
    }

    /** Forgets the campaign in every unit's no-order list. */
    public void deleteByCampaignId(String campaignId) {
        if (CampaignCacheUtil.campaignIds == null || campaignId == null) {
            return;
        }
        for (List<String> ids : CampaignCacheUtil.campaignIds.values()) {
            ids.remove(campaignId);
        }
    }
}
