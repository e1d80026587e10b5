/*
 * Manages a per-user store of cached ad campaigns through one shared CampaignDao, offering insert,
 * query, expiry and trimming by ad unit. Reads filter by ready state and by age: a campaign's own
 * lifetime in seconds is used when positive, otherwise a fallback from the SDK setting's idle
 * timeout or the cache config's retry seconds. Age is always now minus the stored timestamp in
 * milliseconds, with second-based limits multiplied by 1000. Deletions go through
 * deleteCampaignById, and it shares the instance lock with trimCampaigns and clearByTime so these
 * calls never overlap. Most methods catch exceptions, print them and return null, zero or nothing.
 */
package com.mbridge.msdk.videocommon.cache;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.config.SdkConfig;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignRecord;
import com.mbridge.msdk.foundation.same.cache.CampaignCacheUtil;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.videocommon.NoticeSender;
import com.mbridge.msdk.videocommon.cache2.CacheConfig;
import com.mbridge.msdk.videocommon.cache2.ConfigManager;

import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lazily created singleton; the DAO is bound once, using the context available at first access.
 */
public class CampaignCache {
    private static final String TAG = "";
    private static CampaignCache instance;
    private CampaignDao campaignDb;

    private CampaignCache() {
        try {
            Context context = DeviceInfoManager.getInstance().getContext();
            // Without a context campaignDb stays null for the life of the singleton;
            // saveCampaigns, cacheCampaigns and removeCampaign check for this, while the other
            // methods rely on their catch blocks.
            if (context != null) {
                this.campaignDb = CampaignDao.getInstance(CacheDatabase.getInstance(context));
            } else {
                Logger2.logDebug(TAG, StringDecryptor.decrypt(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized CampaignCache getInstance() {
        if (instance == null) {
            instance = new CampaignCache();
        }
        return instance;
    }

    public final void saveCampaignsForUnit(final String str, final String str2, List<CampaignEx> list) {
        try {
            if (!TextUtils.isEmpty(str2)) {
                if (list != null && list.size() > 0) {
                    // Inserts with 0 as the last DAO argument; nothing is stored for an empty
                    // second argument or an empty or null list.
                    this.campaignDb.insert(list, str, str2, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int countReadyCampaigns(String str, int i, boolean z, String str2) {
        ArrayList<CampaignEx> arrayList;
        try {
            if (!TextUtils.isEmpty(str)) {
                arrayList = new ArrayList<>();
                // The boolean picks the DAO query: true filters by str2, false uses the overload
                // with a false flag.
                List<CampaignEx> query = z ? this.campaignDb.query(str, 0, 0, i, str2) : this.campaignDb.query(str, 0, 0, i, false);
                if (query != null) {
                    for (CampaignEx next : query) {
                        // Only entries whose ready state is 0 are counted; an empty unit id or any
                        // exception gives 0.
                        if (next != null && next.getReadyState() == 0) {
                            arrayList.add(next);
                        }
                    }
                }
                int size = arrayList.size();
                return size;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return 0;
    }

    public final List<CampaignEx> getPlayableCampaigns(String str, int i, boolean z, String str2) {
        ArrayList<CampaignEx> arrayList = null;
        try {
            String userId = DeviceInfoManager.getInstance().getUserId();
            // The setting is loaded before the unit id is checked, so an empty id still costs a
            // settings read.
            SdkConfig loadSetting = SettingCacheManager.getInstance().loadSetting(userId);
            // Idle timeout is in seconds and is converted to milliseconds; with no stored setting
            // the default setting's value is used.
            long idleTimeout = (loadSetting != null ? loadSetting.getIdleTimeout() : SettingCacheManager.getInstance().createDefaultSetting().getIdleTimeout()) * 1000L;
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            List<CampaignEx> query = z ? this.campaignDb.query(str, 0, 0, i, str2) : this.campaignDb.query(str, 0, 0, i, false);
            long currentTimeMillis = System.currentTimeMillis();
            if (query != null) {
                arrayList = new ArrayList<>();
                for (CampaignEx next : query) {
                    if (next != null && next.getReadyState() == 0) {
                        // Example: plctb 0 and idle timeout 3600 give a 3,600,000 ms limit, so a
                        // campaign stored 1,000,000 ms ago is kept and one stored 4,000,000 ms ago
                        // is dropped; plctb 60 instead limits it to 60,000 ms whatever the idle
                        // timeout.
                        long plctb = next.getPlctb() * 1000L;
                        long timestamp = currentTimeMillis - next.getTimestamp();
                        // A campaign's own lifetime wins; otherwise the setting's idle timeout applies.
                        if ((plctb <= 0 && idleTimeout >= timestamp) || (plctb > 0 && plctb >= timestamp)) {
                            arrayList.add(next);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    public final List<CampaignEx> getCampaigns(String str, int i) {
        ArrayList<CampaignEx> arrayList = null;
        try {
            if (!TextUtils.isEmpty(str)) {
                List<CampaignEx> query = this.campaignDb.query(str, 0, 0, i);
                if (query != null) {
                    arrayList = new ArrayList<>();
                    for (CampaignEx next : query) {
                        // Null entries from the DAO are dropped; the result is null for an empty
                        // unit id, a null query or a failure before the list was made.
                        if (next != null) {
                            arrayList.add(next);
                        }
                    }
                }
            }
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        }
    }

    public final void saveCampaigns(String str, List<CampaignEx> list, String str2, int i) {
        // All four checks must pass and the DAO must exist, otherwise the call does nothing and
        // reports no failure.
        if (!TextUtils.isEmpty(str) && list != null && list.size() > 0 && !TextUtils.isEmpty(str2)) {
            if (this.campaignDb != null) {
                this.campaignDb.insert(str, list, str2, i);
            }
        }
    }

    public final List<CampaignEx> queryCampaigns(String str, int i, boolean z) {
        try {
            if (!TextUtils.isEmpty(str)) {
                // Returns the DAO result unfiltered, with no ready-state or age check, and null on
                // an empty id or any exception.
                return this.campaignDb.query(str, 0, 0, i, z);
            }
            return null;
        } catch (Exception e) {
            Logger2.logDebug(TAG, e.getLocalizedMessage());
            return null;
        }
    }

    public final void cacheCampaigns(String str, List<CampaignEx> list) {
        if (!TextUtils.isEmpty(str) && list != null && list.size() > 0 && this.campaignDb != null) {
            // Uses insertAll, a different DAO path from the two save methods; empty input or a
            // missing DAO is ignored.
            this.campaignDb.insertAll(str, list);
        }
    }

    public final void clearExpiredCampaigns(String str) {
        ConcurrentHashMap<String, CampaignRecord> recordMap;
        try {
            // Only units with at least one stored record go on; the setting supplies the fallback
            // lifetime for records without their own.
            if (!TextUtils.isEmpty(str) && (recordMap = this.campaignDb.getRecordMap(str)) != null && recordMap.size() > 0) {
                String userId = DeviceInfoManager.getInstance().getUserId();
                SdkConfig loadSetting = SettingCacheManager.getInstance().loadSetting(userId);
                if (loadSetting == null) {
                    loadSetting = SettingCacheManager.getInstance().createDefaultSetting();
                }
                long idleTimeout = loadSetting != null ? loadSetting.getIdleTimeout() : 0L;
                long currentTimeMillis = System.currentTimeMillis();
                for (CampaignRecord campaignRecord : recordMap.values()) {
                    if (campaignRecord != null) {
                        long expireSeconds = campaignRecord.getExpireSeconds();
                        // A record's own expiry in seconds wins when positive; otherwise the idle
                        // timeout applies, and a missing setting gives 0, which expires the record
                        // at once.
                        if (expireSeconds <= 0) {
                            expireSeconds = idleTimeout;
                        }
                        // Example: expireSeconds 0, idle timeout 1800 and timestamp T give an
                        // expiry of T + 1,800,000 ms, so the record is deleted once the clock
                        // passes that.
                        long timestamp = (expireSeconds * 1000L) + campaignRecord.getTimestamp();
                        // Records without a campaign id are skipped, since deletion is keyed by
                        // that id.
                        if (timestamp < currentTimeMillis && !TextUtils.isEmpty(campaignRecord.getCampaignId())) {
                            deleteCampaignById(str, campaignRecord.getCampaignId());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void removeCampaign(String str, String str2) {
        if (this.campaignDb != null && !TextUtils.isEmpty(str)) {
            // Marks the campaign used through the DAO rather than deleting it; only the unit id is
            // checked, so str2 is passed on as is.
            this.campaignDb.markUsed(str, str2);
        }
    }

    public final List<CampaignEx> getReadyCampaigns(String str, int i, boolean z) {
        // The empty string matters only when the flag is true, where it is the filter value for
        // the DAO query.
        return getLoadedCampaigns(str, i, z, "");
    }

    public final List<CampaignEx> getLoadedCampaigns(String str, int i, boolean z, String str2) {
        ArrayList<CampaignEx> arrayList = null;
        long j = 0;
        try {
            CacheConfig config = ConfigManager.getInstance().getConfig();
            if (config != null) {
                // Retry seconds act as the fallback age limit for campaigns with no positive plct;
                // with no config the fallback is 0, so such campaigns pass only at an age of zero
                // or less.
                j = config.getRetrySeconds();
            }
            if (!TextUtils.isEmpty(str)) {
                List<CampaignEx> query = z ? this.campaignDb.query(str, 0, 0, i, str2) : this.campaignDb.query(str, 0, 0, i, false);
                long currentTimeMillis = System.currentTimeMillis();
                if (query != null) {
                    arrayList = new ArrayList<>();
                    for (CampaignEx next : query) {
                        // Unlike the other reads, a campaign that is not ready still qualifies
                        // when its load-timeout state is 1.
                        if (next != null && (next.getReadyState() == 0 || next.getLoadTimeoutState() == 1)) {
                            long plct = next.getPlct() * 1000L;
                            long timestamp = currentTimeMillis - next.getTimestamp();
                            if ((plct > 0 && plct >= timestamp) || (plct <= 0 && j >= timestamp)) {
                                arrayList.add(next);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    public final synchronized void trimCampaigns(String str, int i) {
        try {
            SdkConfig loadSetting = SettingCacheManager.getInstance().loadSetting(DeviceInfoManager.getInstance().getUserId());
            if (loadSetting == null) {
                loadSetting = SettingCacheManager.getInstance().createDefaultSetting();
            }
            // The setting's log level drives trimming: 0 disables it entirely, 2 passes true as
            // the DAO flag, and any other non-zero value passes false.
            int logLevel = loadSetting.getLogLevel();
            if (logLevel != 0) {
                List<CampaignEx> queryReadyCampaigns = this.campaignDb.queryReadyCampaigns(str, i, logLevel == 2);
                if (queryReadyCampaigns != null && queryReadyCampaigns.size() > 0) {
                    for (CampaignEx next : queryReadyCampaigns) {
                        String requestIdNotice = next.getRequestIdNotice();
                        String id = next.getId();
                        // One notice is sent per ready campaign before it is trimmed, built from
                        // unit id, campaign id, request-id notice and entry URL joined by fixed
                        // separators.
                        NoticeSender.send(next.getCampaignUnitId() + StringDecryptor.decrypt("") + id + StringDecryptor.decrypt("") + requestIdNotice + StringDecryptor.decrypt("") + next.getCMPTEntryUrl());
                    }
                }
                this.campaignDb.trim(str, i, logLevel == 2);
            }
        } catch (Exception e) {
            Logger2.logDebug(TAG, e.getMessage());
        }
    }

    public final void trimOldCampaigns(String str, int i) {
        try {
            List<CampaignRecord> records = this.campaignDb.getRecords(str);
            if (records != null && records.size() > 0) {
                // Deletes the first records.size() minus i records in DAO order, keeping the last
                // i; for example five records with i = 2 delete indexes 0, 1 and 2.
                int size = records.size() - i;
                if (size > 0) {
                    for (int i2 = 0; i2 < size; i2++) {
                        String campaignId = records.get(i2).getCampaignId();
                        deleteCampaignById(str, campaignId);
                        // The request record keyed by this campaign id is also dropped, so it does
                        // not outlive the deleted campaign.
                        CampaignCacheUtil.removeRequestRecord(str, records.get(i2).getCampaignId());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final List<CampaignEx> filterValidCampaigns(List<CampaignEx> list) {
        ArrayList<CampaignEx> arrayList = null;
        if (list != null) {
            try {
                CacheConfig config = ConfigManager.getInstance().getConfig();
                // Same age rule as getLoadedCampaigns but without the ready-state check; a null or
                // empty input list returns null.
                long retrySeconds = config != null ? config.getRetrySeconds() : 0L;
                long currentTimeMillis = System.currentTimeMillis();
                if (list.size() > 0) {
                    arrayList = new ArrayList<>();
                    for (CampaignEx next : list) {
                        if (next != null) {
                            long plct = next.getPlct() * 1000L;
                            long timestamp = currentTimeMillis - next.getTimestamp();
                            if ((plct > 0 && plct >= timestamp) || (plct <= 0 && retrySeconds >= timestamp)) {
                                arrayList.add(next);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    public final synchronized void deleteCampaignById(String str, String str2) {
        try {
            // The DAO takes the campaign id first and the unit id second, the reverse of this
            // method's parameters.
            this.campaignDb.removeRecord(str2, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final List<CampaignRecord> getCampaignsByUnit(String str) {
        List<CampaignRecord> list = null;
        try {
            if (!TextUtils.isEmpty(str)) {
                list = this.campaignDb.getRecords(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public final void markCampaignShown(CampaignEx campaignEx, String str) {
        try {
            if (campaignEx != null) {
                if (!TextUtils.isEmpty(str)) {
                    // Bid campaigns first lose their request record, keyed by request id, before
                    // the DAO marks the campaign shown.
                    if (campaignEx.isBidCampaign()) {
                        CampaignCacheUtil.removeRequestRecord(str, campaignEx.getRequestId());
                    }
                    this.campaignDb.markShown(campaignEx.getId(), str, campaignEx.isBidCampaign(), campaignEx.getRequestId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void deleteCampaign(CampaignEx campaignEx) {
        try {
            if (campaignEx != null) {
                if (!TextUtils.isEmpty(campaignEx.getId())) {
                    // Deletes by campaign id and request id together; a campaign with an empty id
                    // is left alone.
                    this.campaignDb.deleteById(campaignEx.getId(), campaignEx.getRequestId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final synchronized void clearByTime(long j, String str) {
        try {
            // Both arguments go to the DAO unchanged; holding the instance lock keeps this from
            // running alongside trims or single deletions.
            this.campaignDb.clearByTime(j, str);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logDebug(TAG, e.getMessage());
        }
    }
}
