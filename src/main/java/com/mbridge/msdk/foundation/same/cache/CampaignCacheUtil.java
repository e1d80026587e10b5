/*
 * Holds process-wide static stores of campaign state. There is a history of campaign records per
 * source and key, capped at 20 items. There are also retry records per placement and unit, ordered
 * campaign-id lists per ad spot trimmed to a given stack size, and notice ids keyed by request id
 * and then ad spot id. The concurrent maps are created lazily by their add methods, and readers
 * treat a null map as empty. `getRecordMap` sends a source string to one of seven history maps,
 * which `addCampaignRecord` fills and `getRecordsJson` turns into JSON. The history maps are plain
 * `HashMap`s with no locking of their own.
 */
package com.mbridge.msdk.foundation.same.cache;

import android.text.TextUtils;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.entity.CacheResult;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignRecord;
import com.mbridge.msdk.foundation.same.record.RecordItem;
import com.mbridge.msdk.foundation.tools.DataValidator;
import com.mbridge.msdk.foundation.tools.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CampaignCacheUtil{
    /**
     * Maps placement id to unit id to `CampaignRecord`. It is null until `addRequestRecord` or
     * `getRequestRecords` creates it.
     */
    public static ConcurrentHashMap<String, ConcurrentHashMap<String, CampaignRecord>> requestRecords;
    /**
     * Ad spot id to campaign ids, oldest at index 0. `addCampaignId` appends at the end and trims
     * from the front.
     */
    public static ConcurrentHashMap<String, CopyOnWriteArrayList<String>> campaignIds; //no order,get it and remove it
    //key:requestId, key:adspotid,
    public static ConcurrentHashMap<String, ConcurrentHashMap<String, String>> noticeMaps;
    private static final String TAG = "";

    public static Map<String, Long> timestamps = new HashMap<String, Long>();
    public static Map<String, List<RecordItem>> recordsA = new HashMap<String, List<RecordItem>>();
    /**
     * `recordsB` through `recordsH` are the per-source histories that `getRecordMap` chooses
     * between: key to list of items, oldest first.
     */
    public static Map<String, List<RecordItem>> recordsB = new HashMap<String, List<RecordItem>>();
    public static Map<String, List<RecordItem>> recordsC = new HashMap<String, List<RecordItem>>();
    public static Map<String, List<RecordItem>> recordsD = new HashMap<String, List<RecordItem>>();
    public static Map<String, List<RecordItem>> recordsE = new HashMap<String, List<RecordItem>>();
    public static Map<String, List<RecordItem>> recordsF = new HashMap<String, List<RecordItem>>();
    public static Map<String, List<RecordItem>> recordsG = new HashMap<String, List<RecordItem>>();
    public static Map<String, List<RecordItem>> recordsH = new HashMap<String, List<RecordItem>>();


    /**
     * Nothing is stored when the source maps to no history, the campaign is null or its id is
     * empty. Any exception is logged and swallowed.
     */
    public static void addCampaignRecord(String key, CampaignEx campaign, String source) {
        Map<String, List<RecordItem>> tmp = getRecordMap(source);
        if (campaign == null || tmp == null) {
            return;
        } else {
            try {
                if (TextUtils.isEmpty(campaign.getId())) {
                    return;
                }
                RecordItem recordItem = new RecordItem(campaign.getId(), campaign.getRequestIdNotice());
                List<RecordItem> result = null;
                if (tmp.containsKey(key)) {
                    result = tmp.get(key);
                    if (result != null) {
                        // Keeps at most 20 items per key. A full list drops index 0 before the
                        // append, so 20 becomes 19 and then 20 again, with the newest last.
                        if (result.size() == 20)
                            result.remove(0);

                    }
                    if (result != null) {
                        result.add(recordItem);
                    }

                } else {
                    // The first item for a key starts a fresh list.
                    result = new ArrayList<>();
                    result.add(recordItem);
                    tmp.put(key, result);
                }
            } catch (Throwable e) {
                Logger2.logThrowable(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * An empty unit id drops the whole placement entry. Otherwise only that unit's record is
     * removed.
     */
    public static void removeRequestRecord(String placementId, String unitId) {
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        if (requestRecords != null && requestRecords.containsKey(placementId)) {
            if (TextUtils.isEmpty(unitId)) {
                requestRecords.remove(placementId);
            } else {
                Map<String, CampaignRecord> tmp = requestRecords.get(placementId);
                if (tmp != null && tmp.containsKey(unitId)) {
                    tmp.remove(unitId);
                }
            }
        }

    }


    /**
     * Peek next campaignid,if current doesn't exist return ""
     *
     * @param adSpotId
     * @return
     */
    public static String peekCampaignId(String adSpotId) {
        if (TextUtils.isEmpty(adSpotId)) {
            return "";
        }
        String returnId = "";
        if (campaignIds != null && campaignIds.containsKey(adSpotId)) {
            CopyOnWriteArrayList campaignIdList = campaignIds.get(adSpotId);
            if (campaignIdList != null && campaignIdList.size() > 0) {
                // The id is read but not removed, so repeated peeks return the same id until
                // `removeFirstCampaignId` drops it.
                returnId = (String) campaignIdList.get(0);
            }
        }
        return returnId;
    }

    /**
     * remove noticid by key
     * @param requestId
     * @param adspotId
     */
    public static void removeNoticeEntry(String requestId, String adspotId){
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        if (TextUtils.isEmpty(adspotId)) {
            return;
        }
        try{
            if (noticeMaps != null && noticeMaps.containsKey(requestId)) {
                ConcurrentHashMap<String, String> adspotIdMap = noticeMaps.get(requestId);
                if(adspotIdMap != null && adspotIdMap.containsKey(adspotId)) {
                    // Only the ad spot's entry is removed. The request id's inner map stays, even
                    // when it becomes empty.
                    adspotIdMap.remove(adspotId);
                }
            }
        }catch (Exception e){
            Logger2.logMessage(TAG, e.getMessage());
        }
    }

    /**
     * get effecty noticeId
     * @param requestId
     * @param adspotId
     * @return
     */
    public static CacheResult getNotice(String requestId, String adspotId){
        // Every miss, including an empty argument or a missing map, returns this object with its
        // default status. Only a hit sets status 1 and the notice id.
        CacheResult result = new CacheResult();
        if(TextUtils.isEmpty(requestId)) {
            return result;
        }
        if(TextUtils.isEmpty(adspotId)) {
            return result;
        }
            try {
                if (noticeMaps != null && noticeMaps.containsKey(requestId)) {
                    ConcurrentHashMap<String, String> adspotNoitceMaps = noticeMaps.get(requestId);
                    if (adspotNoitceMaps != null && adspotNoitceMaps.containsKey(adspotId)) {
                        String noticeId = adspotNoitceMaps.get(adspotId);
                        result.setStatus(1);
                        result.setNoticeId(noticeId);
                    }
                }
            } catch (Exception e) {
                Logger2.logMessage(TAG, e.getMessage());
            }
        return result;
    }

    /**
     * Remove first campaign id
     *
     * @param placementId
     */
    public static void removeFirstCampaignId(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return;
        }

        if (campaignIds != null && campaignIds.containsKey(placementId)) {
            CopyOnWriteArrayList campaignIdList = campaignIds.get(placementId);
            if (campaignIdList != null && campaignIdList.size() > 0) {
                // This drops the same entry `peekCampaignId` returns, the oldest id still kept.
                campaignIdList.remove(0);
            }
        }
    }

    private static Map<String, List<RecordItem>> getRecordMap(String source) {
        // source names are matched by hash first, then by value
        int index;
        // `source` must not be null, because `hashCode` is called on it directly. The `equals`
        // check after each hash match stops a different string with the same hash from being
        // accepted.
        switch (source.hashCode()) {
            case -1396342996:
                index = source.equals(StringDecryptor.decrypt("")) ? 4 : -1;
                break;
            case -1052618729:
                index = source.equals(StringDecryptor.decrypt("")) ? 0 : -1;
                break;
            case -934326481:
                index = source.equals(StringDecryptor.decrypt("")) ? 1 : -1;
                break;
            case -895866265:
                index = source.equals(StringDecryptor.decrypt("")) ? 5 : -1;
                break;
            case 538816457:
                index = source.equals(StringDecryptor.decrypt("")) ? 6 : -1;
                break;
            case 604727084:
                index = source.equals(StringDecryptor.decrypt("")) ? 3 : -1;
                break;
            case 1844104930:
                index = source.equals(StringDecryptor.decrypt("")) ? 2 : -1;
                break;
            default:
                index = -1;
                break;
        }
        Map<String, List<RecordItem>> tmp = null;
        // Indexes 0 to 6 select `recordsB` to `recordsH`. An index of -1 matches no case and
        // leaves `tmp` null, which callers treat as an unknown source.
        switch (index)
        {
            case 0:
                tmp = recordsB;
                break;
            case 1:
                tmp = recordsC;
                break;
            case 2:
                tmp = recordsD;
                break;
            case 3:
                tmp = recordsE;
                break;
            case 4:
                tmp = recordsF;
                break;
            case 5:
                tmp = recordsG;
                break;
            case 6:
                tmp = recordsH;
                break;
        }

        return tmp;
    }

    public static String getRecordsJson(String key, String source) {
        JSONArray jsonArray = new JSONArray();
        Map<String, List<RecordItem>> tmp = null;
        // With no source given, the first map in B-to-H order that contains the key is used. A key
        // present in several maps is read only from the earliest one.
        if (TextUtils.isEmpty(source)) {
            if (recordsB.containsKey(key)) {
                tmp = recordsB;
            } else if (recordsC.containsKey(key)) {
                tmp = recordsC;
            } else if (recordsD.containsKey(key)) {
                tmp = recordsD;
            } else if (recordsE.containsKey(key)) {
                tmp = recordsE;
            } else if (recordsF.containsKey(key)) {
                tmp = recordsF;
            } else if (recordsG.containsKey(key)) {
                tmp = recordsG;
            } else if (recordsH.containsKey(key)) {
                tmp = recordsH;
            }
        } else {
            tmp = getRecordMap(source);
        }
        try {
            if (tmp != null) {

                // A key that fails `DataValidator.isValid`, or has no list or an empty list,
                // leaves the array empty, so the result is "[]".
                if (DataValidator.isValid(key)) {
                    if (tmp.containsKey(key)) {

                        List<RecordItem> recordList = tmp.get(key);

                        if (recordList != null && recordList.size() > 0) {

                            for (int i = 0; i < recordList.size(); i++) {
                                // Each item becomes one object with its campaign id and its
                                // request id, in stored order, oldest first.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put(StringDecryptor.decrypt(""), recordList.get(i).getId());
                                jsonObject.put(StringDecryptor.decrypt(""), recordList.get(i).getRequestId());
                                jsonArray.put(jsonObject);
                            }
                        }

                    }
                }

            }
        } catch (Exception e) {
            // An exception stops the loop, and the array built up to that point is still returned.
            e.printStackTrace();
        }

        return jsonArray.toString();
    }

    /**
     * add request record to cache
     */
    public static void addRequestRecord(String placeMentId, String unitId, String campaignId, long availableAmount, long tiRetryInterval, long tiRetryCount) {
        // The outer map is created on the first add, whatever the arguments are.
        if (requestRecords == null) {
            requestRecords = new ConcurrentHashMap<>();
        }
        try {
            if (requestRecords.containsKey(placeMentId)) {
                Map<String, CampaignRecord> campaignRecordMap = requestRecords.get(placeMentId);
                if (campaignRecordMap != null) {
                    CampaignRecord campaignRecord = campaignRecordMap.get(unitId);
                    // A unit with no record gets a new one holding only this campaign id and the
                    // given retry settings.
                    if (campaignRecord == null) {
                        campaignRecord = new CampaignRecord();
                        List<String> cids = new ArrayList<>();
                        cids.add(campaignId);
                        campaignRecord.setCampaignIds(cids);
                        campaignRecord.setAvailableAmount(availableAmount);
                        campaignRecord.setRetryInterval(tiRetryInterval);
                        campaignRecord.setRetryCount(tiRetryCount);
                        campaignRecordMap.put(unitId, campaignRecord);
                    } else {
                        // An existing record has its amount and retry values overwritten with the
                        // latest ones and the id appended. Repeated ids are kept, and a record
                        // whose id list is null is left unchanged.
                        if (campaignRecord.getCampaignIds() != null) {
                            campaignRecord.setAvailableAmount(availableAmount);
                            campaignRecord.setRetryInterval(tiRetryInterval);
                            campaignRecord.setRetryCount(tiRetryCount);
                            campaignRecord.getCampaignIds().add(campaignId);
                        }
                    }
                }

            } else {
                List<String> cids = new ArrayList<>();
                cids.add(campaignId);
                ConcurrentHashMap<String, CampaignRecord> campaignMap = new ConcurrentHashMap<>();
                CampaignRecord newCampaignRecord = new CampaignRecord();
                newCampaignRecord.setCampaignIds(cids);
                newCampaignRecord.setAvailableAmount(availableAmount);
                newCampaignRecord.setRetryInterval(tiRetryInterval);
                newCampaignRecord.setRetryCount(tiRetryCount);
                campaignMap.put(unitId, newCampaignRecord);
                // A new placement gets its own concurrent inner map holding just this unit.
                requestRecords.put(placeMentId, campaignMap);
            }

        } catch (Throwable e) {
            Logger2.logDebug(TAG, e.getMessage());
        }

    }

    public static ConcurrentHashMap<String, CampaignRecord> getRequestRecords(String adspotId) {

        if (requestRecords == null) {
            // While the map is null, this call clears the stored records for the ad spot through
            // the DAO, then returns null even though the map now exists. If the DAO is null, the
            // map stays null and the next call tries again.
            CacheDatabase db = CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext());
            CampaignDao campaignDao = CampaignDao.getInstance(db);
            if (campaignDao != null) {
                // first use: clear the stored records and start an empty in-memory map
                campaignDao.clearRecords(adspotId, "");
                requestRecords = new ConcurrentHashMap<>();
            }
        } else if (requestRecords.containsKey(adspotId)) {
            // After the map exists, the ad spot's inner map is returned, or null if it has none.
            return requestRecords.get(adspotId);
        }
        return null;
    }

    /**
     * Add camapign id to no order list, get it and remove it
     *
     * @param adSpotId
     * @param campaignId
     */
    public static void addCampaignId(String adSpotId, String campaignId, int mStackSize) {
        if (TextUtils.isEmpty(campaignId)) {
            return;
        }

        if (TextUtils.isEmpty(adSpotId)) {
            return;
        }

        if (campaignIds == null) {
            campaignIds = new ConcurrentHashMap<>();
        }
        try {
            CopyOnWriteArrayList<String> campaignIdList = null;
            if (campaignIds.containsKey(adSpotId)) {
                campaignIdList = campaignIds.get(adSpotId);
                // Ids are appended without checking for duplicates.
                campaignIdList.add(campaignId);
            } else {
                campaignIdList = new CopyOnWriteArrayList();
                campaignIdList.add(campaignId);
                campaignIds.put(adSpotId, campaignIdList);
            }

            // Trims from the front so that at most `mStackSize` ids remain. With `mStackSize` 3,
            // adding d to [a, b, c] gives a size of 4 and an excess of 1, which removes a and
            // leaves [b, c, d].
            int overLengh = campaignIdList.size() - mStackSize;
            if (overLengh >= 0) {
                for (int i = 0; i < overLengh; i++) {
                    campaignIdList.remove(0);
                }
            }
        } catch (Exception e) {
            Logger2.logMessage(TAG, e.getMessage());
        }

    }

    /**
     * put noticeId, use requestid and adspotId
     * @param requestId
     * @param adspotId
     * @param noticeId
     */
    public static void putNotice(String requestId, String adspotId, String noticeId){
        if(TextUtils.isEmpty(requestId)) {
            return;
        }
        if(TextUtils.isEmpty(adspotId)) {
            return;
        }
        // All three values must be non-empty, or nothing is stored.
        if(TextUtils.isEmpty(noticeId)) {
            return;
        }
        try {
            if (noticeMaps == null) {
                noticeMaps = new ConcurrentHashMap<>();
            }
            if (noticeMaps.containsKey(requestId)) {
                ConcurrentHashMap<String, String> noticeIdInfo = noticeMaps.get(requestId);
                if (noticeIdInfo == null) {
                    noticeIdInfo = new ConcurrentHashMap<>();
                    noticeMaps.put(requestId, noticeIdInfo);
                }
                // A later notice for the same request and ad spot replaces the earlier one.
                noticeIdInfo.put(adspotId, noticeId);
            } else {
                ConcurrentHashMap<String, String> noticeIdInfo = new ConcurrentHashMap<>();
                noticeIdInfo.put(adspotId, noticeId);
                noticeMaps.put(requestId, noticeIdInfo);
            }
        }catch (Exception e){
            Logger2.logMessage(TAG, e.getMessage());
        }
    }
}
