/*
 * Turns a JSON settings string into one configuration object and exposes the result through
 * getters and a few setters. fromJson reads most fields under their own keys and applies defaults,
 * clamps or fallbacks where a value is missing or out of range. It hands out whatever it has built
 * if a later step throws. UrlLists, DialogStrings and parseHostRules handle the nested objects,
 * and toJsonString writes a subset of the fields back out. fillDefaultPrompts fills empty prompt
 * strings by device language, and the static resolveRedirect reads the cached settings for the
 * current user to rewrite a URL.
 */
package com.mbridge.msdk.config;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.entity.AdUnit;
import com.mbridge.msdk.foundation.same.CommonKeys;
import com.mbridge.msdk.foundation.same.net.PortManager;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.foundation.tools.DataValidator;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.Base64Util;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.ResourceHelper;
import com.mbridge.msdk.foundation.tools.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

/**
 * Instances made with the implicit constructor keep the field initializers below; fromJson
 * overwrites most of them, and the setters further down can change them later.
 */
public final class SdkConfig {

    private long minRetryDelay;
    private int queueSize;
    private int priority;
    private long cacheTimeout;
    private long idleTimeout;
    private String reportUrl;
    private static final int BASE_MAX_REQUESTS = 10;
    private static final int DEFAULT_ACTIVE_TIME = 120;
    private static final int DEFAULT_MAX_COUNT = 5;
    private static final int DEFAULT_MAX_CACHE_SIZE = 259200;
    private static final int DEFAULT_FETCH_INTERVAL_SECONDS = 10;

    private static final boolean DEFAULT_USE_CACHE = true;
    private static final boolean DEFAULT_CONFIG_PRELOAD = false;

    private static final int DEFAULT_MAX_RETRY_COUNT = 3;

    /**
     * The fields below start with their initializer values, and fromJson replaces each one it
     * reads.
     */
    private int version = 0;
    /**
     * fromJson overwrites this with optLong without a fallback, so a parsed config holds 0 here
     * when the key is absent.
     */
    private long cacheTtl = 86400L;
    private long sessionTimeout;
    private long fetchIntervalSeconds;
    private long retryDelay;
    private boolean gzipEnabled;
    private boolean enabled;
    private boolean debugEnabled;
    private long maxCacheAge;
    /**
     * Taken from the HostManager singleton when the object is built; fromJson uses the same source
     * as its fallback when the key is missing.
     */
    private String defaultHost = HostManager.getInstance().currentBase;
    private int timeout = 120;
    private String extraInfo;
    private int retryCount;
    /**
     * Starts at 10 and changes only through setMaxRequests, which ignores values that are zero or
     * negative.
     */
    private int maxRequests = BASE_MAX_REQUESTS;
    private int tryCount;
    private int batchSize;
    private int batchCount;
    private int batchRetry = 2;
    /**
     * Filled by fromJson with the numeric keys marked true and searched by containsCode; it is
     * never null because it is created with the object.
     */
    private List<Integer> excludedCodes = new ArrayList<>();
    private int pollInterval;
    private int pageSize = 1;
    private int bidStrategy = 1;
    private int loadStrategy = 1;
    private int showMode = 0;
    private int closeMode = 1;
    private int sortMode = 0;
    private String configId;
    private int threadCount;
    private String serverUrl;
    private int maxItems;
    private int maxRetries;
    private List<AdUnit> adUnits;
    private int maxCacheSize;
    private String configParams = "";
    private String promptTitle = "";
    private String promptOk = "";
    private String promptCancel = "";
    private String promptLabel = "";
    private String promptMessage = "";
    private String appKey = "";
    private String placementId = "";
    private String sourceId = "";
    private String backupUrl = "";
    private String fallbackUrl = "";
    private Map<String, UrlLists> hostRules;
    private int platformType = 0;
    private int sampleRate = 0;
    private String userAgent = "";
    private int logLevel = 0;
    private boolean fallbackEnabled = false;
    private int adTimeout = DEFAULT_ACTIVE_TIME;
    /**
     * Stays null unless fromJson finds at least one non-zero code.
     */
    private ArrayList<Integer> validCodes;
    private HashMap<String, String> hostKeys;
    private int probeCount = 0;
    private int sampleFlag = 0;
    private int retryLimit = DEFAULT_MAX_COUNT;
    /**
     * Maps a host fragment to a redirect template, and resolveRedirect walks it; it stays null
     * unless the fetch interval in the JSON is non-zero.
     */
    private Map<String, String> domainRedirects;
    private String logUrl;
    private int maxRetryCount = DEFAULT_MAX_RETRY_COUNT;
    /**
     * Replaced only by a decoded port in the range 1 to 65534.
     */
    private int serverPort = 9377;
    private int maxValue = 0;
    private DialogStrings dialogStrings;
    private int minValue = 0;
    private boolean preloadEnabled = DEFAULT_CONFIG_PRELOAD;
    /**
     * Refers to a constant declared further down; this is legal because static constants are set
     * before any instance field initializer runs.
     */
    private int cacheWindow = DEFAULT_MAX_DELAY_EXP;
    private boolean useCache = DEFAULT_USE_CACHE;
    private static final int DEFAULT_MAX_DELAY_EXP = 30;


    public boolean getEnabled() {
        return enabled;
    }

    public long getRetryDelay() {
        return retryDelay;
    }

    public int getPollInterval() {
        return pollInterval;
    }

    public long getCacheTtl() {
        return cacheTtl;
    }

    public long getSessionTimeout() {
        return sessionTimeout;
    }

    /**
     * Stored in seconds and scaled here as a long, so the default of 10 gives 10000.
     */
    public long getFetchIntervalMillis() {
        return fetchIntervalSeconds * 1000;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public String getPromptTitle() {
        return promptTitle;
    }

    public String getPromptOk() {
        return promptOk;
    }

    public String getPromptCancel() {
        return promptCancel;
    }

    public String getPromptMessage() {
        return promptMessage;
    }

    public String getPromptLabel() {
        return promptLabel;
    }

    /**
     * Works in two passes, each testing a group of four prompt strings. When any string in a group
     * is empty, the whole group is replaced, including the strings that were already set. The
     * replacement set depends on whether the device language matches one language code. The first
     * pass checks title, ok, cancel and message. The second pass checks title, ok, cancel and
     * label, so the first three can be rewritten twice.
     */
    public void fillDefaultPrompts() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        boolean isReady1 = !TextUtils.isEmpty(promptTitle) && !TextUtils.isEmpty(promptOk) && !TextUtils.isEmpty(promptCancel) && !TextUtils.isEmpty(promptMessage);
        if (!isReady1) {
            // The empty check keeps equals from running on an empty language; any other language
            // takes the second set of strings.
            if (!TextUtils.isEmpty(language) && language.equals(StringDecryptor.decrypt(""))) {
                promptTitle = StringDecryptor.decrypt("");
                promptOk = StringDecryptor.decrypt("");
                promptCancel = StringDecryptor.decrypt("");
                promptMessage = StringDecryptor.decrypt("");
            } else {
                promptTitle = StringDecryptor.decrypt("");
                promptOk = StringDecryptor.decrypt("");
                promptCancel = StringDecryptor.decrypt("");
                promptMessage = StringDecryptor.decrypt("");
            }
        }
        // This second check matters mainly when promptLabel is empty, since the first pass has
        // already rewritten the other three strings whenever it ran.
        boolean isReady2 = !TextUtils.isEmpty(promptTitle) && !TextUtils.isEmpty(promptOk) && !TextUtils.isEmpty(promptCancel) && !TextUtils.isEmpty(promptLabel);
        if (!isReady2) {
            if (!TextUtils.isEmpty(language) && language.equals(StringDecryptor.decrypt(""))) {
                promptTitle = StringDecryptor.decrypt("");
                promptOk = StringDecryptor.decrypt("");
                promptCancel = StringDecryptor.decrypt("");
                promptLabel = StringDecryptor.decrypt("");
            } else {
                promptTitle = StringDecryptor.decrypt("");
                promptOk = StringDecryptor.decrypt("");
                promptCancel = StringDecryptor.decrypt("");
                promptLabel = StringDecryptor.decrypt("");
            }
        }
    }

    /**
     * Returns null for an empty string, and also for malformed JSON, because the JSONObject
     * constructor throws before the config exists. After that point the first try block fills the
     * fields in order, and an exception from it returns the partly filled config at once, so the
     * batch and request limits in the second block are skipped. In that case batchCount, tryCount
     * and batchSize stay 0 and batchRetry stays 2.
     */
    public static SdkConfig fromJson(String jsonString) {
        SdkConfig config = null;
        JSONObject jsonObject;
        try {
            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }
            jsonObject = new JSONObject(jsonString);
            final List<AdUnit> units;
            config = new SdkConfig();
            config.configId = jsonObject.optString(StringDecryptor.decrypt(""));
            // serverUrl gets a fallback value when its key is missing, unlike configId above,
            // which falls back to optString's empty string.
            config.serverUrl = jsonObject.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            config.pollInterval = jsonObject.optInt(StringDecryptor.decrypt(""));
            config.cacheTtl = jsonObject.optLong(StringDecryptor.decrypt(""));

            config.sessionTimeout = jsonObject.optLong(StringDecryptor.decrypt(""));

            config.gzipEnabled = jsonObject.optBoolean(StringDecryptor.decrypt(""));

            config.minRetryDelay = jsonObject.optLong(StringDecryptor.decrypt(""));


            // Both a missing key and an explicit 0 give 3600, because optLong returns 0 in both
            // cases.
            config.retryDelay = jsonObject.optLong(StringDecryptor.decrypt("")) == 0L ? 3600L : jsonObject.optLong(StringDecryptor.decrypt(""));

            config.enabled = jsonObject.optBoolean(StringDecryptor.decrypt(""));

            config.maxCacheAge = jsonObject.optLong(StringDecryptor.decrypt(""));


            config.debugEnabled = jsonObject.optBoolean(StringDecryptor.decrypt(""));

            config.maxItems = jsonObject.optInt(StringDecryptor.decrypt(""));
            config.maxRetries = jsonObject.optInt(StringDecryptor.decrypt(""));


            config.threadCount = jsonObject.optInt(StringDecryptor.decrypt(""));
            config.queueSize = jsonObject.optInt(StringDecryptor.decrypt(""));
            // As with retryDelay, a missing or 0 idleTimeout becomes 7200; getIdleTimeout applies
            // the same fallback again for values set later.
            config.idleTimeout = jsonObject.optLong(StringDecryptor.decrypt("")) == 0L ? 7200L : jsonObject.optLong(StringDecryptor.decrypt(""));
            // queueSize is assigned a second time here with a default of 100; this later value is
            // the one kept.
            config.queueSize = jsonObject.optInt(StringDecryptor.decrypt(""), 100);
            config.priority = jsonObject.optInt(StringDecryptor.decrypt(""), 1);
            config.cacheTimeout = jsonObject.optLong(StringDecryptor.decrypt(""), 1800);

            config.bidStrategy = jsonObject.optInt(StringDecryptor.decrypt(""), 1);
            config.pageSize = jsonObject.optInt(StringDecryptor.decrypt(""), 1);

            config.loadStrategy = jsonObject.optInt(StringDecryptor.decrypt(""), 1);

            config.showMode = jsonObject.optInt(StringDecryptor.decrypt(""), 0);


            config.closeMode = jsonObject.optInt(StringDecryptor.decrypt(""), 1);

            // The fallback here is -1, while the field's own initializer is 0, so a parsed config
            // without this key differs from a constructed one.
            config.sortMode = jsonObject.optInt(StringDecryptor.decrypt(""), -1);

            config.extraInfo = jsonObject.optString(StringDecryptor.decrypt(""));
            // Has its own catch, so a bad unit entry loses only adUnits and parsing of the other
            // fields goes on.
            try {
                JSONArray unitArray = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
                if (unitArray != null && unitArray.length() > 0) {
                    units = new ArrayList<>();
                    for (int i = 0; i < unitArray.length(); i++) {
                        final String unitJsonRaw = unitArray.optString(i);
                        // Entries rejected by DataValidator are skipped without stopping the loop;
                        // each kept entry becomes an AdUnit built from an int and a string.
                        if (DataValidator.isValid(unitJsonRaw)) {
                            JSONObject unitJson = new JSONObject(unitJsonRaw);
                            units.add(new AdUnit(unitJson.optInt(StringDecryptor.decrypt("")), unitJson.optString(StringDecryptor.decrypt(""))));
                        }
                    }
                } else {
                    // A missing or empty array leaves adUnits null; a non-empty array whose
                    // entries are all rejected assigns an empty list.
                    units = null;
                }
                if (units != null) {
                    config.adUnits = units;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            config.maxCacheSize = jsonObject.optInt(StringDecryptor.decrypt(""), DEFAULT_MAX_CACHE_SIZE);
            config.promptTitle = jsonObject.optString(StringDecryptor.decrypt(""), "");
            config.promptOk = jsonObject.optString(StringDecryptor.decrypt(""), "");
            config.promptCancel = jsonObject.optString(StringDecryptor.decrypt(""), "");
            config.promptMessage = jsonObject.optString(StringDecryptor.decrypt(""), "");
            config.promptLabel = jsonObject.optString(StringDecryptor.decrypt(""), "");
            config.appKey = jsonObject.optString(StringDecryptor.decrypt(""), "");
            config.sourceId = jsonObject.optString(StringDecryptor.decrypt(""), "");
            config.placementId = jsonObject.optString(StringDecryptor.decrypt(""), "");
            config.fallbackUrl = jsonObject.optString(StringDecryptor.decrypt(""), "");
            config.backupUrl = jsonObject.optString(StringDecryptor.decrypt(""), "");
            // parseHostRules returns null for an empty or unparsable value, so hostRules can be
            // null.
            config.hostRules = parseHostRules(jsonObject.optString(StringDecryptor.decrypt(""), ""));
            config.version = jsonObject.optInt(StringDecryptor.decrypt(""), 0);
            config.sampleRate = jsonObject.optInt(StringDecryptor.decrypt(""), 0);

            config.timeout = jsonObject.optInt(StringDecryptor.decrypt(""), DEFAULT_ACTIVE_TIME);

            config.configParams = jsonObject.optString(StringDecryptor.decrypt(""), "");

            config.userAgent = jsonObject.optString(StringDecryptor.decrypt(""), "");
            // A missing or 0 interval becomes 10 seconds; only a non-zero value goes on to read
            // the redirect array.
            long fetchIntervalSeconds = jsonObject.optLong(StringDecryptor.decrypt(""));
            if (fetchIntervalSeconds == 0L) {
                config.fetchIntervalSeconds = DEFAULT_FETCH_INTERVAL_SECONDS;
            } else {
                config.fetchIntervalSeconds = fetchIntervalSeconds;
                JSONArray jsonArray = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
                if (jsonArray != null && jsonArray.length() > 0) {
                    Map<String, String> map = new HashMap<String, String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element must be an object, or the call on it throws and the outer
                        // catch ends parsing. When two elements share a key, the later one wins.
                        JSONObject redirectObj = jsonArray.optJSONObject(i);
                        map.put(redirectObj.optString(StringDecryptor.decrypt("")), redirectObj.optString(StringDecryptor.decrypt("")));
                    }
                    config.domainRedirects = map;
                }
            }
            config.reportUrl = jsonObject.optString(StringDecryptor.decrypt(""));
            config.logUrl = jsonObject.optString(StringDecryptor.decrypt(""));
            // Only 0, 1 and 2 are kept; for example, 5 or -1 becomes 0.
            int logLevel = jsonObject.optInt(StringDecryptor.decrypt(""), 0);
            if (logLevel > 2 || logLevel < 0) {
                logLevel = 0;
            }
            config.logLevel = logLevel;
            config.fallbackEnabled = jsonObject.optBoolean(StringDecryptor.decrypt(""), false);
            config.adTimeout = jsonObject.optInt(StringDecryptor.decrypt(""), DEFAULT_ACTIVE_TIME);
            JSONArray validArray = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
            if (validArray != null && validArray.length() > 0) {
                ArrayList<Integer> vc = new ArrayList<>();

                // optInt gives 0 for missing or non-numeric elements, so those are dropped along
                // with real zeros.
                for (int i = 0; i < validArray.length(); i++) {

                    if (validArray.optInt(i) != 0) {
                        vc.add(validArray.optInt(i));
                    }
                }
                // Adds -1 as a final element whenever a code was kept; for example, [3, 0, 7] is
                // stored as [3, 7, -1]. If nothing is kept, validCodes stays null.
                if (vc.size() > 0) {
                    vc.add(-1);

                    config.validCodes = vc;
                }
            }

            // The value is Base64 text holding a JSON object. Keys are read from that object, and
            // an entry is kept only when its key, its value and the Base64-decoded value are all
            // non-empty.
            String keyArrayEnc = jsonObject.optString(StringDecryptor.decrypt(""));
            if (!TextUtils.isEmpty(keyArrayEnc)) {
                try {
                    String keyJsonStr = Base64Util.decode(keyArrayEnc);
                    JSONObject keyObj = new JSONObject(keyJsonStr);
                    Iterator<String> keys = keyObj.keys();
                    HashMap<String, String> mk = new HashMap<>();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        if (!TextUtils.isEmpty(next) && !TextUtils.isEmpty(keyObj.optString(next)) && !TextUtils.isEmpty(Base64Util.decode(keyObj.optString(next)))) {
                            // The map stores the value still encoded, because decoding here only
                            // serves as the check.
                            mk.put(next, keyObj.optString(next));
                        }
                    }

                    if (mk.size() > 0) {
                        config.hostKeys = mk;
                    }
                } catch (Exception e) {
                    Logger2.d(StringDecryptor.decrypt(""), e.getMessage());
                }
            }

            // Each element must be an object whose keys are integer strings and whose values are
            // booleans. Only keys marked true are parsed and appended; for example,
            // {"404":true,"500":false} adds 404. getJSONObject, getBoolean and parseInt throw on
            // other shapes, which ends parsing through the outer catch. Repeated codes are
            // appended again.
            JSONArray excludedArray = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
            if (excludedArray != null && excludedArray.length() > 0) {
                for (int i = 0; i < excludedArray.length(); i++) {
                    JSONObject excludedObj = excludedArray.getJSONObject(i);
                    Iterator<String> keys = excludedObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (!TextUtils.isEmpty(key) && excludedObj.getBoolean(key)) {
                            int errorCode = Integer.parseInt(key);
                            config.excludedCodes.add(errorCode);
                        }
                    }
                }
            }

            // The four limits are assigned before the port is decoded, so a bad or missing port
            // throws only after they are stored. The exception is then ignored and serverPort
            // keeps 9377.
            try {
                int cacheWindowVal = jsonObject.optInt(StringDecryptor.decrypt(""), DEFAULT_MAX_DELAY_EXP);
                int retryLimitVal = jsonObject.optInt(StringDecryptor.decrypt(""), DEFAULT_MAX_COUNT);
                int minVal = jsonObject.optInt(StringDecryptor.decrypt(""), 0);
                int maxVal = jsonObject.optInt(StringDecryptor.decrypt(""), 0);

                config.retryLimit = retryLimitVal;
                config.cacheWindow = cacheWindowVal;
                config.minValue = minVal;
                config.maxValue = maxVal;
                int port = Integer.parseInt(Base64Util.decode(jsonObject.optString(StringDecryptor.decrypt(""))));
                // Accepts 1 to 65534 and also pushes the port into the PortManager singleton, so
                // parsing has an effect beyond this object.
                if (port > 0 && port < 65535) {
                    config.serverPort = port;
                    PortManager.getInstance().setPort(config.serverPort);
                }
            } catch (Exception e) {
            }

            config.probeCount = jsonObject.optInt(StringDecryptor.decrypt(""), 0);

            config.defaultHost = jsonObject.optString(StringDecryptor.decrypt(""), HostManager.getInstance().currentBase);
            try {
                int maxRetryCount = jsonObject.optInt(StringDecryptor.decrypt(""), 3);
                // Preloading is on only for the value 1. Caching is on when the value is 1 or the
                // key is missing, and any other number turns it off.
                boolean preloadEnabled = jsonObject.optInt(StringDecryptor.decrypt(""), 0) == 1;
                boolean useCache = jsonObject.optInt(StringDecryptor.decrypt(""), 1) == 1;
                config.maxRetryCount = maxRetryCount;
                config.preloadEnabled = preloadEnabled;
                config.useCache = useCache;
            } catch (Exception e) {
                Logger2.d(StringDecryptor.decrypt(""), e.getMessage());
            }
            config.platformType = jsonObject.optInt(StringDecryptor.decrypt(""), 0);
            // DialogStrings.fromJson accepts null; if it throws, the assignment does not happen
            // and dialogStrings stays null.
            config.dialogStrings = DialogStrings.fromJson(jsonObject.optJSONObject(StringDecryptor.decrypt("")));
        } catch (Exception e) {
            e.printStackTrace();
            return config;
        }

        // Runs only when the first block finished. Zero or negative batch counts, try counts and
        // batch sizes fall back to CommonKeys defaults, while batchRetry falls back only when
        // negative, so 0 is kept.
        try {
            int minDelay = jsonObject.optInt(StringDecryptor.decrypt(""), CommonKeys.DEFAULT_BATCH_COUNT);
            int maxDelay = jsonObject.optInt(StringDecryptor.decrypt(""), CommonKeys.DEFAULT_TRY_COUNT);
            int maxRetry = jsonObject.optInt(StringDecryptor.decrypt(""), CommonKeys.DEFAULT_BATCH_SIZE);
            int retryCount = jsonObject.optInt(StringDecryptor.decrypt(""), CommonKeys.DEFAULT_BATCH_RETRY);
            config.batchCount = minDelay <= 0 ? CommonKeys.DEFAULT_BATCH_COUNT : minDelay;
            config.tryCount = maxDelay <= 0 ? CommonKeys.DEFAULT_TRY_COUNT : maxDelay;
            config.batchSize = maxRetry <= 0 ? CommonKeys.DEFAULT_BATCH_SIZE : maxRetry;
            config.batchRetry = retryCount < 0 ? CommonKeys.DEFAULT_BATCH_RETRY : retryCount;
            int count = jsonObject.optInt(StringDecryptor.decrypt(""), 0);

            // A negative count is stored as 0.
            config.retryCount = count < 0 ? 0 : count;
            // Goes through the setter, so a non-positive value keeps the current 10.
            config.setMaxRequests(jsonObject.optInt(StringDecryptor.decrypt(""), BASE_MAX_REQUESTS));

        } catch (Exception e) {
        }

        return config;
    }

    public Map<String, UrlLists> getHostRules() {
        return hostRules;
    }

    public int getCacheWindow() {
        return cacheWindow;
    }

    public int getRetryLimit() {
        return retryLimit;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Builds one UrlLists per top-level key. A key whose value is not an object still gets an
     * entry, and all four of its lists are null. An empty input or any parsing failure returns
     * null instead of a partial map.
     */
    private static Map<String, UrlLists> parseHostRules(String rulesString) {
        try {
            if (TextUtils.isEmpty(rulesString)) return null;
            Map<String, UrlLists> rules = new HashMap<>();
            JSONObject jsonObject = new JSONObject(rulesString);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String adUnitId = keys.next();
                UrlLists hostRuleItem = new UrlLists();
                JSONObject jsonObj = jsonObject.optJSONObject(adUnitId);
                if (jsonObj != null) {
                    hostRuleItem.parseJson(jsonObj);
                }
                rules.put(adUnitId, hostRuleItem);
            }
            return rules;
        } catch (JSONException e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
            return null;
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setRetryCount(int count) {
        retryCount = count;
    }

    public DialogStrings getDialogStrings() {
        return dialogStrings;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public boolean isFallbackEnabled() {
        return fallbackEnabled;
    }

    public int getAdTimeout() {
        return adTimeout;
    }

    public ArrayList<Integer> getValidCodes() {
        return validCodes;
    }

    public HashMap<String, String> getHostKeys() {
        return hostKeys;
    }

    public int getProbeCount() {
        return probeCount;
    }

    /**
     * Holds four URL lists for one host-rule key; each list stays null when its array is absent.
     */
    public static final class UrlLists {
        private List<String> primaryUrls;
        private List<String> backupUrls;
        private List<String> reportUrls;
        private List<String> blockUrls;



        public List<String> getPrimaryUrls() {
            return primaryUrls;
        }

        public List<String> getBackupUrls() {
            return backupUrls;
        }

        public List<String> getReportUrls() {
            return reportUrls;
        }

        public List<String> getBlockUrls() {
            return blockUrls;
        }


        /**
         * Reads the four arrays in order, and any failure is swallowed; lists assigned before the
         * failure are kept.
         */
        public void parseJson(JSONObject jsonObject) {
            try {
                JSONArray primaryArray = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
                if (primaryArray != null) {
                    primaryUrls = JsonUtils.toStringList(primaryArray);
                }
                JSONArray backupArray = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
                if (backupArray != null) {
                    backupUrls = JsonUtils.toStringList(backupArray);
                }
                JSONArray reportArray = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
                if (reportArray != null) {
                    reportUrls = JsonUtils.toStringList(reportArray);
                }
                JSONArray blockArray = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
                if (blockArray != null) {
                    blockUrls = JsonUtils.toStringList(blockArray);
                }
            } catch (Exception e) {
                if (MBridgeConstans.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Dialog text with fallbacks taken from app string resources, built only through fromJson.
     */
    public static final class DialogStrings {
        private String title;



        private String positiveText;





    public String getPositiveText() {
        return positiveText;
    }

        public String getNegativeText() {
            return negativeText;
        }



        private String negativeText;


        private JSONArray choices;

        /**
         * Null input is treated as an empty object, so every value falls back to a resource
         * string. Java evaluates each fallback argument before optString runs, so every resource
         * lookup happens even when the JSON supplies the value. getString throws for an id that
         * resolves to no resource, and a null Context throws as well. The exception leaves this
         * method and reaches SdkConfig.fromJson's outer catch.
         */
        public static DialogStrings fromJson(JSONObject jsonObject) {


            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            DialogStrings dialogStrings = new DialogStrings();
            Context c = DeviceInfoManager.getInstance().getContext();
            dialogStrings.title = jsonObject.optString(StringDecryptor.decrypt(""), c.getString((ResourceHelper.getResourceId(c, StringDecryptor.decrypt(""), StringDecryptor.decrypt("")))));
            dialogStrings.positiveText = jsonObject.optString(StringDecryptor.decrypt(""), c.getString((ResourceHelper.getResourceId(c, StringDecryptor.decrypt(""), StringDecryptor.decrypt("")))));
            dialogStrings.negativeText = jsonObject.optString(StringDecryptor.decrypt(""), c.getString((ResourceHelper.getResourceId(c, StringDecryptor.decrypt(""), StringDecryptor.decrypt("")))));
            dialogStrings.choices = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
            // Without a choices array, four resource strings are used in a fixed order.
            if (dialogStrings.choices == null) {
                JSONArray defaultChoices = new JSONArray();
                defaultChoices.put(c.getString((ResourceHelper.getResourceId(c, StringDecryptor.decrypt(""), StringDecryptor.decrypt("")))));
                defaultChoices.put(c.getString((ResourceHelper.getResourceId(c, StringDecryptor.decrypt(""), StringDecryptor.decrypt("")))));
                defaultChoices.put(c.getString((ResourceHelper.getResourceId(c, StringDecryptor.decrypt(""), StringDecryptor.decrypt("")))));
                defaultChoices.put(c.getString((ResourceHelper.getResourceId(c, StringDecryptor.decrypt(""), StringDecryptor.decrypt("")))));
                dialogStrings.choices = defaultChoices;
            }
            return dialogStrings;
        }

        public JSONArray getChoices() {
            return choices;
        }

        public String getTitle() {
            return title;
        }
    }

    public String getConfigId() {
        return configId;
    }

    /**
     * Writes 21 fields under their keys, covering only part of what fromJson reads. Host rules,
     * prompts, units and codes are left out, so parsing this output gives those fields their
     * fallbacks. Any throwable is logged and null is returned.
     */
    public String toJsonString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decrypt(""), configId);
            jsonObject.put(StringDecryptor.decrypt(""), pollInterval);
            jsonObject.put(StringDecryptor.decrypt(""), gzipEnabled);
            jsonObject.put(StringDecryptor.decrypt(""), retryDelay);
            jsonObject.put(StringDecryptor.decrypt(""), minRetryDelay);
            jsonObject.put(StringDecryptor.decrypt(""), enabled);
            jsonObject.put(StringDecryptor.decrypt(""), debugEnabled);
            jsonObject.put(StringDecryptor.decrypt(""), idleTimeout);
            jsonObject.put(StringDecryptor.decrypt(""), fetchIntervalSeconds);
            jsonObject.put(StringDecryptor.decrypt(""), serverUrl);
            jsonObject.put(StringDecryptor.decrypt(""), threadCount);
            jsonObject.put(StringDecryptor.decrypt(""), cacheTimeout);
            jsonObject.put(StringDecryptor.decrypt(""), queueSize);
            jsonObject.put(StringDecryptor.decrypt(""), maxCacheSize);
            jsonObject.put(StringDecryptor.decrypt(""), version);
            jsonObject.put(StringDecryptor.decrypt(""), userAgent);
            jsonObject.put(StringDecryptor.decrypt(""), timeout);
            jsonObject.put(StringDecryptor.decrypt(""), fallbackEnabled);
            jsonObject.put(StringDecryptor.decrypt(""), logLevel);
            jsonObject.put(StringDecryptor.decrypt(""), adTimeout);
            // sampleFlag is written here but never read by fromJson; its only writer is
            // setSampleFlag.
            jsonObject.put(StringDecryptor.decrypt(""), sampleFlag);

            return jsonObject.toString();
        } catch (Throwable e) {
            Logger2.d(StringDecryptor.decrypt(""), e.getMessage());
        }
        return null;
    }

    public List<AdUnit> getAdUnits() {
        return adUnits;
    }

    public String getConfigParams() {
        return configParams;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getVersion() {
        return version;
    }

    public int getMaxRequests() {
        return maxRequests;
    }

    public int getTryCount() {
        return tryCount;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public int getBatchCount() {
        return batchCount;
    }

    public int getBatchRetry() {
        return batchRetry;
    }

    public String getDefaultHost() {
        return defaultHost;
    }



    public int getPageSize() {
        return pageSize;
    }

    public int getBidStrategy() {
        return bidStrategy;
    }

    public int getLoadStrategy() {
        return loadStrategy;
    }

    public int getShowMode() {
        return showMode;
    }

    public int getCloseMode() {
        return closeMode;
    }

    public int getSortMode() {
        return sortMode;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Builds a short log line from pollInterval, cacheTtl and enabled only.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecryptor.decrypt(""));
        LogFormatter.appendIntPrefix(builder, pollInterval, "");
        LogFormatter.appendLongEnd(builder, cacheTtl, "");
        return builder.append(enabled).toString();
    }

    public int getQueueSize() {
        return queueSize;
    }

    /**
     * This getter also writes the field, so a zero or negative idle time set through
     * setIdleTimeout is replaced on first read.
     */
    public long getIdleTimeout() {
        // Falls back to two hours and stores the fallback
        if (idleTimeout <= 0L) {
            idleTimeout = 7200L;
        }
        return idleTimeout;
    }

    public int getMaxCacheSize() {
        return maxCacheSize;
    }

    public long getCacheTimeout() {
        return cacheTimeout;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public long getMaxCacheAge() {
        return maxCacheAge;
    }

    public int getRetryCount() {
        return retryCount;
    }











    public void setFallbackEnabled(boolean fallbackEnabled) {
        this.fallbackEnabled = fallbackEnabled;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCacheTimeout(long cacheTimeout) {
        this.cacheTimeout = cacheTimeout;
    }

    public void setRetryDelay(long retryDelay) {
        this.retryDelay = retryDelay;
    }

    public void setMinRetryDelay(long minRetryDelay) {
        this.minRetryDelay = minRetryDelay;
    }

    public void setFetchIntervalSeconds(long fetchIntervalSeconds) {
        this.fetchIntervalSeconds = fetchIntervalSeconds;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Values of zero or less are ignored, so maxRequests can never drop below 1.
     */
    public void setMaxRequests(int maxRequests) {
        if (maxRequests > 0) {
            this.maxRequests = maxRequests;
        }
    }

    public void setTryCount(int tryCount) {
        this.tryCount = tryCount;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public void setBatchCount(int batchCount) {
        this.batchCount = batchCount;
    }

    public void setBatchRetry(int batchRetry) {
        this.batchRetry = batchRetry;
    }

    /**
     * Searches the list linearly with a boxed Integer; a code added more than once still answers
     * true once.
     */
    public boolean containsCode(int code) {
        return excludedCodes.contains(code);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setBidStrategy(int bidStrategy) {
        this.bidStrategy = bidStrategy;
    }

    public void setLoadStrategy(int loadStrategy) {
        this.loadStrategy = loadStrategy;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    public void setCloseMode(int closeMode) {
        this.closeMode = closeMode;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public void setMaxCacheSize(int maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
    }

    public void setPollInterval(int pollInterval) {
        this.pollInterval = pollInterval;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setAdTimeout(int adTimeout) {
        this.adTimeout = adTimeout;
    }


    public void setSampleFlag(int sampleFlag) {
        this.sampleFlag = sampleFlag;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setIdleTimeout(long idleTime) {
        this.idleTimeout = idleTime;
    }

    public void setDebugEnabled(boolean debug) {
        this.debugEnabled = debug;
    }

    public void setGzipEnabled(boolean gzip) {
        this.gzipEnabled = gzip;
    }

    /**
     * Loads the cached settings for the current user and matches the URL's host against each
     * redirect key by substring. The first matching entry wins, and with several matches the
     * result depends on HashMap iteration order. An empty template for that key returns the empty
     * string. Otherwise a token in the template is replaced by the device parameter. No match, no
     * cached settings, no host, or any throwable all return the empty string.
     */
    public static String resolveRedirect(Context c, String inputUrl) {
        String result = "";
        try {
            SdkConfig config = SettingCacheManager.getInstance().loadSetting(DeviceInfoManager.getInstance().getUserId());
            if (config != null && config.domainRedirects != null) {
                String host = Uri.parse(inputUrl).getHost();
                for (Map.Entry<String, String> entry : config.domainRedirects.entrySet()) {
                    String key = entry.getKey();
                    if (!TextUtils.isEmpty(host) && host.contains(key)) {
                        // Reads the value again through get, which returns the same value as
                        // entry.getValue for this key.
                        String redirect = config.domainRedirects.get(key);
                        if (TextUtils.isEmpty(redirect)) {
                            return "";
                        }
                        result = redirect.replace(StringDecryptor.decrypt(""), DeviceUtils.getDeviceParam());
                        break;
                    }
                }
            }
        } catch (Throwable th) {
        }
        return result;
    }
}
