/*
 * Holds one set of video ad settings read from JSON, filling a default for every missing key, and
 * writes them back out as JSON. parseConfig builds an instance from a raw string whose root holds
 * an array. It reads only the first object in that array, and only when that object carries a
 * non-empty campaign id. fromJson builds one from an already parsed object and skips that check.
 * Both parsers clamp a few values, and both take the play URL from defaultValue when it is empty,
 * so defaultValue must be read first; the static unitId is shared by all instances and is replaced
 * on each successful parseConfig.
 */
package com.mbridge.msdk.videocommon.cache2;

import android.text.TextUtils;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.videocommon.config.ConfigRule;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The field initialisers below are the defaults for an instance made with new, and some differ
 * from the fallbacks the parsers pass to optInt. For example, fillRate starts at 1 here but
 * becomes 5 when its key is missing, bufferCount starts at -1 but becomes 2, and maxLoadCount
 * starts at 0 but becomes 1. So an instance built with new and setters does not match one that
 * fromJson builds from an object lacking those keys.
 */
public final class VideoConfig {
    /**
     * Fetched on the first parseConfig call only and then kept in this static field for every
     * later call.
     */
    private static CacheDatabase dbInstance;
    /**
     * Static and public, so one value is shared by every instance. parseConfig overwrites it on
     * each successful parse, and stores an empty string when the key is absent because optString
     * returns "". fromJson never sets it.
     */
    public static String unitId;
    private int maxLoadCount;
    private int sourceType;
    private String campaignId;
    private String adTemplate;
    private List<ConfigRule> campaignList;
    private long timestamp;
    private ArrayList<Integer> allowedTypes;
    private int maxCacheSize = -1;
    private int minInterval = 0;
    private int delayTime = 0;
    private int repeatMode = 1;
    private int requestInterval = 1;
    private int retryInterval = 1;
    private int fillRate = 1;
    private int maxPlayCount = 5;
    private int parallelism = 1;
    private int threshold = 3;
    private int percentThreshold = 80;
    private int fullPercent = 100;
    private int autoPlay = 0;
    private double ratio = 1.0;
    private int loadMode = -1;
    private int listSize = 3;
    private int orientation = 1;
    private int countdownMin = 10;
    private int skipSeconds = 60;
    private int reportPercent = 0;
    private int fullscreenThreshold = 70;
    private int adCount = 0;
    private int timeoutMs = -1;
    private int bufferCount = -1;
    private int interstitialStyle = -1;
    private int rewardAmount = 20;
    private int feedCount = 0;
    private int tplShowType = 1;
    private String defaultValue = "";
    private int sampleRate = 1;
    private String extraInfo = "";
    private int endCardType = 1;
    private String playUrl = StringDecryptor.decrypt("");
    private String sdkTemplate = "";
    private int expireTime = 0;
    private int listSizeLimit = 1;
    private int refreshInterval = 60;

    // Non-positive rates fall back to 1
    private void setSampleRate(int rate) {
        // Example: 0 or -3 store 1, while 4 stores 4; since the initialiser is also 1 and this is
        // the only writer, sampleRate is always at least 1.
        if (rate <= 0) {
            this.sampleRate = 1;
        } else {
            this.sampleRate = rate;
        }
    }

    /**
     * Builds a FIFO queue of each rule's getCount() in list order, so rules with counts 2 and 5
     * give a queue that yields 2 then 5. It returns null, not an empty queue, when the list is
     * null or empty, so callers must check for null. An exception partway through is printed, and
     * the partly filled queue is returned.
     */
    public final Queue<Integer> getIdList() {
        Queue<Integer> idList = null;
        try {
            List<ConfigRule> campaignList = this.campaignList;
            if (campaignList != null && campaignList.size() > 0) {
                idList = new LinkedList<>();
                for (int cc = 0; cc < this.campaignList.size(); cc++) {
                    idList.add(this.campaignList.get(cc).getCount());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return idList;
    }

    public final int getListSizeLimit() {
        return this.listSizeLimit;
    }

    public final int getRefreshInterval() {
        return this.refreshInterval;
    }

    /**
     * Puts the fields into a new object under keys produced by StringDecryptor. The rule list is
     * written as an array of objects holding each rule's index and count, and only when the list
     * is non-empty. timestamp, autoPlay, rewardAmount, fullscreenThreshold and sdkTemplate are not
     * written. A failing put is printed and the object built so far is returned, so the result is
     * never null.
     */
    public final JSONObject toJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null campaignId leaves no entry, because JSONObject.put with a null value removes
            // the key instead of storing it; adTemplate below behaves the same way.
            jsonObj.put(StringDecryptor.decrypt(""), this.campaignId);
            jsonObj.put(StringDecryptor.decrypt(""), this.repeatMode);
            List<ConfigRule> campaignList = this.campaignList;
            if (campaignList != null && campaignList.size() > 0) {
                JSONArray idArray = new JSONArray();
                for (ConfigRule configRule : this.campaignList) {
                    JSONObject idJson = new JSONObject();
                    idJson.put(StringDecryptor.decrypt(""), configRule.getIndex());
                    idJson.put(StringDecryptor.decrypt(""), configRule.getCount());
                    idArray.put(idJson);
                }
                jsonObj.put(StringDecryptor.decrypt(""), idArray);
            }
            jsonObj.put(StringDecryptor.decrypt(""), this.requestInterval);
            jsonObj.put(StringDecryptor.decrypt(""), this.retryInterval);
            jsonObj.put(StringDecryptor.decrypt(""), this.fillRate);
            jsonObj.put(StringDecryptor.decrypt(""), this.maxPlayCount);
            jsonObj.put(StringDecryptor.decrypt(""), this.parallelism);
            jsonObj.put(StringDecryptor.decrypt(""), this.threshold);
            jsonObj.put(StringDecryptor.decrypt(""), this.percentThreshold);
            jsonObj.put(StringDecryptor.decrypt(""), this.fullPercent);
            jsonObj.put(StringDecryptor.decrypt(""), this.sourceType);
            jsonObj.put(StringDecryptor.decrypt(""), this.adCount);
            jsonObj.put(StringDecryptor.decrypt(""), this.timeoutMs);
            jsonObj.put(StringDecryptor.decrypt(""), this.bufferCount);
            jsonObj.put(StringDecryptor.decrypt(""), this.interstitialStyle);
            jsonObj.put(StringDecryptor.decrypt(""), this.reportPercent);
            jsonObj.put(StringDecryptor.decrypt(""), this.maxLoadCount);
            jsonObj.put(StringDecryptor.decrypt(""), this.maxCacheSize);
            jsonObj.put(StringDecryptor.decrypt(""), this.minInterval);
            jsonObj.put(StringDecryptor.decrypt(""), this.delayTime);
            jsonObj.put(StringDecryptor.decrypt(""), this.loadMode);
            // JSONObject.put throws for a NaN or infinite double. Such a ratio ends the try here
            // and leaves every later key out of the result.
            jsonObj.put(StringDecryptor.decrypt(""), this.ratio);
            JSONArray allowedJson = new JSONArray();
            // The types array is written whenever the list exists, as an empty array if the list
            // is empty, and is left out entirely when the list is null.
            if (this.allowedTypes != null) {
                ArrayList<Integer> arrayList = this.allowedTypes;
                if (arrayList != null && arrayList.size() > 0) {
                    for (Integer num : this.allowedTypes) {
                        allowedJson.put(num);
                    }
                }
                jsonObj.put(StringDecryptor.decrypt(""), allowedJson);
            }
            jsonObj.put(StringDecryptor.decrypt(""), this.listSize);
            jsonObj.put(StringDecryptor.decrypt(""), this.orientation);
            jsonObj.put(StringDecryptor.decrypt(""), this.adTemplate);
            jsonObj.put(StringDecryptor.decrypt(""), this.countdownMin);
            jsonObj.put(StringDecryptor.decrypt(""), this.skipSeconds);
            jsonObj.put(StringDecryptor.decrypt(""), this.feedCount);
            jsonObj.put(StringDecryptor.decrypt(""), this.tplShowType);
            jsonObj.put(StringDecryptor.decrypt(""), this.defaultValue);
            jsonObj.put(StringDecryptor.decrypt(""), this.sampleRate);
            jsonObj.put(StringDecryptor.decrypt(""), this.extraInfo);
            jsonObj.put(StringDecryptor.decrypt(""), this.endCardType);
            jsonObj.put(StringDecryptor.decrypt(""), this.playUrl);
            jsonObj.put(StringDecryptor.decrypt(""), this.expireTime);
            jsonObj.put(StringDecryptor.decrypt(""), this.listSizeLimit);
            jsonObj.put(StringDecryptor.decrypt(""), this.refreshInterval);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    public final int getFullscreenThreshold() {
        return fullscreenThreshold;
    }

    public final int getCountdownMin() {
        return countdownMin;
    }

    public final int getSkipSeconds() {
        return skipSeconds;
    }

    public final int getReportPercent() {
        return reportPercent;
    }

    public final int getAdCount() {
        return adCount;
    }

    public final int getTimeoutMs() {
        return timeoutMs;
    }

    public final int getBufferCount() {
        return bufferCount;
    }

    public final int getInterstitialStyle() {
        return interstitialStyle;
    }

    public final int getMaxCacheSize() {
        return maxCacheSize;
    }

    public final int getDelayTime() {
        return delayTime;
    }

    public final String getSdkTemplate() {
        return sdkTemplate;
    }

    public final int getSampleRate() {
        return this.sampleRate;
    }

    public final String getPlayUrl() {
        return this.playUrl;
    }

    public final int getRewardAmount() {
        return rewardAmount;
    }

    public final int getMaxLoadCount() {
        return maxLoadCount;
    }

    public final int getSourceType() {
        return sourceType;
    }

    public final int getFullPercent() {
        return fullPercent;
    }

    public final int getAutoPlay() {
        return autoPlay;
    }

    public final int getRequestInterval() {
        return this.requestInterval;
    }

    public final int getRetryInterval() {
        return this.retryInterval;
    }

    public final int getMaxPlayCount() {
        return this.maxPlayCount;
    }

    public final int getParallelism() {
        return this.parallelism;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final List<ConfigRule> getCampaignList() {
        return this.campaignList;
    }

    public final int getOrientation() {
        return this.orientation;
    }

    public final int getListSize() {
        return this.listSize;
    }

    public final void setAllowedTypes(ArrayList<Integer> allowedTypes) {
        this.allowedTypes = allowedTypes;
    }

    public final void setAdCount(int count) {
        this.adCount = count;
    }

    public final void setTimeoutMs(int timeout) {
        this.timeoutMs = timeout;
    }

    public final void setBufferCount(int count) {
        this.bufferCount = count;
    }

    public final void setInterstitialStyle(int style) {
        this.interstitialStyle = style;
    }

    public final void setMaxLoadCount(int count) {
        this.maxLoadCount = count;
    }

    public final void setSourceType(int type) {
        this.sourceType = type;
    }

    public final void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public final void setPercentThreshold(int percentage) {
        this.percentThreshold = percentage;
    }

    public final void setFullPercent(int percentage) {
        this.fullPercent = percentage;
    }

    public final void setAutoPlay(int autoPlay) {
        this.autoPlay = autoPlay;
    }

    public final void setRequestInterval(int interval) {
        this.requestInterval = interval;
    }

    public final void setRetryInterval(int interval) {
        this.retryInterval = interval;
    }

    public final void setFillRate(int fillRate) {
        this.fillRate = fillRate;
    }

    public final void setMaxPlayCount(int maxPlayCount) {
        this.maxPlayCount = maxPlayCount;
    }

    public final void setParallelism(int parallelism) {
        this.parallelism = parallelism;
    }

    public final void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public final void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }

    public final void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * True only when the list exists, is non-empty and holds the boxed value. A null list, which a
     * failed parse of the types array leaves behind, gives false for every type. After a parse
     * where the key is absent, the list is [4, 6], so containsAllowedType(4) is true and
     * containsAllowedType(5) is false.
     */
    public final boolean containsAllowedType(int type) {
        ArrayList<Integer> arrayList;
        return this.allowedTypes != null && (arrayList = this.allowedTypes) != null && arrayList.size() > 0 && this.allowedTypes.contains(type);
    }

    public final void setListSize(int listSize) {
        this.listSize = listSize;
    }

    public final void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public final void setListSizeLimit(int limit) {
        this.listSizeLimit = limit;
    }

    public final void setRefreshInterval(int interval) {
        this.refreshInterval = interval;
    }

    public final void setFullscreenThreshold(int fullscreenThreshold) {
        this.fullscreenThreshold = fullscreenThreshold;
    }

    public final void setReportPercent(int percent) {
        this.reportPercent = percent;
    }

    public final void setAdTemplate(String adTemplate) {
        this.adTemplate = adTemplate;
    }

    public final String getAdTemplate() {
        return adTemplate;
    }

    public final void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public final void setCampaignList(List<ConfigRule> campaignList) {
        this.campaignList = campaignList;
    }

    // Empty values fall back to defaultValue
    private void setPlayUrl(String url) {
        // TextUtils.isEmpty treats null and "" alike. defaultValue must already hold its parsed
        // value when this runs, which is why both parsers read it before calling here.
        if (TextUtils.isEmpty(url)) {
            this.playUrl = this.defaultValue;
        } else {
            this.playUrl = url;
        }
    }

    /**
     * Returns null when the string is null or empty, when the root has no array under its key,
     * when the first element is not an object, or when that object's campaign id is empty.
     * Elements after the first are ignored. Malformed JSON makes the JSONObject constructor throw
     * inside the try; the error is printed and null is returned.
     */
    public static VideoConfig parseConfig(String configsStr) {
        // Runs before the input is checked, so even an empty string triggers the lookup on the
        // first call.
        if (dbInstance == null) {
            dbInstance = CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext());
        }
        VideoConfig videoConfig = null;
        if (!TextUtils.isEmpty(configsStr)) {
            try {
                JSONObject rootJson = new JSONObject(configsStr);
                JSONArray configsArray = rootJson.optJSONArray(StringDecryptor.decrypt(""));
                if (configsArray != null) {
                    JSONObject configJson = configsArray.optJSONObject(0);
                    if (configJson != null) {
                        String campaignId = configJson.optString(StringDecryptor.decrypt(""));
                        // The campaign id is the gate: an entry without it yields null rather than
                        // a config filled with defaults.
                        if (!TextUtils.isEmpty(campaignId)) {
                            videoConfig = new VideoConfig();
                            List<ConfigRule> rules = ConfigRule.parseList(configJson.optJSONArray(StringDecryptor.decrypt("")));
                            videoConfig.campaignId = campaignId;
                            videoConfig.campaignList = rules;
                            videoConfig.repeatMode = configJson.optInt(StringDecryptor.decrypt(""));
                            // A missing key gives 1, and any value of 0 or below is raised to 1.
                            // For example, 0 becomes 1, -2 becomes 1 and 30 stays 30, so a parsed
                            // requestInterval is never below 1.
                            int requestInterval = configJson.optInt(StringDecryptor.decrypt(""), 1);
                            videoConfig.requestInterval = requestInterval <= 0 ? 1 : requestInterval;
                            int retryInterval = configJson.optInt(StringDecryptor.decrypt(""), 1);
                            // Only negative values are replaced here, so 0 is kept while -2
                            // becomes 1; a parsed retryInterval can therefore be 0, unlike
                            // requestInterval.
                            videoConfig.retryInterval = retryInterval < 0 ? 1 : retryInterval;
                            videoConfig.fillRate = configJson.optInt(StringDecryptor.decrypt(""), 5);
                            videoConfig.maxPlayCount = configJson.optInt(StringDecryptor.decrypt(""), 5);
                            videoConfig.parallelism = configJson.optInt(StringDecryptor.decrypt(""), 1);
                            videoConfig.sourceType = configJson.optInt(StringDecryptor.decrypt(""), 2);
                            videoConfig.threshold = configJson.optInt(StringDecryptor.decrypt(""), 3);
                            videoConfig.percentThreshold = configJson.optInt(StringDecryptor.decrypt(""), 80);
                            videoConfig.fullPercent = configJson.optInt(StringDecryptor.decrypt(""), 100);
                            videoConfig.autoPlay = configJson.optInt(StringDecryptor.decrypt(""), 0);
                            // timestamp comes from the root object, not from the array entry that
                            // supplies every other value.
                            videoConfig.timestamp = rootJson.optLong(StringDecryptor.decrypt(""));
                            videoConfig.reportPercent = configJson.optInt(StringDecryptor.decrypt(""), 0);
                            videoConfig.adCount = configJson.optInt(StringDecryptor.decrypt(""), 0);
                            videoConfig.timeoutMs = configJson.optInt(StringDecryptor.decrypt(""), -1);
                            videoConfig.bufferCount = configJson.optInt(StringDecryptor.decrypt(""), 2);
                            videoConfig.interstitialStyle = configJson.optInt(StringDecryptor.decrypt(""), -1);
                            videoConfig.maxLoadCount = configJson.optInt(StringDecryptor.decrypt(""), 1);
                            videoConfig.maxCacheSize = configJson.optInt(StringDecryptor.decrypt(""), -1);
                            videoConfig.minInterval = configJson.optInt(StringDecryptor.decrypt(""), 0);
                            videoConfig.delayTime = configJson.optInt(StringDecryptor.decrypt(""), 0);
                            videoConfig.rewardAmount = configJson.optInt(StringDecryptor.decrypt(""), 20);
                            videoConfig.fullscreenThreshold = configJson.optInt(StringDecryptor.decrypt(""), 70);
                            videoConfig.loadMode = configJson.optInt(StringDecryptor.decrypt(""), -1);
                            videoConfig.ratio = configJson.optDouble(StringDecryptor.decrypt(""), 1.0D);
                            // Replaces the shared static for all instances, including ones parsed
                            // earlier.
                            unitId = configJson.optString(StringDecryptor.decrypt(""));
                            JSONArray typesJson = configJson.optJSONArray(StringDecryptor.decrypt(""));
                            ArrayList<Integer> types = new ArrayList<>();
                            try {
                                // Each element must be an int: getInt throws on anything else. The
                                // catch then prints the error, and allowedTypes stays null on this
                                // fresh instance while parsing goes on with the next keys.
                                if (typesJson != null) {
                                    for (int i = 0; i < typesJson.length(); i++) {
                                        types.add(typesJson.getInt(i));
                                    }
                                } else {
                                    // When the array key is absent, the list falls back to exactly
                                    // the two values 4 and 6.
                                    types.add(4);
                                    types.add(6);
                                }
                                videoConfig.allowedTypes = types;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            int listSize = configJson.optInt(StringDecryptor.decrypt(""), 0);
                            // A missing or non-positive size becomes 3, so 0 gives 3 and 5 stays
                            // 5.
                            videoConfig.listSize = listSize > 0 ? listSize : 3;
                            videoConfig.orientation = configJson.optInt(StringDecryptor.decrypt(""), 1);
                            // Only 1 and 2 survive this check; 0, -1 and 3 all become 1.
                            if (videoConfig.orientation > 2 || videoConfig.orientation <= 0) {
                                videoConfig.orientation = 1;
                            }
                            videoConfig.adTemplate = configJson.optString(StringDecryptor.decrypt(""));
                            videoConfig.countdownMin = configJson.optInt(StringDecryptor.decrypt(""), 10);
                            videoConfig.skipSeconds = configJson.optInt(StringDecryptor.decrypt(""), 60);
                            videoConfig.sdkTemplate = configJson.optString(StringDecryptor.decrypt(""));
                            videoConfig.feedCount = configJson.optInt(StringDecryptor.decrypt(""), 0);
                            videoConfig.tplShowType = configJson.optInt(StringDecryptor.decrypt(""), 1);
                            // This must stay ahead of setPlayUrl below, because that setter copies
                            // defaultValue when the parsed URL is empty.
                            videoConfig.defaultValue = configJson.optString(StringDecryptor.decrypt(""), "");
                            videoConfig.setSampleRate(configJson.optInt(StringDecryptor.decrypt(""), 1));
                            videoConfig.extraInfo = configJson.optString(StringDecryptor.decrypt(""), "");
                            videoConfig.endCardType = configJson.optInt(StringDecryptor.decrypt(""), 1);
                            // The second optString argument applies only when the key is absent. A
                            // present but empty value still reaches setPlayUrl and is then
                            // replaced by defaultValue.
                            videoConfig.setPlayUrl(configJson.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
                            videoConfig.listSizeLimit = configJson.optInt(StringDecryptor.decrypt(""), 1);
                            videoConfig.refreshInterval = configJson.optInt(StringDecryptor.decrypt(""), 60);
                        }
                    }
                }
                // An exception after the instance was created is caught below, and the partly
                // filled instance is returned rather than null.
                return videoConfig;
            } catch (Exception e) {
                e.printStackTrace();
                return videoConfig;
            }
        }
        return videoConfig;
    }

    /**
     * Accepts any non-null object and does not require a campaign id. It does not read campaignId,
     * autoPlay or unitId, so campaignId stays null and autoPlay stays 0. Its defaults mostly match
     * parseConfig, but parallelism falls back to 2 instead of 1 and listSize is not clamped. It
     * returns null only for null input; an exception after creation is printed and the partly
     * filled instance is returned.
     */
    public static VideoConfig fromJson(JSONObject jsonData) {
        VideoConfig videoConfig = null;
        if (jsonData != null) {
            try {
                videoConfig = new VideoConfig();
                List<ConfigRule> rules = ConfigRule.parseList(jsonData.optJSONArray(StringDecryptor.decrypt("")));
                videoConfig.campaignList = rules;
                videoConfig.repeatMode = jsonData.optInt(StringDecryptor.decrypt(""));
                int requestInterval = jsonData.optInt(StringDecryptor.decrypt(""), 1);
                videoConfig.requestInterval = requestInterval <= 0 ? 1 : requestInterval;
                int retryInterval = jsonData.optInt(StringDecryptor.decrypt(""), 1);
                videoConfig.retryInterval = retryInterval < 0 ? 1 : retryInterval;
                videoConfig.fillRate = jsonData.optInt(StringDecryptor.decrypt(""), 5);
                videoConfig.maxPlayCount = jsonData.optInt(StringDecryptor.decrypt(""), 5);
                videoConfig.parallelism = jsonData.optInt(StringDecryptor.decrypt(""), 2);
                videoConfig.sourceType = jsonData.optInt(StringDecryptor.decrypt(""), 2);
                videoConfig.threshold = jsonData.optInt(StringDecryptor.decrypt(""), 3);
                videoConfig.percentThreshold = jsonData.optInt(StringDecryptor.decrypt(""), 80);
                videoConfig.fullPercent = jsonData.optInt(StringDecryptor.decrypt(""), 100);
                // Unlike parseConfig, timestamp is read from the same object as every other value.
                videoConfig.timestamp = jsonData.optLong(StringDecryptor.decrypt(""));

                videoConfig.reportPercent = jsonData.optInt(StringDecryptor.decrypt(""), 0);
                videoConfig.adCount = jsonData.optInt(StringDecryptor.decrypt(""), 0);
                videoConfig.timeoutMs = jsonData.optInt(StringDecryptor.decrypt(""), -1);
                videoConfig.bufferCount = jsonData.optInt(StringDecryptor.decrypt(""), 2);
                videoConfig.interstitialStyle = jsonData.optInt(StringDecryptor.decrypt(""), -1);

                videoConfig.maxLoadCount = jsonData.optInt(StringDecryptor.decrypt(""), 1);
                videoConfig.maxCacheSize = jsonData.optInt(StringDecryptor.decrypt(""), -1);
                videoConfig.minInterval = jsonData.optInt(StringDecryptor.decrypt(""), 0);
                videoConfig.delayTime = jsonData.optInt(StringDecryptor.decrypt(""), 0);
                videoConfig.rewardAmount = jsonData.optInt(StringDecryptor.decrypt(""), 20);
                videoConfig.loadMode = jsonData.optInt(StringDecryptor.decrypt(""), -1);
                videoConfig.ratio = jsonData.optDouble(StringDecryptor.decrypt(""), 1.0D);
                videoConfig.fullscreenThreshold = jsonData.optInt(StringDecryptor.decrypt(""), 70);
                // Same rules as in parseConfig: a missing array gives [4, 6], and a non-int
                // element leaves allowedTypes null while parsing continues.
                JSONArray jsonArray = jsonData.optJSONArray(StringDecryptor.decrypt(""));
                ArrayList<Integer> arrayList = new ArrayList<>();
                try {
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            arrayList.add(jsonArray.getInt(i));
                        }
                    } else {
                        arrayList.add(4);
                        arrayList.add(6);
                    }
                    videoConfig.allowedTypes = arrayList;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The value is taken as is, so 0 or a negative size is kept here; parseConfig
                // would replace it with 3.
                videoConfig.listSize = jsonData.optInt(StringDecryptor.decrypt(""), 3);
                videoConfig.orientation = jsonData.optInt(StringDecryptor.decrypt(""), 1);
                // Orientation is clamped to 1 or 2 exactly as in parseConfig.
                if (videoConfig.orientation > 2 || videoConfig.orientation <= 0) {
                    videoConfig.orientation = 1;
                }

                videoConfig.adTemplate = jsonData.optString(StringDecryptor.decrypt(""));
                videoConfig.countdownMin = jsonData.optInt(StringDecryptor.decrypt(""), 10);
                videoConfig.skipSeconds = jsonData.optInt(StringDecryptor.decrypt(""), 60);
                videoConfig.sdkTemplate = jsonData.optString(StringDecryptor.decrypt(""));
                videoConfig.feedCount = jsonData.optInt(StringDecryptor.decrypt(""), 0);
                videoConfig.tplShowType = jsonData.optInt(StringDecryptor.decrypt(""), 1);
                // Read before setPlayUrl so that an empty play URL can fall back to this value.
                videoConfig.defaultValue = jsonData.optString(StringDecryptor.decrypt(""), "");
                videoConfig.setSampleRate(jsonData.optInt(StringDecryptor.decrypt(""), 1));
                videoConfig.extraInfo = jsonData.optString(StringDecryptor.decrypt(""), "");
                videoConfig.endCardType = jsonData.optInt(StringDecryptor.decrypt(""), 1);
                // An absent key gives the decrypted fallback, and an empty value is replaced by
                // defaultValue inside setPlayUrl.
                videoConfig.setPlayUrl(jsonData.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
                videoConfig.listSizeLimit = jsonData.optInt(StringDecryptor.decrypt(""), 1);
                videoConfig.refreshInterval = jsonData.optInt(StringDecryptor.decrypt(""), 60);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return videoConfig;
        }

        // Reached only for null input; every non-null object returns an instance, even if it is
        // only partly filled.
        return null;
    }
}
