/*
 * Holds one ad unit's loading, caching, paging and layout settings, built either from a factory
 * preset or by parsing a JSON string, and written back out by toJson. Field initializers and the
 * constructor set the baseline; createDefault, createSimple, createMinimal and createNoLoop
 * overwrite a subset of it, while fromJson overwrites nearly every field with a JSON value or its
 * own fallback. Every JSON key is produced by StringDecryptor.decrypt at the moment it is used.
 * Instances are mutable, and the getters hand out the stored lists themselves.
 */
package com.mbridge.msdk.config;

import android.text.TextUtils;

import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告配置类
 * 用于解析广告配置信息
 */
public final class AdConfig {
    private String unitId;
    private int channel;
    private List<Integer> pageSizes;
    private List<Integer> intervals;
    private int retryInterval;
    private int retryCount;
    private int width;
    private int height;
    private int frequency;
    private int sourceType;

    /**
     * These four get their values before the constructor body runs; fromJson later replaces
     * version with 0 when its key is missing, because that read has no fallback.
     */
    private String url = "";
    private int version = 1;
    private long minAge;
    private long maxAge;
    private int priority;
    private String tag;

    private int cacheSize;
    private long cacheTime;

    private int loadTimeout;
    private String ruleId;
    private long expireTime;

    private int adType;
    private int requestTimeout;
    private int delay = 30;
    private int cacheMode;

    private int loopCount;
    private int loadMode = 1;
    private int refreshInterval;
    private int orientation;
    private int fillMode;
    private int maxCacheSize;
    private int minCacheSize;
    private int enabled;
    private String extraParams;
    private int maxPages;
    private int pageTimeout;
    private String extra;
    private int duration;

    /**
     * Baseline shared by every factory and by fromJson; fields set neither here nor by an
     * initializer stay 0 or null, including both lists.
     */
    public AdConfig() {
        this.enabled = 1;
        this.requestTimeout = 5000;
        this.refreshInterval = 60;
        this.extraParams = "";
        this.maxCacheSize = 100;
        this.minCacheSize = 0;
        this.maxPages = 10;
        this.pageTimeout = 60;
    }

    public static AdConfig create() {
        return new AdConfig();
    }

    /**
     * Full preset: one page size of 1, two intervals of 8, width and height -2, cacheTime 3600,
     * cacheSize 2 and loopCount 1; the maxCacheSize, minCacheSize, refreshInterval, maxPages and
     * pageTimeout lines repeat the constructor's values, so changing only the constructor leaves
     * this preset unchanged for them.
     */
    public static AdConfig createDefault(String unitId) {
        AdConfig config = new AdConfig();
        List<Integer> pageSizes = new ArrayList<>();
        pageSizes.add(1);
        List<Integer> intervals = new ArrayList<>();
        intervals.add(8);
        intervals.add(8);
        config.version = 1;
        config.unitId = unitId;
        config.pageSizes = pageSizes;
        config.intervals = intervals;
        config.retryInterval = 1;
        config.height = -2;
        config.width = -2;
        config.frequency = 5;
        config.cacheTime = 3600L;
        config.cacheSize = 2;
        config.loopCount = 1;
        config.maxCacheSize = 100;
        config.minCacheSize = 0;
        config.orientation = 1;
        config.fillMode = 0;
        config.refreshInterval = 60;
        config.maxPages = 10;
        config.pageTimeout = 60;
        return config;
    }

    /**
     * Like createDefault but with a single interval of 30 and loopCount 3; orientation and
     * fillMode are not set, so orientation stays 0 here instead of 1.
     */
    public static AdConfig createSimple(String unitId) {
        AdConfig config = new AdConfig();
        try {
            List<Integer> pageSizes = new ArrayList<>();
            pageSizes.add(1);
            config.pageSizes = pageSizes;

            List<Integer> intervals = new ArrayList<>();
            intervals.add(30);
            config.intervals = intervals;

            config.unitId = unitId;
            config.version = 1;
            config.retryInterval = 1;
            config.height = -2;
            config.width = -2;
            config.frequency = 5;
            config.cacheTime = 3600L;
            config.cacheSize = 2;
            config.loopCount = 3;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Leaves pageSizes and intervals null, so their getters return null for this preset; width and
     * height are 1 rather than -2.
     */
    public static AdConfig createMinimal(String unitId) {
        AdConfig config = new AdConfig();
        try {
            config.unitId = unitId;
            config.version = 1;
            config.retryInterval = 1;
            config.frequency = 5;
            config.height = 1;
            config.width = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Only unitId and a loopCount of 0 go over the baseline; both lists stay null and version
     * keeps its initializer value of 1.
     */
    public static AdConfig createNoLoop(String unitId) {
        AdConfig config = create();
        config.unitId = unitId;
        config.loopCount = 0;
        return config;
    }

    // Getter方法
    public List<Integer> getPageSizes() {
        return pageSizes;
    }

    public List<Integer> getIntervals() {
        return intervals;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getRequestTimeout() {
        return requestTimeout;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getVersion() {
        return version;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public int getMaxCacheSize() {
        return maxCacheSize;
    }

    public int getMinCacheSize() {
        return minCacheSize;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getFillMode() {
        return fillMode;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public String getUrl() {
        return url;
    }

    public int getMaxPages() {
        return maxPages;
    }

    public int getPageTimeout() {
        return pageTimeout;
    }


    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }


    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }


    /**
     * Returns null for a null or empty string. Otherwise the instance exists before parsing
     * starts, so malformed JSON yields a non-null config holding only the baseline values.
     * channel, retryCount and ruleId are never read here.
     */
    public static AdConfig fromJson(String jsonStr) {
        AdConfig config = null;
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                config = new AdConfig();

                JSONObject json = new JSONObject(jsonStr);
                // optString gives the empty string, not null, when a key is missing.
                config.unitId = json.optString(StringDecryptor.decrypt(""));
                config.url = json.optString(StringDecryptor.decrypt(""));

                JSONArray pageSizesArray = json.optJSONArray(StringDecryptor.decrypt(""));
                // An absent or empty array leaves the list untouched, which is null on this new
                // instance; elements that are not numbers become 0 through optInt.
                if (pageSizesArray != null && pageSizesArray.length() > 0) {
                    List<Integer> pageSizes = new ArrayList<>();
                    for (int i = 0; i < pageSizesArray.length(); i++) {
                        pageSizes.add(pageSizesArray.optInt(i));
                    }
                    config.pageSizes = pageSizes;
                }

                JSONArray intervalsArray = json.optJSONArray(StringDecryptor.decrypt(""));
                if (intervalsArray != null && intervalsArray.length() > 0) {
                    List<Integer> intervals = new ArrayList<>();
                    for (int i = 0; i < intervalsArray.length(); i++) {
                        intervals.add(intervalsArray.optInt(i));
                    }
                    config.intervals = intervals;
                }

                // Reads without a fallback give 0 for a missing key: retryInterval, width, height,
                // frequency, expireTime, version and priority. Parsing {} thus gives version 0,
                // unlike every factory.
                config.retryInterval = json.optInt(StringDecryptor.decrypt(""));
                config.width = json.optInt(StringDecryptor.decrypt(""));
                config.height = json.optInt(StringDecryptor.decrypt(""));
                config.frequency = json.optInt(StringDecryptor.decrypt(""));
                // These two fall back to the constructor's own 1 and 5000, so missing keys keep
                // the baseline.
                config.enabled = json.optInt(StringDecryptor.decrypt(""), 1);
                config.requestTimeout = json.optInt(StringDecryptor.decrypt(""), 5000);
                config.expireTime = json.optLong(StringDecryptor.decrypt(""));
                config.version = json.optInt(StringDecryptor.decrypt(""));
                config.cacheTime = json.optLong(StringDecryptor.decrypt(""), 3600L);
                // loopCount falls back to 0, matching createNoLoop rather than createDefault's 1.
                config.loopCount = json.optInt(StringDecryptor.decrypt(""), 0);
                config.cacheSize = json.optInt(StringDecryptor.decrypt(""), 2);
                config.tag = json.optString(StringDecryptor.decrypt(""));
                config.priority = json.optInt(StringDecryptor.decrypt(""));
                // No factory sets maxAge or minAge, so only parsed configs carry nonzero values,
                // 86400 and 300 when the keys are missing.
                config.maxAge = json.optLong(StringDecryptor.decrypt(""), 86400L);
                config.minAge = json.optLong(StringDecryptor.decrypt(""), 300L);
                config.maxCacheSize = json.optInt(StringDecryptor.decrypt(""), 100);
                config.minCacheSize = json.optInt(StringDecryptor.decrypt(""), 0);
                config.orientation = json.optInt(StringDecryptor.decrypt(""), 1);
                config.fillMode = json.optInt(StringDecryptor.decrypt(""), 0);
                config.duration = json.optInt(StringDecryptor.decrypt(""), 1);
                config.extra = json.optString(StringDecryptor.decrypt(""), "");
                // adType falls back to -1, whereas a config from a factory keeps 0.
                config.adType = json.optInt(StringDecryptor.decrypt(""), -1);
                config.cacheMode = json.optInt(StringDecryptor.decrypt(""), 0);
                config.loadTimeout = json.optInt(StringDecryptor.decrypt(""), 0);
                config.delay = json.optInt(StringDecryptor.decrypt(""), 30);
                config.refreshInterval = json.optInt(StringDecryptor.decrypt(""), 60);
                config.sourceType = json.optInt(StringDecryptor.decrypt(""), 0);

                // 仅接受1或2，其他值回退为1
                int loadMode = json.optInt(StringDecryptor.decrypt(""), 1);
                // Example: 2 stays 2, while 3, 0 or -1 become 1. There is no loadMode setter, so
                // configs from factories always hold the initializer's 1.
                config.loadMode = (loadMode > 2 || loadMode <= 0) ? 1 : loadMode;
                config.extraParams = json.optString(StringDecryptor.decrypt(""), "");
                config.maxPages = json.optInt(StringDecryptor.decrypt(""), 10);
                config.pageTimeout = json.optInt(StringDecryptor.decrypt(""), 60);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }


    /**
     * Builds a new object on each call. A list is written only when non-empty, so a null or empty
     * list leaves its key out. Exceptions are printed and the object filled so far is returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (pageSizes != null && pageSizes.size() > 0) {
                int size = pageSizes.size();
                JSONArray array = new JSONArray();
                for (int i = 0; i < size; i++) {
                    array.put(pageSizes.get(i));
                }
                json.put(StringDecryptor.decrypt(""), array);
            }

            if (intervals != null && intervals.size() > 0) {
                int size = intervals.size();
                JSONArray array = new JSONArray();
                for (int i = 0; i < size; i++) {
                    array.put(intervals.get(i));
                }
                json.put(StringDecryptor.decrypt(""), array);
            }

            // Only the fields put below are written; url, enabled, requestTimeout, delay,
            // minCacheSize and ruleId are left out.
            json.put(StringDecryptor.decrypt(""), retryInterval);
            json.put(StringDecryptor.decrypt(""), width);
            json.put(StringDecryptor.decrypt(""), height);
            json.put(StringDecryptor.decrypt(""), frequency);
            json.put(StringDecryptor.decrypt(""), expireTime);
            json.put(StringDecryptor.decrypt(""), version);
            json.put(StringDecryptor.decrypt(""), cacheTime);
            json.put(StringDecryptor.decrypt(""), loopCount);
            json.put(StringDecryptor.decrypt(""), cacheSize);
            // JSONObject.put with a null value removes the key, so a null tag, or a null unitId
            // further down, leaves no entry.
            json.put(StringDecryptor.decrypt(""), tag);
            json.put(StringDecryptor.decrypt(""), priority);
            json.put(StringDecryptor.decrypt(""), maxAge);
            json.put(StringDecryptor.decrypt(""), minAge);
            json.put(StringDecryptor.decrypt(""), maxCacheSize);
            json.put(StringDecryptor.decrypt(""), orientation);
            json.put(StringDecryptor.decrypt(""), fillMode);
            json.put(StringDecryptor.decrypt(""), duration);
            json.put(StringDecryptor.decrypt(""), extra);
            json.put(StringDecryptor.decrypt(""), adType);
            json.put(StringDecryptor.decrypt(""), cacheMode);
            json.put(StringDecryptor.decrypt(""), loadTimeout);
            json.put(StringDecryptor.decrypt(""), sourceType);
            json.put(StringDecryptor.decrypt(""), refreshInterval);
            // channel and retryCount get values only through their setters, since fromJson does
            // not read them.
            json.put(StringDecryptor.decrypt(""), channel);
            json.put(StringDecryptor.decrypt(""), retryCount);
            json.put(StringDecryptor.decrypt(""), loadMode);
            json.put(StringDecryptor.decrypt(""), unitId);
            json.put(StringDecryptor.decrypt(""), extraParams);
            json.put(StringDecryptor.decrypt(""), maxPages);
            json.put(StringDecryptor.decrypt(""), pageTimeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Concatenates a decrypted prefix, version, unitId, ruleId and every page size in list order;
     * a null unitId or ruleId shows up as the text null.
     */
    @Override
    public String toString() {
        StringBuilder picSize = new StringBuilder();
        if (pageSizes != null && pageSizes.size() > 0) {
            for (Integer sizeItem : pageSizes) {
                picSize.append(sizeItem).append("");
            }
        }
        return StringDecryptor.decrypt("") +
                version + "" +
                unitId + "" +
                ruleId +
                picSize.toString();
    }
}
