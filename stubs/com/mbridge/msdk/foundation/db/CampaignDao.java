// Stand-in for the Mintegral SDK's campaign table: cached ads per unit with their cache level, ad type, request
// key and show state.
package com.mbridge.msdk.foundation.db;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CacheResult;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignRecord;
import com.mbridge.msdk.foundation.same.cache.CampaignCacheUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class CampaignDao {
    /** Key of the ads kept until their resource notices are sent. */
    public static final String PENDING_NOTICE = "pending_notice";
    private static CampaignDao instance;
    private final List<Row> rows;

    private static final class Row {
        final CampaignEx campaign;
        final String unitId;
        final String key;
        int level;
        final int type;
        boolean shown;
        final long time = System.currentTimeMillis();

        Row(CampaignEx campaign, String unitId, String key, int level, int type) {
            this.campaign = campaign;
            this.unitId = unitId;
            this.key = key == null ? "" : key;
            this.level = level;
            this.type = type;
        }
    }

    private CampaignDao(CacheDatabase db) {
        rows = db.table("campaign");
    }

    public static synchronized CampaignDao getInstance(CacheDatabase db) {
        if (instance == null) {
            instance = new CampaignDao(db);
        }
        return instance;
    }

    public static CampaignDao getInstance(Context context) {
        return getInstance(CacheDatabase.getInstance(context));
    }

    private void add(String unitId, List<CampaignEx> campaigns, String key, int level, int type) {
        if (campaigns == null) {
            return;
        }
        synchronized (rows) {
            for (CampaignEx campaign : campaigns) {
                if (campaign == null) {
                    continue;
                }
                remove(campaign.getId(), unitId);
                rows.add(new Row(campaign, unitId, key, level, type));
            }
        }
    }

    private void remove(String id, String unitId) {
        synchronized (rows) {
            for (Iterator<Row> it = rows.iterator(); it.hasNext(); ) {
                Row row = it.next();
                if (TextUtils.equals(row.campaign.getId(), id) && TextUtils.equals(row.unitId, unitId)) {
                    it.remove();
                }
            }
        }
    }

    private List<CampaignEx> select(String unitId, Integer level, Integer type, String key, boolean unshownOnly, int limit) {
        List<CampaignEx> result = new ArrayList<>();
        synchronized (rows) {
            for (Row row : rows) {
                if (!TextUtils.equals(row.unitId, unitId) || (level != null && row.level != level)
                        || (type != null && type != 0 && row.type != type) || (key != null && !key.equals(row.key))
                        || (unshownOnly && row.shown)) {
                    continue;
                }
                result.add(row.campaign);
                if (limit > 0 && result.size() >= limit) {
                    break;
                }
            }
        }
        return result;
    }

    public void insert(List<CampaignEx> campaigns, String unitId, String key, int type) {
        add(unitId, campaigns, key, 0, type);
    }

    public void insert(String unitId, List<CampaignEx> campaigns, String key, int type) {
        add(unitId, campaigns, key, 0, type);
    }

    public void insertAll(String unitId, List<CampaignEx> campaigns) {
        add(unitId, campaigns, "", 0, 0);
    }

    public void saveCampaign(CampaignEx campaign, String unitId, int level) {
        add(unitId, Collections.singletonList(campaign), "", campaign.getCacheLevel() > 0 ? campaign.getCacheLevel() : level, 0);
    }

    /** The unit's unshown campaigns of the ad type (0 any). */
    public List<CampaignEx> query(String unitId, int offset, int limit, int type) {
        return select(unitId, null, type, null, true, limit);
    }

    /** The unit's unshown campaigns bought with the bid token. */
    public List<CampaignEx> query(String unitId, int offset, int limit, int type, String bidToken) {
        return select(unitId, null, type, bidToken == null ? "" : bidToken, true, limit);
    }

    /** The unit's unshown campaigns, bid ones or the others. */
    public List<CampaignEx> query(String unitId, int offset, int limit, int type, boolean bid) {
        List<CampaignEx> result = new ArrayList<>();
        for (CampaignEx campaign : select(unitId, null, type, null, true, 0)) {
            if (campaign.isBidCampaign() == bid) {
                result.add(campaign);
            }
        }
        return result;
    }

    public List<CampaignEx> queryCampaigns(String unitId, int count, int level, int type) {
        return select(unitId, level, type, null, false, count);
    }

    public List<CampaignEx> queryReadyCampaigns(String unitId, int type, boolean bid) {
        return query(unitId, 0, 0, type, bid);
    }

    /** Drops the unit's shown campaigns of the type. */
    public void trim(String unitId, int type, boolean bid) {
        synchronized (rows) {
            for (Iterator<Row> it = rows.iterator(); it.hasNext(); ) {
                Row row = it.next();
                if (TextUtils.equals(row.unitId, unitId) && (type == 0 || row.type == type)
                        && row.campaign.isBidCampaign() == bid && row.shown) {
                    it.remove();
                }
            }
        }
    }

    public boolean containsCampaign(String id, int tab, String unitId, int level, int type, boolean session) {
        synchronized (rows) {
            for (Row row : rows) {
                if (TextUtils.equals(row.campaign.getId(), id) && TextUtils.equals(row.unitId, unitId) && row.level == level) {
                    return true;
                }
            }
        }
        return false;
    }

    public void deleteCampaign(String id, String unitId, int level, int type, boolean session) {
        synchronized (rows) {
            for (Iterator<Row> it = rows.iterator(); it.hasNext(); ) {
                Row row = it.next();
                if (TextUtils.equals(row.campaign.getId(), id) && TextUtils.equals(row.unitId, unitId) && row.level == level) {
                    it.remove();
                }
            }
        }
    }

    public void deleteCampaigns(String unitId, int level, int type) {
        clearCampaigns(unitId, level, type, false);
    }

    public void clearCampaigns(String unitId, int level, int type, boolean session) {
        synchronized (rows) {
            for (Iterator<Row> it = rows.iterator(); it.hasNext(); ) {
                Row row = it.next();
                if (TextUtils.equals(row.unitId, unitId) && row.level == level && (type == 0 || row.type == type)) {
                    it.remove();
                }
            }
        }
    }

    /** Drops the unit's campaigns kept under the key, or all of them when the key is empty. */
    public void clearRecords(String unitId, String key) {
        synchronized (rows) {
            for (Iterator<Row> it = rows.iterator(); it.hasNext(); ) {
                Row row = it.next();
                if (TextUtils.equals(row.unitId, unitId) && (TextUtils.isEmpty(key) || key.equals(row.key))) {
                    it.remove();
                }
            }
        }
    }

    public void clearByTime(long maxAgeMillis, String unitId) {
        long now = System.currentTimeMillis();
        synchronized (rows) {
            for (Iterator<Row> it = rows.iterator(); it.hasNext(); ) {
                Row row = it.next();
                if (TextUtils.equals(row.unitId, unitId) && now - row.time > maxAgeMillis) {
                    it.remove();
                }
            }
        }
    }

    public void markUsed(String unitId, String id) {
        markShown(id, unitId, false, null);
    }

    public void markShown(String id, String unitId, boolean bid, String requestId) {
        synchronized (rows) {
            for (Row row : rows) {
                if (TextUtils.equals(row.campaign.getId(), id) && TextUtils.equals(row.unitId, unitId)) {
                    row.shown = true;
                }
            }
        }
    }

    public void removeRecord(String id, String unitId) {
        remove(id, unitId);
    }

    public void deleteById(String id, String requestId) {
        synchronized (rows) {
            for (Iterator<Row> it = rows.iterator(); it.hasNext(); ) {
                CampaignEx campaign = it.next().campaign;
                if (TextUtils.equals(campaign.getId(), id) && TextUtils.equals(campaign.getRequestId(), requestId)) {
                    it.remove();
                }
            }
        }
    }

    /** One record per cached campaign of the unit, oldest first. */
    public List<CampaignRecord> getRecords(String unitId) {
        List<CampaignRecord> records = new ArrayList<>();
        synchronized (rows) {
            for (Row row : rows) {
                if (TextUtils.equals(row.unitId, unitId)) {
                    CampaignRecord record = new CampaignRecord();
                    record.setCampaignIds(new ArrayList<>(Collections.singletonList(row.campaign.getId())));
                    record.setAvailableAmount(row.campaign.getPlct());
                    record.setRequestId(row.campaign.getRequestId());
                    records.add(record);
                }
            }
        }
        return records;
    }

    public ConcurrentHashMap<String, CampaignRecord> getRecordMap(String unitId) {
        ConcurrentHashMap<String, CampaignRecord> map = new ConcurrentHashMap<>();
        for (CampaignRecord record : getRecords(unitId)) {
            map.put(record.getCampaignId(), record);
        }
        return map;
    }

    /** The notice held for the request, as the impression URLs need it. */
    public List<CacheResult> queryCacheResults(String unitId, String requestId) {
        return Collections.singletonList(CampaignCacheUtil.getNotice(requestId, unitId));
    }

    public int countByRequestId(String requestId) {
        int count = 0;
        synchronized (rows) {
            for (Row row : rows) {
                if (TextUtils.equals(row.campaign.getRequestId(), requestId)) {
                    count++;
                }
            }
        }
        return count;
    }
}
