/*
 * Keeps native ad campaigns in a two-level database cache, scoped by the int unitId given at
 * construction. A save wipes both levels for the key and stores every campaign at level 1.
 * loadAndPromoteCampaigns serves level 1 while it is younger than the retry delay and otherwise
 * moves it to level 2. loadValidCampaigns serves level 2 while it is younger than the idle timeout
 * and otherwise deletes it. Both loaders return null when they serve nothing, so callers must
 * check for null.
 */
package com.mbridge.msdk.mbnative.cache;

import android.text.TextUtils;

import com.mbridge.msdk.config.SdkConfig;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.out.Campaign;

import app.log.LogFormatter;

import java.util.ArrayList;
import java.util.List;

public final class CampaignCache extends BaseCache {
    /**
     * Passed next to the string key to every query, delete and clear, so one instance only touches
     * rows tagged with this value.
     */
    private int unitId;
    private CampaignDao campaignDao;

    public CampaignCache(int unitId) {
        this.unitId = unitId;
        this.campaignDao = CampaignDao.getInstance(CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext()));
    }

    /**
     * Returns a new list of level-2 campaigns, or null when the query gives null or the rows are
     * stale. Stale rows are deleted here. An empty result is never stale and comes back as an
     * empty list.
     */
    @Override
    public final Object loadValidCampaigns(Object key, int adnum) {
        String unitId = (String) key;
        List<CampaignEx> emptyList = campaignDao.queryCampaigns(unitId, adnum, 2, this.unitId);
        List<Campaign> campaignList = null;
        if (emptyList != null) {
            if (isCacheExpired(emptyList, 2)) {
                campaignDao.deleteCampaigns(unitId, 2, this.unitId);
            } else {
                campaignList = new ArrayList<>();
                campaignList.addAll(emptyList);
            }
        }
        return campaignList;
    }

    /**
     * Returns fresh level-1 campaigns. When they are stale, each one is saved again as level 2 so
     * a later loadValidCampaigns can find it, and null is returned.
     */
    @Override
    public final Object loadAndPromoteCampaigns(Object key, int adnum) {
        String unitId = (String) key;
        List<CampaignEx> emptyList = campaignDao.queryCampaigns(unitId, adnum, 1, this.unitId);
        List<Campaign> campaignList = null;
        if (emptyList != null) {
            if (isCacheExpired(emptyList, 1)) {
                for (int i = 0; i < emptyList.size(); i++) {
                    CampaignEx campaignEx = emptyList.get(i);
                    campaignEx.setCacheLevel(2);
                    // 更新数据加载级别
                    campaignDao.saveCampaign(campaignEx, unitId, 1);
                }
            } else {
                campaignList = new ArrayList<>();
                campaignList.addAll(emptyList);
            }
        }
        return campaignList;
    }

    @Override
    public final void saveCampaigns(Object key, Object obj) {
        String unitId = (String) key;
        List<CampaignEx> campaignExList = (List<CampaignEx>) obj;
        if (!TextUtils.isEmpty(unitId) && campaignExList != null && campaignExList.size() > 0) {
            // Both levels are cleared before the new batch is written, so a key never mixes old
            // and new results. An empty key or list skips this, leaving the cache as it was.
            campaignDao.clearCampaigns(unitId, 1, this.unitId, false);
            campaignDao.clearCampaigns(unitId, 2, this.unitId, false);

            for (int i = 0; i < campaignExList.size(); i++) {
                CampaignEx campaignEx = campaignExList.get(i);
                campaignEx.setCacheLevel(1);
                campaignDao.saveCampaign(campaignEx, unitId, 1);
            }
        }
    }

    @Override
    public final void saveCampaignsForUnit(Object key, Object obj, String sessionId) {
        String unitId = (String) key;
        List<CampaignEx> campaignExList = (List<CampaignEx>) obj;
        // A non-empty sessionId sets the session flag on both clears; otherwise this behaves like
        // saveCampaigns.
        boolean isSession = !TextUtils.isEmpty(sessionId);
        if (!TextUtils.isEmpty(unitId) && campaignExList != null && campaignExList.size() > 0) {
            campaignDao.clearCampaigns(unitId, 1, this.unitId, isSession);
            campaignDao.clearCampaigns(unitId, 2, this.unitId, isSession);

            for (int i = 0; i < campaignExList.size(); i++) {
                CampaignEx campaignEx = campaignExList.get(i);
                campaignEx.setCacheLevel(1);
                campaignDao.saveCampaign(campaignEx, unitId, 1);
            }
        }
    }

    /**
     * Age comes from the first campaign's timestamp only. Example: a retry delay of 300 gives
     * 300000 ms, so a level-1 batch stored 400000 ms ago is stale. A null or empty list is never
     * stale.
     */
    private boolean isCacheExpired(List<CampaignEx> campaignList, int cacheLevel) {
        if (campaignList != null && campaignList.size() > 0) {
            long currentTime = System.currentTimeMillis();
            long cacheTime = campaignList.get(0).getTimestamp();
            long duration = 0;
            // Any other level leaves duration at 0, so anything stored before now counts as stale.
            // A missing ad setting falls back to the default setting.
            switch (cacheLevel) {
                case 1:
                    SdkConfig sdkConfig = LogFormatter.getAdInstance(SettingCacheManager.getInstance());
                    sdkConfig = sdkConfig == null ? SettingCacheManager.getInstance().createDefaultSetting() : sdkConfig;
                    duration = sdkConfig.getRetryDelay() * 1000L;
                    break;
                case 2:
                    SdkConfig sdkConfig2 = LogFormatter.getAdInstance(SettingCacheManager.getInstance());
                    sdkConfig2 = sdkConfig2 == null ? SettingCacheManager.getInstance().createDefaultSetting() : sdkConfig2;
                    duration = sdkConfig2.getIdleTimeout() * 1000L;
                    break;
            }
            long timeDiff = currentTime - cacheTime;
            if (timeDiff > duration) {
                return true;
            }
        }
        return false;
    }

    /**
     * Despite the name, this deletes the campaign's row when the DAO finds it at its current cache
     * level. A campaign that is not a CampaignEx fails the cast, and the catch absorbs that.
     */
    @Override
    public final void updateCampaignCache(String unitId, Campaign campaign, String sessionId) {
        boolean isSession = !TextUtils.isEmpty(sessionId);
        if (campaign != null && !TextUtils.isEmpty(unitId)) {
            try {
                CampaignEx campaignEx = (CampaignEx) campaign;
                if (campaignDao.containsCampaign(campaignEx.getId(), campaignEx.getTab(), unitId, campaignEx.getCacheLevel(), campaignEx.getType(), isSession)) {
                    campaignDao.deleteCampaign(campaignEx.getId(), unitId, campaignEx.getCacheLevel(), this.unitId, isSession);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
