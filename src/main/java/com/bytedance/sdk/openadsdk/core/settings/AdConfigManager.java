/*
 * Keeps SDK settings received from a server as JSON in memory fields and mirrors them to
 * persistent key-value storage. It uses a cross-process store when MultiProcessUtils reports
 * multi-process mode and a local SharedPrefs store otherwise. applyConfig parses a server response
 * into fields and per-ad-type AdRule objects, may start a cache reload when the endpoint value
 * changed, then persists everything and applies the channel; load reads the same values back at
 * startup. Most numeric fields start at Integer.MAX_VALUE, meaning "not read yet", and their
 * getters read storage on first use, while string getters read storage again whenever their field
 * is empty. Per-ad-type queries go through getRule, which falls back to a freshly built default
 * rule, and several checks fall back to the device type when no server value exists.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.core.AdCoreManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.device.DeviceInfo;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.multipro.prefs.CrossProcessPrefs;

import app.cache.disk.CacheLoadTask;
import app.cache.disk.CacheManager;
import app.cache.disk.CacheRecordManager;
import app.cache.disk.CacheUtils;
import app.cache.model.CacheRecord;
import app.log2.AppUtils;
import app.log2.Logger2;
import app.log2.NetworkUtils;
import app.log2.ResourceUtils;
import app.log2.SharedPrefs;
import app.strings.StringDecryptor;
import app.log.LogFormatter;
import app.task.ThreadPools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only load is synchronized and only ready is volatile; the rule map, disabledKeys and the scalar
 * fields are plain fields written by applyConfig and the lazy getters without locking.
 */
public class AdConfigManager implements ConfigListener {

  /**
   * Rules keyed by AdRule.key, filled from a rule array by load and applyConfig. A later rule with
   * the same key overwrites an earlier one, and a rule whose key is absent is stored under the
   * empty string, because optString returns "" for a missing name.
   */
  private Map<String, AdRule> adRules = new HashMap<>();
  private Map<String, Object> extraParams = new HashMap<>();
  /**
   * Ad types passed to markInvalid. Only createDefaultRule reads this set, where membership sets
   * the default limit to 0; it is never cleared or persisted here.
   */
  private Set<String> disabledKeys = new HashSet<>();

  /**
   * Read only by isFieldAllowed, where an empty set lets every key through; nothing in this class
   * adds to it.
   */
  private Set<String> allowedKeys = Collections.synchronizedSet(new HashSet<String>());
  /**
   * Filled from the server's extra object or from storage and then filtered through copyNonEmpty,
   * which assigns a new plain HashSet to this field.
   */
  private Set<String> blockedKeys = Collections.synchronizedSet(new HashSet<String>());

  public static String cachedValue = null;

  /**
   * Integer.MAX_VALUE marks each of these ints as not read yet; getters compare against it and
   * read storage on first use. A stored value equal to the marker looks the same as "not read", so
   * such a getter goes back to storage on every call.
   */
  private int minCount = Integer.MAX_VALUE;
  private int maxCount = Integer.MAX_VALUE;
  private int switchZ = Integer.MAX_VALUE;
  private int switchY = Integer.MAX_VALUE;
  private int minDelay = Integer.MAX_VALUE;
  private int maxDepth = Integer.MAX_VALUE;
  private int minVersion = Integer.MAX_VALUE;
  private int configMode = Integer.MAX_VALUE;
  /**
   * Ad types that isAllowed accepts; when the set is empty, isAllowed decides by device type
   * instead. It is filled from a JSON array kept as text and written back the same way, or as ""
   * when empty.
   */
  private final Set<String> jsonKeys = Collections.synchronizedSet(new HashSet<String>());
  /**
   * Set at the very start of load, before any value is read, so isReady can report true while load
   * is still filling fields.
   */
  private volatile boolean ready = false;
  private int trackFlag = Integer.MAX_VALUE;
  /**
   * The marker is the float cast of Integer.MAX_VALUE; the cast rounds 2147483647 to
   * 2147483648.0f, and isRatioDefault compares against the same cast, so the comparison still
   * matches.
   */
  private float ratio = (float) Integer.MAX_VALUE;

  public static String defaultAppName = StringDecryptor.decrypt("");
  /**
   * These three defaults are resolved from string resources in the static block and resolved again
   * by applyChannel whenever a channel name is present.
   */
  public static String defaultLogUrl;
  public static String defaultPolicyUrl;
  public static String defaultPrivacyText;

  /**
   * Called by applyConfig when the server config has no settings object. Nulling the fields alone
   * is not enough, because getPrimaryToken and getSecondaryToken reload on null; removing both
   * stored entries makes those reloads come back empty. In the single-process branch each removal
   * has its own try, so a failure on the first entry still lets the second be removed, and
   * failures are dropped.
   */
  private void clearStoredKeys() {
    primaryToken = null;
    secondaryToken = null;
    if (MultiProcessUtils.isMultiProcess()) {
      CrossProcessPrefs.remove(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
      CrossProcessPrefs.remove(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    } else {
      String firstKey = StringDecryptor.decrypt("");
      try {
        prefsStore.prefs.edit().remove(firstKey).apply();
      } catch (Throwable e) {
      }
      String secondKey = StringDecryptor.decrypt("");
      try {
        prefsStore.prefs.edit().remove(secondKey).apply();
      } catch (Throwable e) {
      }
    }
  }

  /**
   * Returns a new HashSet holding only the non-empty strings of source. Null input, or any
   * Throwable while iterating, yields an empty set rather than null, so callers can assign the
   * result directly. Example: {"a", "", null} becomes {"a"}.
   */
  public Set<String> copyNonEmpty(Set<String> source) {
    try {
      if (source == null) {
        return new HashSet<>();
      } else {
        HashSet<String> result = new HashSet<>();
        for (String item : source) {
          if (!TextUtils.isEmpty(item)) result.add(item);
        }
        return result;
      }
    } catch (Throwable t) {
      return new HashSet<>();
    }
  }

  /**
   * The three fallback constants are null, so getters that fall back to them can still return null
   * when nothing is stored.
   */
  private static final String fallbackA = null;

  private static final String fallbackB = null;

  private static final String fallbackC = null;

  /**
   * Builds one AdRule from a rule object, using optInt defaults for every absent or non-numeric
   * field; a null object yields null, which the callers skip. Only limit and requestCount are
   * range-checked afterwards, and a missing extra-rules array leaves that field null, which is
   * what hasTemplate tests.
   */
  private static AdRule parseRuleObject(JSONObject ruleData) {
    if (ruleData == null) return null;

    String key = ruleData.optString(StringDecryptor.decrypt(""));
    int priority = ruleData.optInt(StringDecryptor.decrypt(""), 1);
    int limit = ruleData.optInt(StringDecryptor.decrypt(""), 1);
    int intervalSec = ruleData.optInt(StringDecryptor.decrypt(""), 2);
    int maxCount = ruleData.optInt(StringDecryptor.decrypt(""), 1);
    int adCount = ruleData.optInt(StringDecryptor.decrypt(""), 100);
    int refresh = ruleData.optInt(StringDecryptor.decrypt(""), 0);
    int floorPrice = ruleData.optInt(StringDecryptor.decrypt(""), 2);
    int selectMode = ruleData.optInt(StringDecryptor.decrypt(""), 1);
    int templateType = ruleData.optInt(StringDecryptor.decrypt(""), 3);
    int floorCpm = ruleData.optInt(StringDecryptor.decrypt(""), -1);
    int requestCount = ruleData.optInt(StringDecryptor.decrypt(""), 2);
    int enabledFlag = ruleData.optInt(StringDecryptor.decrypt(""), 1);
    int nativeMode = ruleData.optInt(StringDecryptor.decrypt(""), 0);
    int maxSize = ruleData.optInt(StringDecryptor.decrypt(""), 1500);
    int bidFloor = ruleData.optInt(StringDecryptor.decrypt(""), 2);
    int priceFloor = ruleData.optInt(StringDecryptor.decrypt(""), -1);
    int waitThreshold = ruleData.optInt(StringDecryptor.decrypt(""), -1);
    int minWidth = ruleData.optInt(StringDecryptor.decrypt(""), 0);
    int minHeight = ruleData.optInt(StringDecryptor.decrypt(""), 0);
    int slotLimit = ruleData.optInt(StringDecryptor.decrypt(""), 5);
    JSONArray extraRules = ruleData.optJSONArray(StringDecryptor.decrypt(""));
    int behaviorType = ruleData.optInt(StringDecryptor.decrypt(""), 2);
    boolean reward = ruleData.optBoolean(StringDecryptor.decrypt(""), false);
    int rewardAmount = ruleData.optInt(StringDecryptor.decrypt(""), 0);

    // limit and requestCount accept only 1 or 2; any other value becomes 1. Example: a server
    // limit of 3 or 0 is stored as 1, and a requestCount of 2 stays 2.
    if (!isValidMode(limit)) limit = 1;
    if (!isValidMode(requestCount)) requestCount = 1;

    return AdRule.create()
        .setKey(key)
        .setPriority(priority)
        .setLimit(limit)
        .setIntervalSec(intervalSec)
        .setMaxCount(maxCount)
        .setAdCount(adCount)
        .setRefresh(refresh)
        .setFloorPrice(floorPrice)
        .setSelectMode(selectMode)
        .setTemplateType(templateType)
        .setFloorCpm(floorCpm)
        .setRequestCount(requestCount)
        .setEnabledFlag(enabledFlag)
        .setNativeMode(nativeMode)
        .setMaxSize(maxSize)
        .setBidFloor(bidFloor)
        .setPriceFloor(priceFloor)
        .setMinWidth(minWidth)
        .setMinHeight(minHeight)
        .setWaitThreshold(waitThreshold)
        .setBehaviorType(behaviorType)
        .setSlotLimit(slotLimit)
        .setExtraRules(extraRules)
        .setReward(reward)
        .setRewardAmount(rewardAmount);
  }

  /**
   * The string fields below are cached copies of stored values; their getters treat null or "" as
   * "not loaded" and read storage again.
   */
  private String endpointUrl = null;
  private String configJson;
  private int maxRetry = Integer.MAX_VALUE;
  /**
   * A long compared against the int marker. applyConfig stores milliseconds here, multiplying the
   * server's value by 1000, and load defaults to 10000.
   */
  private long timeoutMillis = Integer.MAX_VALUE;
  private int networkTimeout = Integer.MAX_VALUE;
  private int statusCode;
  private String helpUrl;
  private String linkUrl;
  private String dataUrl;
  private String backupUrl;
  private String appKey;
  private String secretToken;
  private String hostName;
  private String pathName;
  private String channelName = "";
  /**
   * Set to the wall clock at the end of parsing in applyConfig, persisted, and read back by load;
   * no other method here reads it.
   */
  private long lastUpdateTime = 0L;
  private String primaryToken;
  private String secondaryToken;
  private String secretKey;
  private int batchLimit = Integer.MAX_VALUE;
  private String token = null;
  /**
   * Turns true only at the end of applyConfig; load does not set it, so a restored config alone
   * leaves isLoaded false.
   */
  private boolean loaded = false;
  /**
   * Both host sets are cleared and refilled as a whole; applyConfig skips empty strings, while
   * load copies stored entries unchanged.
   */
  private Set<String> whiteList = Collections.synchronizedSet(new HashSet<String>());
  private Set<String> blackList = Collections.synchronizedSet(new HashSet<String>());
  private int cacheEnabled = Integer.MAX_VALUE;
  private int enabledFlag = Integer.MAX_VALUE;
  private int retryCount = Integer.MAX_VALUE;

  /**
   * Accepts only -1, 0 or 1 for configMode, and anything else, including a missing value, becomes
   * -1. Example: 5 is stored as -1, 0 stays 0.
   */
  private void parseSwitchFlag(JSONObject object) {
    configMode = object.optInt(StringDecryptor.decrypt(""), -1);
    if (configMode != -1
        && configMode != 1
        && configMode != 0) {
      configMode = -1;
    }
  }

  /**
   * Writes the raw value into switchZ and returns a checked copy: values 0 to 3 pass through,
   * anything else returns 1. The caller assigns the return value back to switchZ, which replaces
   * the raw value. Example: 7 is briefly held in the field, then becomes 1.
   */
  private int parseSwitchValue(JSONObject object) {
    switchZ = object.optInt(StringDecryptor.decrypt(""), 1);
    if (switchZ != 0
        && switchZ != 1
        && switchZ != 2
        && switchZ != 3) {
      return 1;
    }
    return switchZ;
  }

  /**
   * Same pattern as parseSwitchValue for switchY, allowing only 0 or 1; for example 4 returns 1.
   */
  private int parseFlagValue(JSONObject object) {
    switchY = object.optInt(StringDecryptor.decrypt(""), 1);
    if (switchY != 0
        && switchY != 1) {
      return 1;
    }
    return switchY;
  }

  /**
   * Compares the endpoint value kept in storage with the one in the new server config and, when
   * they differ, restarts the disk cache. It reads storage before applyConfig calls persist, so
   * the stored value is still the previous one; running it after persist would make the two values
   * always match.
   */
  private void handleVersion(JSONObject serverConfig) {
    if (serverConfig == null) {
      return;
    }
    String oldVersion;
    if (MultiProcessUtils.isMultiProcess()) {
      oldVersion = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), defaultValue);
    } else {
      oldVersion = prefsStore.getString(StringDecryptor.decrypt(""), defaultValue);
    }

    endpointUrl = serverConfig.optString(StringDecryptor.decrypt(""), defaultValue);
    Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + oldVersion);
    Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + endpointUrl);
    // A reload happens only when both values are non-empty and differ; a first run with nothing
    // stored, or a config without the field (which leaves defaultValue), does not trigger one.
    if (!TextUtils.isEmpty(oldVersion) && !TextUtils.isEmpty(endpointUrl) && !endpointUrl.equals(oldVersion)) {
      Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
      try {
        // The five-second sleep runs on the thread that called applyConfig and delays the whole
        // config update; an interrupt only prints the trace and the reset goes ahead.
        Thread.sleep(5000L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      // The singleton's pending flag is set, valid and running are cleared, and then pending is
      // cleared again before CacheUtils.reset, leaving the manager idle and invalid when the load
      // task starts.
      CacheManager current = CacheManager.getInstance();
      current.pending.set(true);
      current.valid = false;
      current.running.set(false);
      CacheManager cacheManager = CacheManager.getInstance();
      cacheManager.pending.set(false);
      CacheUtils.reset();
      // The reload runs on the general thread pool at priority 10 with a new CacheLoadTask bound
      // to the same CacheManager singleton.
      ThreadPools.executeGeneralWithPriority(new CacheLoadTask(CacheManager.getInstance(), StringDecryptor.decrypt("")), 10);
    }
  }

  /**
   * Local store used whenever the process is not in multi-process mode; it is created during
   * construction, so AppContext.getContext() must already be available.
   */
  private SharedPrefs prefsStore = SharedPrefs.getInstance(StringDecryptor.decrypt(""), AppContext.getContext());

  private int batchSize = Integer.MAX_VALUE;

  private int cacheTtl = Integer.MAX_VALUE;

  /**
   * Fallback for the endpoint value, taken from DeviceInfoUtils once when the class loads.
   */
  private static final String defaultValue = DeviceInfoUtils.getDefaultValue();
  /**
   * Channel names accepted by the class: persist stores channelName only when it appears here, and
   * applyChannel reloads the stored channel when the current one is not listed.
   */
  public static ArrayList<String> validChannels = new ArrayList<String>(
      Arrays.asList(
          StringDecryptor.decrypt(""),
          StringDecryptor.decrypt(""),
          StringDecryptor.decrypt(""),
          StringDecryptor.decrypt(""),
          StringDecryptor.decrypt(""),
          StringDecryptor.decrypt(""),
          StringDecryptor.decrypt(""),
          StringDecryptor.decrypt(""),
          StringDecryptor.decrypt(""),
          StringDecryptor.decrypt(""),
          StringDecryptor.decrypt(""),
          StringDecryptor.decrypt(""),
          StringDecryptor.decrypt(""),
          StringDecryptor.decrypt(""),
          StringDecryptor.decrypt(""),
          StringDecryptor.decrypt("")));
  private int requestTimeout = Integer.MAX_VALUE;

  private int bannerLimit = Integer.MAX_VALUE;

  private int feedLimit = Integer.MAX_VALUE;

  private int splashLimit = Integer.MAX_VALUE;

  private int rewardLimit = Integer.MAX_VALUE;

  private int drawLimit = Integer.MAX_VALUE;

  private int interstitialLimit = Integer.MAX_VALUE;

  static {
    // Runs once when the class loads and needs AppContext.getContext() and its resources already
    // available; applyChannel later replaces these values.
    defaultLogUrl = ResourceUtils.getString(AppContext.getContext(), StringDecryptor.decrypt(""));
    defaultPolicyUrl = ResourceUtils.getString(AppContext.getContext(), StringDecryptor.decrypt(""));
    defaultPrivacyText =
        ResourceUtils.getString(AppContext.getContext(), StringDecryptor.decrypt(""))
            + "\n"
            + ResourceUtils.getString(AppContext.getContext(), StringDecryptor.decrypt(""));
  }

  /**
   * Lazily reads interstitialLimit and reports true for every value except exactly 0, so the
   * unconfigured marker counts as enabled.
   */
  public boolean isDeepLinkEnabled() {
    if (interstitialLimit == Integer.MAX_VALUE) {
      if (MultiProcessUtils.isMultiProcess()) {
        interstitialLimit = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      } else {
        interstitialLimit = prefsStore.getInt(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      }
    }
    return interstitialLimit != 0;
  }

  public boolean isReady() {
    return ready;
  }

  /**
   * Lazily reads the ratio with a default of 1.0 and reports whether it is exactly 1.0f. In the
   * single-process path the read goes straight to the underlying preferences inside a try, so a
   * stored value of another type falls back to 1.0f.
   */
  public boolean isRatioDefault() {
    if (ratio == (float) Integer.MAX_VALUE) {
      if (MultiProcessUtils.isMultiProcess()) {
        ratio = CrossProcessPrefs.getFloat(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 1.0f);
      } else {
        String key = StringDecryptor.decrypt("");
        float value = 1.0f;
        try {
          value = prefsStore.prefs.getFloat(key, 1.0f);
        } catch (Throwable e) {
        }
        ratio = value;
      }
    }
    return ratio == 1.0f;
  }

  /**
   * Tracking defaults to 1 when nothing is stored, so it is on unless a different value was saved;
   * only exactly 1 counts as enabled.
   */
  public boolean isTrackingEnabled() {
    if (trackFlag == Integer.MAX_VALUE) {
      if (MultiProcessUtils.isMultiProcess()) {
        trackFlag = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 1);
      } else {
        trackFlag = prefsStore.getInt(StringDecryptor.decrypt(""), 1);
      }
    }
    return trackFlag == 1;
  }

  /**
   * Negative values yield 20 without changing the field, while 0 is returned as 0. Example: a
   * stored -3 returns 20 on every call.
   */
  public int getBatchLimit() {
    if (batchLimit == Integer.MAX_VALUE) {
      if (MultiProcessUtils.isMultiProcess()) {
        batchLimit = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 20);
      } else {
        batchLimit = prefsStore.getInt(StringDecryptor.decrypt(""), 20);
      }
    }
    return batchLimit < 0 ? 20 : batchLimit;
  }

  /**
   * Restores every setting from storage into the fields, using the same defaults as applyConfig.
   * Values read here overwrite anything applyConfig set earlier in the same instance, and the lazy
   * getters then find their fields already filled, except where the stored value equals the
   * marker.
   */
  @Override
  public synchronized void load() {
    ready = true;
    // The branch must match the one persist used, since the cross-process store and the local
    // preferences are separate stores.
    if (MultiProcessUtils.isMultiProcess()) {
      configJson = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), "");
      timeoutMillis = CrossProcessPrefs.getLong(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 10000L);
      networkTimeout = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 50);
      minCount = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 1);
      maxCount = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 30);
      retryCount = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 5);
      cacheTtl = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 3600);
      linkUrl = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), (String) null);
      primaryToken = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), (String) null);
      secondaryToken = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), (String) null);
      dataUrl = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), (String) null);
      backupUrl = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), (String) null);
      switchZ = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 1);
      switchY = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 1);
      cacheEnabled = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 0);
      enabledFlag = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 1);
      channelName = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), "");
      requestTimeout = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 3000);
      maxRetry = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      batchSize = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 100);
      secretKey = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), (String) null);
      minDelay = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 0);
      lastUpdateTime = CrossProcessPrefs.getLong(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 0L);
      hostName = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), fallbackB);
      pathName = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), fallbackA);
      appKey = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), "");
      minVersion = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), -99);
      statusCode = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), -1);
      // The stored minimum version is pushed to AdCoreManager straight away, as applyConfig does
      // for server values.
      AdCoreManager.getInstance().setMinVersion(minVersion);
      helpUrl = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), fallbackC);
      secretToken = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
      configMode = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), -1);
      endpointUrl = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), defaultValue);
      token =
          CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), (String) null);
      bannerLimit = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      feedLimit = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      splashLimit = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      rewardLimit = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      drawLimit = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      interstitialLimit = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      // This raw JSON array text is parsed into jsonKeys further down.
      String jsonArray = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), (String) null);
      batchLimit = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 20);
      // The existing set is cleared and then replaced by the filtered copy of the stored set; a
      // missing stored set leaves blockedKeys empty.
      if (blockedKeys != null) {
        blockedKeys.clear();
      }
      Set<String> stored = CrossProcessPrefs.getStringSet(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), (Set<String>) null);
      blockedKeys = copyNonEmpty(stored);
      ratio = CrossProcessPrefs.getFloat(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 1.0f);
      maxDepth = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 0);

      // jsonKeys is replaced only when stored text exists, and clear runs after the array parses,
      // so malformed text leaves the previous keys in place. A bad element can still stop the loop
      // partway, leaving only the keys read so far.
      if (!TextUtils.isEmpty(jsonArray)) {
        try {
          JSONArray keyArray = new JSONArray(jsonArray);
          int len = keyArray.length();
          jsonKeys.clear();
          for (int i = 0; i < len; i++) {
            jsonKeys.add(keyArray.getString(i));
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      // Both host sets are emptied first, so a missing stored set leaves them empty rather than
      // holding earlier values.
      whiteList.clear();
      Set<String> whiteListSet = CrossProcessPrefs.getStringSet(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), (Set<String>) null);
      if (whiteListSet != null && !whiteListSet.isEmpty()) {
        for (String host : whiteListSet) {
          whiteList.add(host);
        }
      }
      blackList.clear();
      Set<String> blackListSet = CrossProcessPrefs.getStringSet(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), (Set<String>) null);
      if (blackListSet != null && !blackListSet.isEmpty()) {
        for (String host : blackListSet) {
          blackList.add(host);
        }
      }
      // Stored rules replace adRules only when the array is non-empty; an empty array or bad JSON
      // keeps the current rules, and parse errors are dropped.
      String json = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), (String) null);
      if (!TextUtils.isEmpty(json)) {
        try {
          JSONArray ruleArrayJson = new JSONArray(json);
          int ruleCount = ruleArrayJson.length();
          if (ruleCount > 0) {
            adRules.clear();
            for (int i = 0; i < ruleCount; i++) {
              AdRule rule = parseRuleObject(ruleArrayJson.optJSONObject(i));
              if (rule != null) {
                adRules.put(rule.key, rule);
              }
            }
          }
        } catch (Exception e) {
        }
      }
      // The trackFlag default of 1 matches isTrackingEnabled, so a missing entry reads as enabled.
      trackFlag = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 1);
    } else {
      // Single-process branch reading the same values from the local store; entries read with
      // readString have no explicit default here.
      configJson = prefsStore.getString(StringDecryptor.decrypt(""), "");
      timeoutMillis = prefsStore.getLong(StringDecryptor.decrypt(""), 10000L);
      networkTimeout = prefsStore.getInt(StringDecryptor.decrypt(""), 50);
      minCount = prefsStore.getInt(StringDecryptor.decrypt(""), 1);
      maxCount = prefsStore.getInt(StringDecryptor.decrypt(""), 30);
      cacheTtl = prefsStore.getInt(StringDecryptor.decrypt(""), 3600);
      primaryToken = prefsStore.readString(StringDecryptor.decrypt(""));
      secondaryToken = prefsStore.readString(StringDecryptor.decrypt(""));
      retryCount = prefsStore.getInt(StringDecryptor.decrypt(""), 5);
      linkUrl = prefsStore.getString(StringDecryptor.decrypt(""), null);
      dataUrl = prefsStore.getString(StringDecryptor.decrypt(""), null);
      backupUrl = prefsStore.getString(StringDecryptor.decrypt(""), null);
      switchZ = prefsStore.getInt(StringDecryptor.decrypt(""), 1);
      switchY = prefsStore.getInt(StringDecryptor.decrypt(""), 1);
      cacheEnabled = prefsStore.getInt(StringDecryptor.decrypt(""), 0);
      enabledFlag = prefsStore.getInt(StringDecryptor.decrypt(""), 1);
      secretKey = prefsStore.getString(StringDecryptor.decrypt(""), null);
      minDelay = prefsStore.getInt(StringDecryptor.decrypt(""), 0);
      channelName = prefsStore.getString(StringDecryptor.decrypt(""), "");
      requestTimeout = prefsStore.getInt(StringDecryptor.decrypt(""), 3000);
      maxRetry = prefsStore.getInt(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      batchSize = prefsStore.getInt(StringDecryptor.decrypt(""), 100);
      lastUpdateTime = prefsStore.getLong(StringDecryptor.decrypt(""), 0L);
      hostName = prefsStore.readString(StringDecryptor.decrypt(""));
      pathName = prefsStore.readString(StringDecryptor.decrypt(""));
      appKey = prefsStore.readString(StringDecryptor.decrypt(""));
      minVersion = prefsStore.getInt(StringDecryptor.decrypt(""), -99);
      statusCode = prefsStore.getInt(StringDecryptor.decrypt(""), -1);
      AdCoreManager.getInstance().setMinVersion(minVersion);
      helpUrl = prefsStore.getString(StringDecryptor.decrypt(""), fallbackC);
      secretToken = prefsStore.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
      // A missing endpoint entry falls back to defaultValue, which is also what handleVersion
      // treats as "nothing stored".
      endpointUrl = prefsStore.getString(StringDecryptor.decrypt(""), defaultValue);
      token = prefsStore.readString(StringDecryptor.decrypt(""));
      configMode = prefsStore.getInt(StringDecryptor.decrypt(""), -1);
      bannerLimit = prefsStore.getInt(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      feedLimit = prefsStore.getInt(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      splashLimit = prefsStore.getInt(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      rewardLimit = prefsStore.getInt(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      drawLimit = prefsStore.getInt(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      interstitialLimit = prefsStore.getInt(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      // Same clear-then-replace of blockedKeys as in the cross-process branch.
      if (blockedKeys != null) {
        blockedKeys.clear();
      }
      Set<String> stored = prefsStore.getStringSet(StringDecryptor.decrypt(""), null);
      blockedKeys = copyNonEmpty(stored);
      ratio = prefsStore.getFloat(StringDecryptor.decrypt(""), 1.0f);
      maxDepth = prefsStore.getInt(StringDecryptor.decrypt(""), 0);
      String jsonArray = prefsStore.getString(StringDecryptor.decrypt(""), null);

      if (!TextUtils.isEmpty(jsonArray)) {
        try {
          JSONArray keyArray = new JSONArray(jsonArray);
          int len = keyArray.length();
          jsonKeys.clear();
          for (int i = 0; i < len; i++) {
            jsonKeys.add(keyArray.getString(i));
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      whiteList.clear();
      Set<String> whiteListSet = prefsStore.getStringSet(StringDecryptor.decrypt(""), null);
      if (whiteListSet != null && !whiteListSet.isEmpty()) {
        for (String host : whiteListSet) {
          whiteList.add(host);
        }
      }
      blackList.clear();
      Set<String> blackListSet = prefsStore.getStringSet(StringDecryptor.decrypt(""), null);
      if (blackListSet != null && !blackListSet.isEmpty()) {
        for (String host : blackListSet) {
          blackList.add(host);
        }
      }
      String json = prefsStore.getString(StringDecryptor.decrypt(""), null);
      if (!TextUtils.isEmpty(json)) {
        try {
          JSONArray ruleArrayJson = new JSONArray(json);
          int ruleCount = ruleArrayJson.length();
          if (ruleCount > 0) {
            adRules.clear();
            for (int i = 0; i < ruleCount; i++) {
              AdRule rule = parseRuleObject(ruleArrayJson.optJSONObject(i));
              if (rule != null) {
                adRules.put(rule.key, rule);
              }
            }
          }
        } catch (Exception e) {
        }
      }
      // trackFlag and batchLimit are read last in this branch; the order has no effect because
      // every read is independent.
      trackFlag = prefsStore.getInt(StringDecryptor.decrypt(""), 1);
      batchLimit = prefsStore.getInt(StringDecryptor.decrypt(""), 20);
    }
  }

  /**
   * Reads the stored timeout once and returns it in milliseconds, defaulting to 10000. A server
   * value of 15 seconds is stored as 15000.
   */
  public long getTimeout() {
    if (timeoutMillis == Integer.MAX_VALUE) {
      if (MultiProcessUtils.isMultiProcess()) {
        timeoutMillis = CrossProcessPrefs.getLong(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 10000L);
      } else {
        timeoutMillis = prefsStore.getLong(StringDecryptor.decrypt(""), 10000L);
      }
    }
    return timeoutMillis;
  }

  /**
   * Defaults to 50 when nothing is stored; applyConfig writes 0 when the limit object lacks this
   * field.
   */
  public int getNetworkTimeout() {
    if (networkTimeout == Integer.MAX_VALUE) {
      if (MultiProcessUtils.isMultiProcess()) {
        networkTimeout = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 50);
      } else {
        networkTimeout = prefsStore.getInt(StringDecryptor.decrypt(""), 50);
      }
    }
    return networkTimeout;
  }

  /**
   * Reloads on null or "", so a value cleared by a server config without the field is read again
   * from storage, which persist has by then overwritten with "".
   */
  public String getDataUrl() {
    if (TextUtils.isEmpty(dataUrl)) {
      if (MultiProcessUtils.isMultiProcess()) {
        dataUrl = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), (String) null);
      } else {
        dataUrl = prefsStore.getString(StringDecryptor.decrypt(""), null);
      }
    }
    return dataUrl;
  }

  /**
   * Same reload rule as getDataUrl; the result can be null when nothing was ever stored.
   */
  public String getBackupUrl() {
    if (TextUtils.isEmpty(backupUrl)) {
      if (MultiProcessUtils.isMultiProcess()) {
        backupUrl = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), (String) null);
      } else {
        backupUrl = prefsStore.getString(StringDecryptor.decrypt(""), null);
      }
    }
    return backupUrl;
  }

  /**
   * Non-positive values are replaced by 3000 in the field, but the store is not updated. Example:
   * a stored 0 returns 3000 and later calls return 3000 without reading storage.
   */
  public int getRequestTimeout() {
    if (requestTimeout == Integer.MAX_VALUE) {
      if (MultiProcessUtils.isMultiProcess()) {
        requestTimeout = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 3000);
      } else {
        requestTimeout = prefsStore.getInt(StringDecryptor.decrypt(""), 3000);
      }
    }
    if (requestTimeout <= 0) {
      requestTimeout = 3000;
    }
    return requestTimeout;
  }

  /**
   * The default is the marker itself, so when nothing is stored every call reads storage again and
   * returns Integer.MAX_VALUE.
   */
  public int getLimit() {
    if (maxRetry == Integer.MAX_VALUE) {
      if (MultiProcessUtils.isMultiProcess()) {
        maxRetry = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      } else {
        maxRetry = prefsStore.getInt(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      }
    }
    return maxRetry;
  }

  public boolean isLoaded() {
    return loaded;
  }

  /**
   * Reads the stored host when the field is empty, then falls back to fallbackB; since that
   * constant is null, the result can still be null.
   */
  public String getHost() {
    if (TextUtils.isEmpty(hostName)) {
      if (MultiProcessUtils.isMultiProcess()) {
        hostName = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), fallbackB);
      } else {
        hostName = prefsStore.getString(StringDecryptor.decrypt(""), fallbackB);
      }
      if (TextUtils.isEmpty(hostName)) {
        hostName = fallbackB;
      }
    }
    return hostName;
  }

  /**
   * The cross-process path passes fallbackA as the default, while the local path uses readString
   * and applies the fallback afterwards; both end null when nothing is stored.
   */
  public String getPath() {
    if (TextUtils.isEmpty(pathName)) {
      if (MultiProcessUtils.isMultiProcess()) {
        pathName = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), fallbackA);
      } else {
        pathName = prefsStore.readString(StringDecryptor.decrypt(""));
      }
      if (TextUtils.isEmpty(pathName)) {
        pathName = fallbackA;
      }
    }
    return pathName;
  }

  /**
   * Returns the cached app key, reloading with "" as default, so the result is never null once a
   * read has happened.
   */
  public String getAppKey() {
    if (TextUtils.isEmpty(appKey)) {
      if (MultiProcessUtils.isMultiProcess()) {
        appKey = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), "");
      } else {
        appKey = prefsStore.getString(StringDecryptor.decrypt(""), "");
      }
    }
    return appKey;
  }

  /**
   * Returns the helpUrl field, reloaded with the null fallbackC as default when empty.
   */
  public String getKeyName() {
    if (TextUtils.isEmpty(helpUrl)) {
      if (MultiProcessUtils.isMultiProcess()) {
        helpUrl = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), fallbackC);
      } else {
        helpUrl = prefsStore.getString(StringDecryptor.decrypt(""), fallbackC);
      }
    }
    return helpUrl;
  }

  /**
   * Returns the secretToken field, reloaded when empty with the same default that applyConfig
   * uses.
   */
  public String getHelpUrl() {
    if (TextUtils.isEmpty(secretToken)) {
      if (MultiProcessUtils.isMultiProcess()) {
        secretToken = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
      } else {
        secretToken = prefsStore.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
      }
    }
    return secretToken;
  }

  /**
   * Reloads when empty with defaultValue as default, so an endpoint is returned even before any
   * config arrives.
   */
  public String getEndpointUrl() {
    if (TextUtils.isEmpty(endpointUrl)) {
      if (MultiProcessUtils.isMultiProcess()) {
        endpointUrl = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), defaultValue);
      } else {
        endpointUrl = prefsStore.getString(StringDecryptor.decrypt(""), defaultValue);
      }
    }
    return endpointUrl;
  }

  /**
   * Returns the token field, reloaded from storage when null or empty; isDrawAllowed compares this
   * value against a fixed string.
   */
  public String getSecretToken() {
    if (TextUtils.isEmpty(token)) {
      if (MultiProcessUtils.isMultiProcess()) {
        token = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), (String) null);
      } else {
        token = prefsStore.readString(StringDecryptor.decrypt(""));
      }
    }
    return token;
  }

  /**
   * Returns -1, 0 or 1 once parsed from the server; a stored value is returned without the range
   * check that parseSwitchFlag applies.
   */
  public int getConfigMode() {
    if (configMode == Integer.MAX_VALUE) {
      if (MultiProcessUtils.isMultiProcess()) {
        configMode = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), -1);
      } else {
        configMode = prefsStore.getInt(StringDecryptor.decrypt(""), -1);
      }
    }
    return configMode;
  }

  /**
   * Defaults to 5 when neither the server nor storage provided a value.
   */
  public int getRetryCount() {
    if (retryCount == Integer.MAX_VALUE) {
      if (MultiProcessUtils.isMultiProcess()) {
        retryCount = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 5);
      } else {
        retryCount = prefsStore.getInt(StringDecryptor.decrypt(""), 5);
      }
    }
    return retryCount;
  }

  /**
   * Exactly 1 allows and exactly 0 forbids; every other value, not only the marker, goes to the
   * device-type fallback below. Example: a stored 2 with device type 1 returns true.
   */
  public boolean isBannerAllowed() {
    if (bannerLimit == Integer.MAX_VALUE) {
      if (MultiProcessUtils.isMultiProcess()) {
        bannerLimit = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      } else {
        bannerLimit = prefsStore.getInt(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      }
    }
    if (bannerLimit == 1) {
      return true;
    }
    if (bannerLimit == 0) {
      return false;
    }
    // not configured: fall back to the device-type default
    int screenType = DeviceInfo.getDeviceType(AppContext.getContext());
    return screenType == 1 || screenType == 2 || screenType == 3;
  }

  /**
   * Any stored value other than the marker is returned as is, including negatives. Without one,
   * device types 1 and 2 give 2, type 3 gives 1 and any other type gives 0.
   */
  public int getFeedLevel() {
    if (feedLimit == Integer.MAX_VALUE) {
      if (MultiProcessUtils.isMultiProcess()) {
        feedLimit = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      } else {
        feedLimit = prefsStore.getInt(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      }
    }
    if (feedLimit != Integer.MAX_VALUE) {
      return feedLimit;
    }
    // not configured: fall back to the device-type default
    int screenType = DeviceInfo.getDeviceType(AppContext.getContext());
    if (screenType == 1 || screenType == 2) {
      return 2;
    }
    if (screenType == 3) {
      return 1;
    }
    return 0;
  }

  /**
   * Unlike the banner and draw checks, there is no device-type fallback: only a stored 1 allows,
   * so the unconfigured marker returns false.
   */
  public boolean isSplashAllowed() {
    if (splashLimit == Integer.MAX_VALUE) {
      if (MultiProcessUtils.isMultiProcess()) {
        splashLimit = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      } else {
        splashLimit = prefsStore.getInt(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      }
    }
    return splashLimit == 1;
  }

  /**
   * Two conditions forbid draw ads before the limit is consulted: the token returned by
   * getSecretToken matching a fixed string case-insensitively, or device type 3. After that, 1
   * allows, 0 forbids, and other values use the device-type fallback.
   */
  public boolean isDrawAllowed() {
    if (drawLimit == Integer.MAX_VALUE) {
      if (MultiProcessUtils.isMultiProcess()) {
        drawLimit = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      } else {
        drawLimit = prefsStore.getInt(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      }
    }
    if (StringDecryptor.decrypt("").equalsIgnoreCase(getSecretToken())
        || DeviceInfo.getDeviceType(AppContext.getContext()) == 3) {
      return false;
    }
    if (drawLimit == 1) {
      return true;
    }
    if (drawLimit == 0) {
      return false;
    }
    // not configured: fall back to the device-type default
    int screenType = DeviceInfo.getDeviceType(AppContext.getContext());
    return screenType == 1 || screenType == 2 || screenType == 3;
  }

  /**
   * Reloads only when the field is null; an empty string from applyConfig's optString is kept and
   * returned without reading storage.
   */
  public String getPrimaryToken() {
    if (primaryToken == null) {
      if (MultiProcessUtils.isMultiProcess()) {
        primaryToken = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), (String) null);
      } else {
        primaryToken = prefsStore.readString(StringDecryptor.decrypt(""));
      }
    }
    return primaryToken;
  }

  public String getSecondaryToken() {
    if (secondaryToken == null) {
      if (MultiProcessUtils.isMultiProcess()) {
        secondaryToken = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), (String) null);
      } else {
        secondaryToken = prefsStore.readString(StringDecryptor.decrypt(""));
      }
    }
    return secondaryToken;
  }

  /**
   * A type without a server rule gets a new default rule on every call; it is not cached in
   * adRules, so later markInvalid calls still affect it.
   */
  public AdRule getRule(String adType) {
    AdRule rule = adRules.get(adType);
    if (rule == null) {
      rule = createDefaultRule(adType);
    }
    return rule;
  }

  /**
   * Ads count as enabled only when the flag is exactly 1, which is also the default when nothing
   * is stored.
   */
  public boolean isAdEnabled() {
    if (enabledFlag == Integer.MAX_VALUE) {
      if (MultiProcessUtils.isMultiProcess()) {
        enabledFlag = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 1);
      } else {
        enabledFlag = prefsStore.getInt(StringDecryptor.decrypt(""), 1);
      }
    }
    return enabledFlag == 1;
  }

  /**
   * Default rule for types without a server rule; limit is 0 for types passed to markInvalid and 1
   * otherwise. The builder calls for floor price, native mode, max size, bid floor and the minimum
   * sizes are left out, so those fields keep whatever AdRule.create() starts with.
   */
  private AdRule createDefaultRule(String adType) {
    int limit = disabledKeys.contains(adType) ? 0 : 1;
    return AdRule.create()
        .setKey(adType)
        .setPriority(1)
        .setLimit(limit)
        .setIntervalSec(2)
        .setMaxCount(1)
        .setAdCount(100)
        .setRefresh(0)
        .setSelectMode(1)
        .setTemplateType(3)
        .setFloorCpm(-1)
        .setRequestCount(2)
        .setEnabledFlag(1)
        .setPriceFloor(-1)
        .setWaitThreshold(-1)
        .setBehaviorType(2)
        .setSlotLimit(5)
        .setExtraRules((JSONArray) null)
        .setReward(false)
        .setRewardAmount(0);
  }

  /**
   * Lists the cached entries for an ad type as objects holding each record's cacheName and md5. No
   * URLs gives null; URLs without a record are skipped, which can leave an empty array, and any
   * exception during lookup or JSON building returns null.
   */
  public JSONArray buildPackageArray(String adType) {
    try {
      Set<String> urls = CacheUtils.getUrls(adType);
      if (urls == null || urls.size() == 0) {
        return null;
      }
      JSONArray pkgArray = new JSONArray();
      for (String url : urls) {
        CacheRecord record = CacheRecordManager.getInstance().getItem(url);
        if (record != null) {
          JSONObject item = new JSONObject();
          item.put(StringDecryptor.decrypt(""), record.cacheName);
          item.put(StringDecryptor.decrypt(""), record.md5);
          pkgArray.put(item);
        }
      }
      return pkgArray;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * getRule never returns null here, so the result depends on extraRules: a server rule that
   * carried the extra array gives true, and a default rule gives false.
   */
  public boolean hasTemplate(String adType) {
    try {
      AdRule rule = AppContext.getConfigManager().getRule(String.valueOf(adType));
      return rule != null && rule.extraRules != null;
    } catch (Exception e) {
    }
    return false;
  }

  /**
   * True only when the rule's interactionType equals 8; any exception gives false.
   */
  public boolean isInteractiveType(String adType) {
    try {
      AdRule rule = AppContext.getConfigManager().getRule(String.valueOf(adType));
      return rule != null && rule.interactionType == 8;
    } catch (Exception e) {
    }
    return false;
  }

  /**
   * String.valueOf on a null String returns "null", so a null adType looks up the rule keyed
   * "null" rather than failing.
   */
  public int getInterval(String adType) {
    return getRule(String.valueOf(adType)).intervalSec;
  }

  public boolean isNoRefresh(String adType) {
    return getRule(String.valueOf(adType)).refresh == 0;
  }

  /**
   * A null type returns 1500; otherwise the rule's waitThreshold is returned, which is -1 for a
   * default rule or a server rule without the field.
   */
  public int getWaitTime(String adType) {
    if (adType == null) {
      return 1500;
    }
    return AppContext.getConfigManager().getRule(adType).waitThreshold;
  }

  public int getPriority(String adType) {
    return AppContext.getConfigManager().getRule(String.valueOf(adType)).priority;
  }

  /**
   * A null type counts as disabled; otherwise only a disabledFlag of exactly 1 does.
   */
  public boolean isDisabled(String adType) {
    if (adType == null) {
      return true;
    }
    return AppContext.getConfigManager().getRule(adType).disabledFlag == 1;
  }

  public int getMaxSize(int adType) {
    return getRule(String.valueOf(adType)).maxSize;
  }

  /**
   * Unlike the neighbouring getters, adType is passed straight through, so a null key looks up
   * null in the HashMap and gets a default rule with a null key.
   */
  public int getLimitOf(String adType) {
    return getRule(adType).limit;
  }

  /**
   * An empty allowedKeys set means no restriction, so every key is allowed until something fills
   * the set.
   */
  public boolean isFieldAllowed(String key) {
    return allowedKeys.isEmpty() || allowedKeys.contains(key);
  }

  public String getConfigJson() {
    return configJson;
  }

  /**
   * Only affects default rules built afterwards; a server rule for the same type in adRules is
   * unchanged.
   */
  public void markInvalid(String adType) {
    disabledKeys.add(adType);
  }

  /**
   * Without configured keys, device type 1 allows every type, types 2 and 3 each allow two fixed
   * types, and any other device type allows none. With configured keys, only listed types are
   * allowed, whatever the device.
   */
  public boolean isAllowed(@NonNull String adType) {
    if (jsonKeys.size() == 0) {
      switch (DeviceInfo.getDeviceType(AppContext.getContext())) {
        case 1:
          return true;
        case 2:
          return StringDecryptor.decrypt("").equals(adType) || StringDecryptor.decrypt("").equals(adType);
        case 3:
          return StringDecryptor.decrypt("").equals(adType) || StringDecryptor.decrypt("").equals(adType);
      }
      return false;
    }
    return jsonKeys.contains(adType);
  }

  public int getSlotLimit(int adType) {
    return getRule(String.valueOf(adType)).slotLimit;
  }

  public int getPriorityByType(int adType) {
    return getRule(String.valueOf(adType)).priority;
  }

  public int getMaxCount(int adType) {
    return getRule(String.valueOf(adType)).maxCount;
  }

  public boolean isRewardType(int adType) {
    return getRule(String.valueOf(adType)).reward;
  }

  /**
   * True only for a stored or server value of exactly 1; the default is 0.
   */
  public boolean isRealtime() {
    if (cacheEnabled == Integer.MAX_VALUE) {
      if (MultiProcessUtils.isMultiProcess()) {
        cacheEnabled = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 0);
      } else {
        cacheEnabled = prefsStore.getInt(StringDecryptor.decrypt(""), 0);
      }
    }
    return cacheEnabled == 1;
  }

  public boolean isNativeAd(String adType) {
    return getRule(String.valueOf(adType)).nativeMode == 1;
  }

  public int getFloorPrice(int adType) {
    return getRule(String.valueOf(adType)).floorPrice;
  }

  /**
   * Defaults to 100 when neither server nor storage supplied a value.
   */
  public int getMaxBatch() {
    if (batchSize == Integer.MAX_VALUE) {
      if (MultiProcessUtils.isMultiProcess()) {
        batchSize = CrossProcessPrefs.getInt(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), 100);
      } else {
        batchSize = prefsStore.getInt(StringDecryptor.decrypt(""), 100);
      }
    }
    return batchSize;
  }

  /**
   * networkType 1 requires Wi-Fi, 2 accepts any network class other than 0, and every other value,
   * including an unset field, returns false.
   */
  public boolean isNetworkAllowed(String adType) {
    int networkType = AppContext.getConfigManager().getRule(String.valueOf(adType)).networkType;
    switch (networkType) {
      case 1:
        return NetworkUtils.isWifi(AppContext.getContext());
      case 2:
        return NetworkUtils.getNetworkClass(AppContext.getContext()) != 0;
      default:
        return false;
    }
  }

  /**
   * Type 0 is rejected before any lookup; otherwise the rule's typeEnabled must be exactly 1.
   */
  public boolean isEnabledType(int adType) {
    if (adType == 0) {
      return false;
    }
    return AppContext.getConfigManager().getRule(String.valueOf(adType)).typeEnabled == 1;
  }

  /**
   * Used by parseRuleObject to keep limit and requestCount at 1 or 2.
   */
  private static boolean isValidMode(int mode) {
    return mode == 1 || mode == 2;
  }

  /**
   * Parses a full server config into the fields, rebuilds rules and lists, then persists and
   * applies the channel before setting loaded. Fields inside optional objects change only when
   * that object is present, while top-level fields are overwritten every time, falling back to
   * their defaults or "" when missing.
   */
  @Override
  public void applyConfig(@NonNull JSONObject serverConfig) {
    configJson = serverConfig.optString(StringDecryptor.decrypt(""));
    JSONObject limitObj = serverConfig.optJSONObject(StringDecryptor.decrypt(""));
    if (limitObj != null) {
      // The server gives seconds; multiplying by 1000 stores milliseconds. A limit object without
      // the field yields optLong's 0, so the timeout becomes 0 ms, and networkTimeout likewise
      // becomes 0.
      timeoutMillis = limitObj.optLong(StringDecryptor.decrypt("")) * 1000L;
      networkTimeout = limitObj.optInt(StringDecryptor.decrypt(""));
    }

    retryCount = serverConfig.optInt(StringDecryptor.decrypt(""), 5);
    cacheTtl = serverConfig.optInt(StringDecryptor.decrypt(""), 3600);
    // Without a settings object both tokens are wiped, in memory and in storage, through
    // clearStoredKeys; with one, missing token fields become "".
    JSONObject settingsObj = serverConfig.optJSONObject(StringDecryptor.decrypt(""));
    if (settingsObj != null) {
      primaryToken = settingsObj.optString(StringDecryptor.decrypt(""));
      secondaryToken = settingsObj.optString(StringDecryptor.decrypt(""));
    } else {
      clearStoredKeys();
    }
    // The ratio keeps its previous value when the ratio object is absent; with the object but no
    // field it becomes 1.0.
    JSONObject ratioObj = serverConfig.optJSONObject(StringDecryptor.decrypt(""));
    if (ratioObj != null) {
      ratio = (float) ratioObj.optDouble(StringDecryptor.decrypt(""), 1.0);
    }

    // optString returns "" for absent fields, so these URLs and names become "" and persist writes
    // "" over the stored values.
    dataUrl = serverConfig.optString(StringDecryptor.decrypt(""));
    backupUrl = serverConfig.optString(StringDecryptor.decrypt(""));
    hostName = serverConfig.optString(StringDecryptor.decrypt(""));
    pathName = serverConfig.optString(StringDecryptor.decrypt(""));
    appKey = serverConfig.optString(StringDecryptor.decrypt(""));
    minVersion = serverConfig.optInt(StringDecryptor.decrypt(""), -99);
    statusCode = serverConfig.optInt(StringDecryptor.decrypt(""), -1);
    AdCoreManager.getInstance().setMinVersion(minVersion);
    helpUrl = serverConfig.optString(StringDecryptor.decrypt(""), fallbackC);
    secretToken = serverConfig.optString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    token = serverConfig.optString(StringDecryptor.decrypt(""));
    // handleVersion must run here, before persist, so it still sees the previously stored
    // endpoint; it also overwrites endpointUrl with the server value.
    handleVersion(serverConfig);
    parseSwitchFlag(serverConfig);
    // parseSwitchValue writes the raw value into switchZ, so the assignment of its return value is
    // needed to replace an out-of-range value with 1.
    switchZ = parseSwitchValue(serverConfig);
    Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + switchZ);
    switchY = parseFlagValue(serverConfig);
    Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + switchY);
    cacheEnabled = serverConfig.optInt(StringDecryptor.decrypt(""), 0);
    enabledFlag = serverConfig.optInt(StringDecryptor.decrypt(""), 1);
    minDelay = serverConfig.optInt(StringDecryptor.decrypt(""), 0);
    batchSize = serverConfig.optInt(StringDecryptor.decrypt(""), 100);
    JSONObject extraObj = serverConfig.optJSONObject(StringDecryptor.decrypt(""));
    // The channel, request timeout, retry limit, depth, batch limit and blocked keys change only
    // when the extra object is present.
    if (extraObj != null) {
      channelName = extraObj.optString(StringDecryptor.decrypt(""));
      requestTimeout = extraObj.optInt(StringDecryptor.decrypt(""), 3000);
      maxRetry = extraObj.optInt(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      maxDepth = extraObj.optInt(StringDecryptor.decrypt(""), 0);
      batchLimit = extraObj.optInt(StringDecryptor.decrypt(""), 20);
      try {
        blockedKeys.clear();
        JSONArray array = extraObj.optJSONArray(StringDecryptor.decrypt(""));
        if (array != null && array.length() != 0) {
          for (int i = 0; i < array.length(); i++) {
            blockedKeys.add(array.getString(i));
          }
        }
        // The blocked keys are collected into the existing set, then replaced by a filtered copy
        // without empty strings. If reading the array throws, the set keeps the keys added so far
        // and the error is only logged.
        blockedKeys = copyNonEmpty(blockedKeys);
      } catch (Throwable e) {
        Logger2.errorMessage(StringDecryptor.decrypt("") + e);
      }
    }

    // The update time is taken after parsing, so it records when this config was applied rather
    // than when it was fetched.
    lastUpdateTime = System.currentTimeMillis();

    // Both host lists are cleared even when the server omits them, so a config without the arrays
    // empties them; empty entries are skipped.
    whiteList.clear();
    JSONArray whiteArray = serverConfig.optJSONArray(StringDecryptor.decrypt(""));
    if (whiteArray != null) {
      int len = whiteArray.length();
      for (int i = 0; i < len; i++) {
        String host = whiteArray.optString(i);
        if (!TextUtils.isEmpty(host)) whiteList.add(host);
      }
    }

    blackList.clear();
    JSONArray blackArray = serverConfig.optJSONArray(StringDecryptor.decrypt(""));
    if (blackArray != null) {
      int len = blackArray.length();
      for (int i = 0; i < len; i++) {
        String host = blackArray.optString(i);
        if (!TextUtils.isEmpty(host)) blackList.add(host);
      }
    }
    JSONObject rateObj = serverConfig.optJSONObject(StringDecryptor.decrypt(""));
    if (rateObj != null) {
      minCount = rateObj.optInt(StringDecryptor.decrypt(""), 1);
      maxCount = rateObj.optInt(StringDecryptor.decrypt(""), 30);
    }
    trackFlag = serverConfig.optInt(StringDecryptor.decrypt(""), 1);
    String json = null;
    // The rule array text is kept for persist only when the array is present. An empty array
    // produces "[]", which is persisted, but it does not clear adRules because the rebuild runs
    // only for a positive count.
    JSONArray ruleArray = serverConfig.optJSONArray(StringDecryptor.decrypt(""));
    if (ruleArray != null) {
      json = ruleArray.toString();
      int ruleCount = ruleArray.length();
      if (ruleCount > 0) {
        adRules.clear();
        for (int i = 0; i < ruleCount; i++) {
          AdRule rule = parseRuleObject(ruleArray.optJSONObject(i));
          if (rule != null) {
            adRules.put(rule.key, rule);
          }
        }
      }
    }
    // With a slot-limit object, each missing limit becomes the marker; without it, all limits
    // return to the marker and jsonKeys is emptied, so the device-type fallbacks apply again.
    JSONObject slotLimitObj = serverConfig.optJSONObject(StringDecryptor.decrypt(""));
    if (slotLimitObj != null) {
      bannerLimit = slotLimitObj.optInt(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      feedLimit = slotLimitObj.optInt(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      splashLimit = slotLimitObj.optInt(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      rewardLimit = slotLimitObj.optInt(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      drawLimit = slotLimitObj.optInt(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      interstitialLimit = slotLimitObj.optInt(StringDecryptor.decrypt(""), Integer.MAX_VALUE);
      // The allowed types arrive as JSON array text inside a string field. Example: the text
      // ["1","5"] yields the keys "1" and "5"; an empty or missing string clears jsonKeys, while
      // malformed text leaves it unchanged.
      String arrayValue = slotLimitObj.optString(StringDecryptor.decrypt(""), "");
      if (!TextUtils.isEmpty(arrayValue)) {
        try {
          JSONArray jsonArray = new JSONArray(arrayValue);
          int len = jsonArray.length();
          jsonKeys.clear();
          for (int i = 0; i < len; i++) {
            jsonKeys.add(jsonArray.getString(i));
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else {
        jsonKeys.clear();
      }
    } else {
      bannerLimit = Integer.MAX_VALUE;
      feedLimit = Integer.MAX_VALUE;
      splashLimit = Integer.MAX_VALUE;
      rewardLimit = Integer.MAX_VALUE;
      drawLimit = Integer.MAX_VALUE;
      interstitialLimit = Integer.MAX_VALUE;
      jsonKeys.clear();
    }

    // Only the rule array text is passed; the second argument is not read by persist.
    persist(json, null);
    // Passing TRUE lets applyChannel fall back to the stored channel when the server supplied none
    // or one not in validChannels.
    applyChannel(Boolean.TRUE);
    // Set last, so isLoaded turns true only after parsing, persisting and channel handling have
    // completed without throwing.
    loaded = true;
  }

  /**
   * A null type returns 0; otherwise the rule's reward amount, which is 0 for default rules.
   */
  public int getRewardAmount(String adType) {
    if (adType == null) {
      return 0;
    }
    return AppContext.getConfigManager().getRule(adType).rewardAmount;
  }

  /**
   * When forced and the current channel is empty or not listed, the channel stored by persist is
   * used instead; since persist stores only listed names, the reloaded value is either listed or
   * "".
   */
  public void applyChannel(Boolean force) {
    if (force && (TextUtils.isEmpty(channelName) || !validChannels.contains(channelName))) {
      if (MultiProcessUtils.isMultiProcess()) {
        channelName = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), "");
      } else {
        channelName = prefsStore.getString(StringDecryptor.decrypt(""), "");
      }
    }

    // An empty channel skips both the channel update and the refresh of the default strings,
    // leaving the earlier values in place.
    if (!TextUtils.isEmpty(channelName)) {
      // One channel name is mapped to a fixed pair of values; every other name is passed on as is
      // with a null second argument.
      if (channelName.equals(StringDecryptor.decrypt(""))) {
        AppUtils.updateChannel(AppContext.getContext(), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
      } else {
        AppUtils.updateChannel(AppContext.getContext(), channelName, null);
      }

      // The three defaults are read again from resources after the channel update, in the same way
      // as the static block.
      defaultLogUrl =
          ResourceUtils.getString(AppContext.getContext(), StringDecryptor.decrypt(""));
      defaultPolicyUrl =
          ResourceUtils.getString(AppContext.getContext(), StringDecryptor.decrypt(""));
      defaultPrivacyText =
          ResourceUtils.getString(AppContext.getContext(), StringDecryptor.decrypt(""))
              + "\n"
              + ResourceUtils.getString(AppContext.getContext(), StringDecryptor.decrypt(""));
    }
  }

  public boolean isEnabledFlagAt(int adType) {
    return getRule(String.valueOf(adType)).enabledFlag == 1;
  }

  /**
   * Falls back to defaultCountFor when the type is null or the rule's count is -1. Example: count
   * -1 with flag true gives 20, with flag false gives 5; a count of 8 is returned unchanged.
   */
  public int getCountOrDefault(String adType, boolean flag) {
    if (adType == null) {
      return defaultCountFor(flag);
    }
    int count = AppContext.getConfigManager().getRule(adType).count;
    if (count == -1) {
      count = defaultCountFor(flag);
    }
    return count;
  }

  /**
   * Returns 20 when flag is true and 5 otherwise.
   */
  private int defaultCountFor(boolean flag) {
    if (flag) {
      return 20;
    }
    return 5;
  }

  /**
   * Writes the current fields to the store chosen by process mode, mirroring what load reads back.
   * Several values are written only when present: the channel only when listed in validChannels,
   * the tokens only when non-null, and the rule text, link URL and secret key only when non-empty.
   */
  private void persist(String arrayJson, String extraJson) {
    // Cross-process path. Strings, longs, sets and floats go through CrossProcessPrefs.put, while
    // most ints pass through LogFormatter.reportProcessEvent chains.
    if (MultiProcessUtils.isMultiProcess()) {
      CrossProcessPrefs.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), configJson);
      CrossProcessPrefs.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Long.valueOf(timeoutMillis));
      // chained int writes: each call returns the file name used by the next write
      String file = LogFormatter.reportProcessEvent(networkTimeout, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), "");
      file = LogFormatter.reportProcessEvent(minCount, file, StringDecryptor.decrypt(""), "");
      file = LogFormatter.reportProcessEvent(maxCount, file, StringDecryptor.decrypt(""), "");
      file = LogFormatter.reportProcessEvent(retryCount, file, StringDecryptor.decrypt(""), "");
      file = LogFormatter.reportProcessEvent(cacheTtl, file, StringDecryptor.decrypt(""), "");
      file = LogFormatter.reportProcessEvent(switchZ, file, StringDecryptor.decrypt(""), "");
      file = LogFormatter.reportProcessEvent(switchY, file, StringDecryptor.decrypt(""), "");
      file = LogFormatter.reportProcessEvent(cacheEnabled, file, StringDecryptor.decrypt(""), "");
      CrossProcessPrefs.put(
          LogFormatter.reportProcessEvent(enabledFlag, file, StringDecryptor.decrypt(""), ""), StringDecryptor.decrypt(""), dataUrl);
      // The backup URL is written on its own, outside the int chain that precedes it.
      CrossProcessPrefs.put(
          StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), backupUrl);
      // A new chain starts here from a fixed file name rather than from the previous chain's
      // result.
      file = LogFormatter.reportProcessEvent(minDelay, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), "");
      file = LogFormatter.reportProcessEvent(batchSize, file, StringDecryptor.decrypt(""), "");
      file = LogFormatter.reportProcessEvent(requestTimeout, file, StringDecryptor.decrypt(""), "");
      CrossProcessPrefs.put(
          LogFormatter.reportProcessEvent(maxRetry, file, StringDecryptor.decrypt(""), ""), StringDecryptor.decrypt(""), Long.valueOf(lastUpdateTime));
      // Both host sets are written as sets; the fields hold synchronized sets, but only their
      // contents are written.
      CrossProcessPrefs.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), whiteList);
      CrossProcessPrefs.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), blackList);
      CrossProcessPrefs.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), hostName);
      CrossProcessPrefs.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), pathName);
      CrossProcessPrefs.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), appKey);
      file = LogFormatter.reportProcessEvent(minVersion, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), "");
      CrossProcessPrefs.put(
          LogFormatter.reportProcessEvent(statusCode, file, StringDecryptor.decrypt(""), ""), StringDecryptor.decrypt(""), helpUrl);
      CrossProcessPrefs.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), secretToken);
      CrossProcessPrefs.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), endpointUrl);
      CrossProcessPrefs.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), token);
      file = StringDecryptor.decrypt("");
      CrossProcessPrefs.put(
          LogFormatter.reportProcessEvent(configMode, file, StringDecryptor.decrypt(""), ""),
          StringDecryptor.decrypt(""),
          Integer.valueOf(maxDepth));
      // An unlisted or empty channel is not written, so the last listed channel stays in storage
      // for applyChannel to fall back to.
      if (!TextUtils.isEmpty(channelName) && validChannels.contains(channelName)) {
        CrossProcessPrefs.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), channelName);
      }
      // Null tokens are skipped rather than written, leaving any stored token in place unless
      // clearStoredKeys already removed it.
      if (primaryToken != null) {
        CrossProcessPrefs.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), primaryToken);
      }
      if (secondaryToken != null) {
        CrossProcessPrefs.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), secondaryToken);
      }
      // Rules are stored only when applyConfig passed array text; a config without a rule array
      // leaves the stored rules untouched.
      if (!TextUtils.isEmpty(arrayJson)) {
        CrossProcessPrefs.put(
            StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), arrayJson);
      }
      // applyConfig never assigns linkUrl or secretKey, so these writes only put back values that
      // load previously read.
      if (!TextUtils.isEmpty(linkUrl)) {
        CrossProcessPrefs.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), linkUrl);
      }
      if (!TextUtils.isEmpty(secretKey)) {
        CrossProcessPrefs.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), secretKey);
      }
      file = LogFormatter.reportProcessEvent(bannerLimit, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), "");
      file = LogFormatter.reportProcessEvent(feedLimit, file, StringDecryptor.decrypt(""), "");
      file = LogFormatter.reportProcessEvent(splashLimit, file, StringDecryptor.decrypt(""), "");
      file = LogFormatter.reportProcessEvent(rewardLimit, file, StringDecryptor.decrypt(""), "");
      file = LogFormatter.reportProcessEvent(drawLimit, file, StringDecryptor.decrypt(""), "");
      CrossProcessPrefs.put(
          LogFormatter.reportProcessEvent(interstitialLimit, file, StringDecryptor.decrypt(""), ""), StringDecryptor.decrypt(""), blockedKeys);
      // The allowed types are written as JSON array text; an empty set writes "", which overwrites
      // any earlier list, so load leaves jsonKeys empty.
      if (jsonKeys.size() > 0) {
        JSONArray jsonArray = new JSONArray();
        for (String key : jsonKeys) {
          jsonArray.put(key);
        }
        CrossProcessPrefs.put(
            StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), jsonArray.toString());
      } else {
        CrossProcessPrefs.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), "");
      }
      file = StringDecryptor.decrypt("");
      CrossProcessPrefs.put(
          LogFormatter.reportProcessEvent(trackFlag, file, StringDecryptor.decrypt(""), ""), StringDecryptor.decrypt(""), Float.valueOf(ratio));
      CrossProcessPrefs.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), Integer.valueOf(batchLimit));
    } else {
      // Local-store path writing the same values through the SharedPrefs helpers.
      prefsStore.putString(StringDecryptor.decrypt(""), configJson);
      String timeoutKey = StringDecryptor.decrypt("");
      long timeoutValue = timeoutMillis;
      // Long values go through the underlying preferences editor inside a try, so a failed write
      // is dropped without stopping the remaining writes.
      try {
        prefsStore.prefs.edit().putLong(timeoutKey, timeoutValue).apply();
      } catch (Throwable e) {
      }
      prefsStore.putInt(StringDecryptor.decrypt(""), networkTimeout);
      prefsStore.putInt(StringDecryptor.decrypt(""), minCount);
      prefsStore.putInt(StringDecryptor.decrypt(""), maxCount);
      prefsStore.putInt(StringDecryptor.decrypt(""), cacheTtl);
      prefsStore.putString(StringDecryptor.decrypt(""), dataUrl);
      prefsStore.putString(StringDecryptor.decrypt(""), backupUrl);
      prefsStore.putInt(StringDecryptor.decrypt(""), switchZ);
      prefsStore.putInt(StringDecryptor.decrypt(""), switchY);
      prefsStore.putInt(StringDecryptor.decrypt(""), cacheEnabled);
      prefsStore.putInt(StringDecryptor.decrypt(""), enabledFlag);
      prefsStore.putInt(StringDecryptor.decrypt(""), minDelay);
      prefsStore.putInt(StringDecryptor.decrypt(""), batchSize);
      prefsStore.putInt(StringDecryptor.decrypt(""), requestTimeout);
      prefsStore.putInt(StringDecryptor.decrypt(""), maxRetry);
      String updateKey = StringDecryptor.decrypt("");
      long updateValue = lastUpdateTime;
      try {
        prefsStore.prefs.edit().putLong(updateKey, updateValue).apply();
      } catch (Throwable e) {
      }
      prefsStore.putStringSet(StringDecryptor.decrypt(""), whiteList);
      prefsStore.putStringSet(StringDecryptor.decrypt(""), blackList);
      prefsStore.putString(StringDecryptor.decrypt(""), hostName);
      prefsStore.putString(StringDecryptor.decrypt(""), pathName);
      prefsStore.putString(StringDecryptor.decrypt(""), appKey);
      prefsStore.putInt(StringDecryptor.decrypt(""), minVersion);
      prefsStore.putInt(StringDecryptor.decrypt(""), statusCode);
      prefsStore.putString(StringDecryptor.decrypt(""), helpUrl);
      prefsStore.putString(StringDecryptor.decrypt(""), secretToken);
      prefsStore.putString(StringDecryptor.decrypt(""), endpointUrl);
      prefsStore.putString(StringDecryptor.decrypt(""), token);
      prefsStore.putInt(StringDecryptor.decrypt(""), configMode);
      prefsStore.putInt(StringDecryptor.decrypt(""), maxDepth);
      // Same rule as the cross-process path: only a listed channel name is stored.
      if (!TextUtils.isEmpty(channelName) && validChannels.contains(channelName)) {
        prefsStore.putString(StringDecryptor.decrypt(""), channelName);
      }
      if (primaryToken != null) {
        prefsStore.putString(StringDecryptor.decrypt(""), primaryToken);
      }
      if (secondaryToken != null) {
        prefsStore.putString(StringDecryptor.decrypt(""), secondaryToken);
      }
      prefsStore.putInt(StringDecryptor.decrypt(""), retryCount);
      if (!TextUtils.isEmpty(arrayJson)) {
        prefsStore.putString(StringDecryptor.decrypt(""), arrayJson);
      }
      if (!TextUtils.isEmpty(linkUrl)) {
        prefsStore.putString(StringDecryptor.decrypt(""), linkUrl);
      }
      if (!TextUtils.isEmpty(secretKey)) {
        prefsStore.putString(StringDecryptor.decrypt(""), secretKey);
      }
      prefsStore.putInt(StringDecryptor.decrypt(""), bannerLimit);
      prefsStore.putInt(StringDecryptor.decrypt(""), feedLimit);
      prefsStore.putInt(StringDecryptor.decrypt(""), splashLimit);
      prefsStore.putInt(StringDecryptor.decrypt(""), rewardLimit);
      prefsStore.putInt(StringDecryptor.decrypt(""), drawLimit);
      prefsStore.putInt(
          StringDecryptor.decrypt(""), interstitialLimit);
      prefsStore.putStringSet(StringDecryptor.decrypt(""), blockedKeys);
      // Written as JSON array text or "", in the same form load parses.
      if (jsonKeys.size() > 0) {
        JSONArray jsonArray = new JSONArray();
        for (String key : jsonKeys) {
          jsonArray.put(key);
        }
        prefsStore.putString(StringDecryptor.decrypt(""), jsonArray.toString());
      } else {
        prefsStore.putString(StringDecryptor.decrypt(""), "");
      }
      prefsStore.putInt(StringDecryptor.decrypt(""), trackFlag);
      String ratioKey = StringDecryptor.decrypt("");
      float ratioValue = ratio;
      // The ratio is written through the editor directly, with failures dropped like the long
      // writes.
      try {
        prefsStore.prefs.edit().putFloat(ratioKey, ratioValue).apply();
      } catch (Throwable e) {
      }
      prefsStore.putInt(StringDecryptor.decrypt(""), batchLimit);
    }
  }
}
