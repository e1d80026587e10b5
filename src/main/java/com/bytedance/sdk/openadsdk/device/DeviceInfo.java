/*
 * Gathers device, hardware and system-state values for ad requests and keeps the changing ones
 * current in static fields. init runs the advertising-ID lookup and writes one-time values into
 * AdSettings, such as CPU count and frequencies, storage, memory and a marker-file check. It also
 * seeds the ringer, volume and power-save fields. Broadcast receivers and a content observer, each
 * registered through a register method, update the screen, battery, volume and power-save fields
 * as the system reports changes. getDeviceJson combines those cached fields with live queries into
 * one JSONObject, adding some keys only when AdConfigManager allows them.
 */
package com.bytedance.sdk.openadsdk.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.Keep;

import com.bytedance.JProtect;
import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfoProvider;
import com.bytedance.sdk.openadsdk.core.settings.AdConfigManager;
import app.analytics.AdAnalytics;
import app.log2.Logger2;
import app.log2.NetworkUtils;
import app.log2.ResourceUtils;
import app.strings.StringDecryptor;
import app.task.PriorityTask;
import app.task.ThreadPools;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so the cached state is shared across the process. The volatile flags
 * stop the same receiver or observer from being registered twice, and each is set only after its
 * registration call returns without throwing, so a failed attempt is retried on the next call.
 */
public class DeviceInfo {
  private static volatile boolean batteryReceiverRegistered = false;
  private static volatile boolean volumeReceiverRegistered = false;
  private static volatile boolean observerRegistered = false;
  private static volatile boolean receiverRegistered = false;
  /**
   * Starts true, so isScreenOn reports on without polling until registerScreenReceiver or a
   * broadcast says otherwise.
   */
  private static volatile boolean screenOn = true;
  /**
   * Elapsed-realtime millis of the last PowerManager poll made by isScreenOn while the screen was
   * off; starting at 0 makes the first off-screen call poll unless the device booted under 10
   * seconds ago.
   */
  private static long lastScreenCheckTime = 0L;
  /**
   * Filled lazily from AdSettings by getAdvertisingId, and init may overwrite it with one of two
   * decoded values; AdvertisingIdTask does not write this field.
   */
  public static String advertisingId = "";
  /**
   * Music-stream maximum set by initVolume; while it is 0, VolumeReceiver keeps the raw volume
   * instead of a percentage.
   */
  private static int maxVolume = 0;
  /**
   * Music volume as a percentage of maxVolume once that is known, e.g. 7 of 15 gives 46.
   */
  private static int currentVolume = 0;
  /**
   * Remapped by updateRingerMode: 1 normal, 2 vibrate, 0 silent or anything else.
   */
  private static int ringerMode = 0;
  /**
   * Written only by VolumeReceiver's second action; separate from BatteryState.batteryStatus,
   * which BatteryReceiver sets.
   */
  private static int batteryStatus;
  /**
   * 1 when power save is on, 0 when off or unknown, and -1 when a vendor setting could not be
   * read.
   */
  private static int powerSaveMode = 0;

  // Collects the static device values once and stores them in the settings.
  @JProtect
  @Keep
  public static void init() {
    // Runs synchronously on the caller's thread. The Play services lookup can block and throws on
    // the main thread, where the task's catch only logs it, so init belongs on a worker thread.
    new AdvertisingIdTask().run();
    Context context = AppContext.getContext();
    if (context != null) {
      // Count, maximum and minimum frequency go under separate decoded keys, and the count is read
      // again for each frequency call.
      int coreCount = DeviceInfoUtils.getCpuCount();
      AdSettings.getInstance(context).put(StringDecryptor.decrypt(""), coreCount);
      int maxFrequency = DeviceInfoUtils.getMaxFrequency(DeviceInfoUtils.getCpuCount());
      AdSettings.getInstance(context).put(StringDecryptor.decrypt(""), maxFrequency);
      int minFrequency = DeviceInfoUtils.getMinFrequency(DeviceInfoUtils.getCpuCount());
      AdSettings.getInstance(context).put(StringDecryptor.decrypt(""), minFrequency);
      // Stored only when non-null, so a failed read leaves any earlier stored value in place.
      String property = DeviceInfoUtils.readFileValue(context, StringDecryptor.decrypt(""));
      if (property != null) {
        AdSettings.getInstance(context).put(StringDecryptor.decrypt(""), property);
      }
      long totalStorage = DeviceInfoUtils.getTotalStorage();
      StringDecryptor.decrypt("");
      AdSettings.getInstance(context).put(StringDecryptor.decrypt(""), totalStorage);
      long freeStorage = 0L;
      // blockSize is a long so the product is computed in long: 2,000,000 available blocks of 4096
      // bytes is 8,192,000,000, beyond int range. Any StatFs failure leaves 0.
      try {
        File dataDirectory = Environment.getDataDirectory();
        StatFs statFs = new StatFs(dataDirectory.getPath());
        long blockSize = statFs.getBlockSize();
        freeStorage = statFs.getAvailableBlocks() * blockSize;
      } catch (Throwable ignored) {
      }
      StringDecryptor.decrypt("");
      AdSettings.getInstance(context).put(StringDecryptor.decrypt(""), freeStorage);
      long totalMemory = DeviceInfoUtils.getTotalMemory();
      StringDecryptor.decrypt("");
      AdSettings.getInstance(context).put(StringDecryptor.decrypt(""), totalMemory);
      // Stored as 1 or 0 rather than as a boolean.
      int rooted = DeviceInfoUtils.markerFilesExist() ? 1 : 0;
      AdSettings.getInstance(context).put(StringDecryptor.decrypt(""), rooted);
      // getAdvertisingId first loads the field from AdSettings, so this block runs only when
      // neither memory nor storage holds a value. Once a value is stored here, later init calls
      // skip the block.
      if (TextUtils.isEmpty(getAdvertisingId(context))) {
        // The stored value depends on whether the class can be loaded.
        try {
          Class.forName(StringDecryptor.decrypt(""));
          advertisingId = StringDecryptor.decrypt("");
        } catch (ClassNotFoundException e) {
          advertisingId = StringDecryptor.decrypt("");
        }
        AdSettings settings = AdSettings.getInstance(context);
        StringDecryptor.decrypt("");
        settings.put(StringDecryptor.decrypt(""), advertisingId);
      }
      // Seeds the ringer, volume and power-save fields so getDeviceJson has values before any
      // receiver fires.
      updateRingerMode();
      initVolume(context);
      powerSaveMode = queryPowerSaveMode(context);
    }
  }

  /**
   * Fills the object inside one try block. Any exception, such as a JSONException or the
   * NumberFormatException the stored string below can raise, stops the filling and returns only
   * the keys added so far. The result is never null.
   */
  @JProtect
  @Keep
  public static JSONObject getDeviceJson(Context context) {
    JSONObject deviceJson = new JSONObject();
    try {
      StringDecryptor.decrypt("");
      // -1 when the context is null or the secure setting cannot be read.
      deviceJson.put(StringDecryptor.decrypt(""), getSecureIntSetting(context));
      addModelInfo(deviceJson);
      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), getDeviceType(context));
      // A constant 1, not read from the device.
      deviceJson.put(StringDecryptor.decrypt(""), 1);
      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), "" + Build.VERSION.RELEASE);
      deviceJson.put(StringDecryptor.decrypt(""), Build.MANUFACTURER);
      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), NetworkUtils.getNetworkGroup(context));
      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), ScreenUtils.getScreenWidth(context));
      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), ScreenUtils.getScreenHeight(context));

      AdConfigManager adConfigManager = AppContext.getAdConfigManager();
      // Boot and uptime keys are added only when this key is allowed; adConfigManager is reused
      // for the later MNC and MCC checks and must be non-null.
      if (adConfigManager.isAllowed(StringDecryptor.decrypt(""))) {
        StringDecryptor.decrypt("");
        // Boot time is wall clock minus time since boot, e.g. 1,000,000 ms now and 400,000 ms
        // elapsed give "600000"; both values are written as strings.
        deviceJson.put(StringDecryptor.decrypt(""), "" + (System.currentTimeMillis() - SystemClock.elapsedRealtime()));
        StringDecryptor.decrypt("");
        deviceJson.put(StringDecryptor.decrypt(""), "" + SystemClock.elapsedRealtime());
      }

      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), DeviceInfoProvider.getMemoryInfo(context));
      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), IoUtils.readSystemFile());
      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), DeviceInfoProvider.getStorageInfo(context));

      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), DeviceInfoUtils.getUtcOffsetString());

      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), DeviceInfoProvider.getCpuInfo());

      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), SimInfo.getOperatorName());

      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), getLanguageTag());

      String brightnessKey = StringDecryptor.decrypt("");
      float brightness = getScreenBrightness();
      StringDecryptor.decrypt("");
      // Rounds up to one decimal. getScreenBrightness already returns one decimal, so 0.5 stays
      // 0.5 and the unavailable marker -1.0 stays -1.0.
      deviceJson.put(brightnessKey, Math.ceil(brightness * 10.0F) / 10.0);

      StringDecryptor.decrypt("");
      // Inverted flag: 0 while the screen is on, 1 while it is off.
      deviceJson.put(StringDecryptor.decrypt(""), isScreenOn() ? 0 : 1);
      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), DeviceInfoUtils.getStoredInt(context));
      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), DeviceInfoUtils.getStoredCount(context));
      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), DeviceInfoUtils.getStoredLevel(context));
      StringDecryptor.decrypt("");
      // Truncated to int, e.g. 45.7 becomes 45; stays 0 until BatteryReceiver has run.
      deviceJson.put(StringDecryptor.decrypt(""), (int) BatteryState.getBatteryPercent());
      StringDecryptor.decrypt("");
      // 1 or 0 after the first battery broadcast, -1 before it.
      deviceJson.put(StringDecryptor.decrypt(""), BatteryState.getBatteryStatus());
      StringDecryptor.decrypt("");
      // Parsed as a long and multiplied by 1024, e.g. "2048" gives "2097152". A null or
      // non-numeric value throws, which ends the object at this key.
      deviceJson.put(StringDecryptor.decrypt(""), String.valueOf(Long.parseLong(DeviceInfoUtils.getStoredString(context)) * 1024L));
      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), String.valueOf(DeviceInfoUtils.getStoredLong(context)));
      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), String.valueOf(DeviceInfoUtils.getStoredTimestamp(context)));
      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), String.valueOf(DeviceInfoUtils.getStoredDuration(context)));
      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), DeviceInfoUtils.getStoredFlag(context));
      StringDecryptor.decrypt("");
      // 1 or 0 for the accessibility manager's state, -1 when no manager is returned.
      deviceJson.put(StringDecryptor.decrypt(""), getAccessibilityEnabled());
      StringDecryptor.decrypt("");
      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), ResourceUtils.getString(context, StringDecryptor.decrypt("")));
      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), getGlobalIntSetting(context));
      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), getUiModeNight(context));
      StringDecryptor.decrypt("");
      // These four values come from fields kept current by init and the receivers, not from live
      // queries.
      deviceJson.put(StringDecryptor.decrypt(""), getBatteryStatusValue(context));
      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), getRingerModeValue(context));
      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), getDensity(context));
      StringDecryptor.decrypt("");
      deviceJson.put(StringDecryptor.decrypt(""), getVolumeLevel(context));
      StringDecryptor.decrypt("");
      // Can be -1 when a vendor power-save setting was unreadable.
      deviceJson.put(StringDecryptor.decrypt(""), getPowerSaveState(context));

      StringDecryptor.decrypt("");
      // MNC and MCC each have their own allow check.
      if (adConfigManager.isAllowed(StringDecryptor.decrypt(""))) {
        StringDecryptor.decrypt("");
        deviceJson.put(StringDecryptor.decrypt(""), SimInfo.getMnc());
      }
      StringDecryptor.decrypt("");
      if (adConfigManager.isAllowed(StringDecryptor.decrypt(""))) {
        StringDecryptor.decrypt("");
        deviceJson.put(StringDecryptor.decrypt(""), SimInfo.getMcc());
      }
    } catch (Exception ignored) {
    }
    return deviceJson;
  }

  /**
   * Plain delegate to getDeviceJson.
   */
  public static JSONObject buildDeviceJson(Context context) {
    return getDeviceJson(context);
  }

  /**
   * Returns -1 when the key was never stored.
   */
  public static int getSavedSettingValue() {
    return AdSettings.getInstance(AppContext.getContext()).getInt(StringDecryptor.decrypt(""), -1);
  }

  /**
   * An empty field triggers one AdSettings read. If storage is empty too, the field stays empty
   * and the read repeats on every call until a value is stored.
   */
  public static String getAdvertisingId(Context context) {
    if (TextUtils.isEmpty(advertisingId)) {
      advertisingId = AdSettings.getInstance(context).getString(StringDecryptor.decrypt(""), "");
    }
    return advertisingId;
  }

  /**
   * AppContext.getContext() must be non-null here, or the call throws to the caller.
   */
  public static int getAccessibilityEnabled() {
    AccessibilityManager accessibilityManager = (AccessibilityManager)
            AppContext.getContext().getSystemService(StringDecryptor.decrypt(""));
    if (accessibilityManager == null) {
      return -1;
    }
    return accessibilityManager.isEnabled() ? 1 : 0;
  }

  /**
   * Masks the screen-size bits with 15 (SCREENLAYOUT_SIZE_MASK) and accepts LARGE (3) or XLARGE
   * (4); any failure counts as not large.
   */
  public static boolean isLargeScreen(Context context) {
    try {
      int screenLayout = context.getResources().getConfiguration().screenLayout;
      return (screenLayout & 15) >= 3;
    } catch (Throwable ignored) {
      return false;
    }
  }

  /**
   * Gives a tag such as en-US, with an empty string as fallback.
   */
  public static String getLanguageTag() {
    String ret = Locale.getDefault().toLanguageTag();
    return !TextUtils.isEmpty(ret) ? ret : "";
  }

  /**
   * Checks television before screen size, so a TV with a large layout still reports 3; other
   * devices report 2 for large screens and 1 otherwise.
   */
  public static int getDeviceType(Context context) {
    if (isTelevision(context)) {
      return 3;
    }
    if (isLargeScreen(context)) {
      return 2;
    }
    return 1;
  }

  /**
   * Scales the 0 to 255 system setting to one decimal, e.g. 128 / 255 = 0.502, round(5.02) = 5,
   * giving 0.5. A missing context, a missing setting or an exception gives -1.0.
   */
  public static float getScreenBrightness() {
    int brightness;
    try {
      Context context = AppContext.getContext();
      if (context != null) {
        brightness = Settings.System.getInt(context.getContentResolver(),
                StringDecryptor.decrypt(""), -1);
      } else {
        brightness = -1;
      }
    } catch (Throwable t) {
      StringDecryptor.decrypt("");
      String msg = t.getMessage();
      Logger2.error(StringDecryptor.decrypt(""), msg);
      brightness = -1;
    }
    if (brightness < 0) {
      return -1.0f;
    }
    float raw = (float) brightness / 255.0f;
    return (float) Math.round(raw * 10.0f) / 10.0f;
  }

  /**
   * True when the UI mode type bits (mask 15) equal 4, UI_MODE_TYPE_TELEVISION; failures such as a
   * null context give false.
   */
  public static boolean isTelevision(Context context) {
    try {
      int uiMode = context.getResources().getConfiguration().uiMode;
      return (uiMode & 15) == 4;
    } catch (Throwable ignored) {
      return false;
    }
  }

  /**
   * Reads the secure setting with -1 as default; a read failure is logged and also gives -1.
   */
  public static int getSecureIntSetting(Context context) {
    if (context == null) {
      return -1;
    }
    try {
      return Settings.Secure.getInt(context.getContentResolver(),
              StringDecryptor.decrypt(""), -1);
    } catch (Throwable t) {
      StringDecryptor.decrypt("");
      String msg = t.getMessage();
      Logger2.error(StringDecryptor.decrypt(""), msg);
      return -1;
    }
  }

  /**
   * Remaps RINGER_MODE_NORMAL (2) to 1, RINGER_MODE_VIBRATE (1) to 2, and silent or anything else
   * to 0. Any failure, such as a null context or audio service, leaves the previous value.
   */
  public static void updateRingerMode() {
    try {
      AudioManager audioManager = (AudioManager) AppContext.getContext()
              .getSystemService(StringDecryptor.decrypt(""));
      int mode = audioManager.getRingerMode();
      if (mode == 2) {
        ringerMode = 1;
      } else if (mode == 1) {
        ringerMode = 2;
      } else {
        ringerMode = 0;
      }
    } catch (Throwable ignored) {
    }
  }

  /**
   * Read live, unlike the cached getters around it; a null context throws, which ends
   * getDeviceJson's filling.
   */
  private static float getDensity(Context context) {
    return context.getResources().getDisplayMetrics().density;
  }

  /**
   * Returns the cached field; nothing is queried here.
   */
  private static int getRingerModeValue(Context context) {
    return ringerMode;
  }

  private static int getBatteryStatusValue(Context context) {
    return batteryStatus;
  }

  private static int getVolumeLevel(Context context) {
    return currentVolume;
  }

  /**
   * Masks the night bits with 48: NIGHT_NO (16) gives 0, NIGHT_YES (32) gives 1, and undefined or
   * any failure gives -1.
   */
  private static int getUiModeNight(Context context) {
    try {
      Context appContext = context.getApplicationContext();
      Configuration config = appContext.getResources().getConfiguration();
      int nightMode = config.uiMode & 48;
      switch (nightMode) {
        case 16:
          return 0;
        case 32:
          return 1;
        default:
          return -1;
      }
    } catch (Throwable ignored) {
      return -1;
    }
  }

  /**
   * Normalises the global setting to 0 or 1, with 0 when it is absent; -1 only when the read
   * throws, e.g. on a null context.
   */
  public static int getGlobalIntSetting(Context context) {
    try {
      int state = Settings.Global.getInt(context.getContentResolver(),
              StringDecryptor.decrypt(""), 0);
      return state == 0 ? 0 : 1;
    } catch (Throwable ignored) {
      return -1;
    }
  }

  private static int getPowerSaveState(Context context) {
    return powerSaveMode;
  }

  /**
   * Seeds screenOn from PowerManager before registering, so isScreenOn is right before the first
   * broadcast. receiverRegistered is set only after registerReceiver returns, so a failed
   * registration is retried on the next call, seed step included.
   */
  @JProtect
  @Keep
  public static void registerScreenReceiver(Context context) {
    if (receiverRegistered) {
      return;
    }
    try {
      PowerManager powerManager = (PowerManager) context.getSystemService(StringDecryptor.decrypt(""));
      if (powerManager != null) {
        screenOn = powerManager.isScreenOn();
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
    try {
      ScreenReceiver screenReceiver = new ScreenReceiver();
      IntentFilter intentFilter = new IntentFilter();
      StringDecryptor.decrypt("");
      intentFilter.addAction(StringDecryptor.decrypt(""));
      StringDecryptor.decrypt("");
      intentFilter.addAction(StringDecryptor.decrypt(""));
      context.registerReceiver(screenReceiver, intentFilter);
      receiverRegistered = true;
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  // While the screen is off, the power manager is asked again at most every 10 seconds.
  @JProtect
  @Keep
  public static boolean isScreenOn() {
    // A cached on state is returned without polling; only the off state is re-checked. E.g. with
    // the last poll at 5,000 ms, a call at 12,000 returns the cached off state and one at 15,000
    // polls again.
    if (!screenOn) {
      long now = SystemClock.elapsedRealtime();
      if (now - lastScreenCheckTime < 10000L) {
        return screenOn;
      }
      // The timestamp is updated before the poll, so a failing poll still waits the full 10
      // seconds before retrying.
      lastScreenCheckTime = SystemClock.elapsedRealtime();
      try {
        PowerManager powerManager = (PowerManager) AppContext.getContext()
                .getSystemService(StringDecryptor.decrypt(""));
        if (powerManager != null) {
          screenOn = powerManager.isInteractive();
        }
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }
    return screenOn;
  }

  /**
   * Adds the model and, when allowed, the AdAnalytics id; a JSONException propagates to
   * getDeviceJson's catch.
   */
  private static void addModelInfo(JSONObject object) throws JSONException {
    putModelInfo(object);
  }

  private static void putModelInfo(JSONObject object) throws JSONException {
    object.put(StringDecryptor.decrypt(""), Build.MODEL);
    if (AppContext.getAdConfigManager().isAllowed(StringDecryptor.decrypt(""))) {
      StringDecryptor.decrypt("");
      object.put(StringDecryptor.decrypt(""), AdAnalytics.getInstance().getId());
    }
  }

  /**
   * Registered by registerBatteryReceiver for one decoded action, it writes BatteryState rather
   * than the DeviceInfo.batteryStatus field.
   */
  public static class BatteryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      Logger.d("");
      if (intent != null) {
        String action = intent.getAction();
        if (StringDecryptor.decrypt("").equals(action)) {
          int status = intent.getIntExtra(StringDecryptor.decrypt(""), -1);
          if (status == -1) {
            DeviceInfo.BatteryState.batteryStatus = status;
          }
          // Only an extra equal to 2 maps to 1; every other value maps to 0.
          if (status == 2) {
            DeviceInfo.BatteryState.batteryStatus = 1;
          } else {
            DeviceInfo.BatteryState.batteryStatus = 0;
          }
          // Level is multiplied by 100 before the float division by scale, e.g. 7 of 15 gives 700
          // / 15 = 46.67.
          int level = intent.getIntExtra(StringDecryptor.decrypt(""), -1) * 100;
          int scale = intent.getIntExtra(StringDecryptor.decrypt(""), -1);
          DeviceInfo.BatteryState.batteryPercent = (float) level / scale;
        }
      }
    }
  }

  /**
   * Holds the values BatteryReceiver writes and getDeviceJson reads; status -1 and percent 0 mean
   * no broadcast has arrived yet.
   */
  public static class BatteryState {
    public static int batteryStatus = -1;
    public static float batteryPercent = 0.0f;

    public static float getBatteryPercent() {
      return batteryPercent;
    }

    public static int getBatteryStatus() {
      return batteryStatus;
    }
  }

  /**
   * The first decoded action schedules a fresh power-save query on the thread pool, and the second
   * takes the mode straight from an int extra. Only the observerRegistered flag in
   * registerSettingsObserver prevents duplicate registration.
   */
  public static class ConfigReceiver extends BroadcastReceiver {
    private ConfigReceiver() {
    }

    public static void register(Context context) {
      doRegister(context);
    }

    private static void doRegister(Context context) {
      if (context == null) {
        return;
      }
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(StringDecryptor.decrypt(""));
      intentFilter.addAction(StringDecryptor.decrypt(""));
      // Failures propagate to registerSettingsObserver, which catches them and leaves its flag
      // unset.
      context.registerReceiver(new ConfigReceiver(), intentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      Logger.d("");
      if (intent == null || context == null) {
        return;
      }
      String action = intent.getAction();
      if (StringDecryptor.decrypt("").equals(action)) {
        DeviceInfo.refreshPowerSaveMode(context);
      } else if (StringDecryptor.decrypt("").equals(action)) {
        int mode = intent.getIntExtra(StringDecryptor.decrypt(""), 0);
        // Only an extra equal to 1 counts as on; a missing extra defaults to 0.
        DeviceInfo.setPowerSaveMode(mode == 1 ? 1 : 0);
      }
    }
  }

  /**
   * The first decoded action sets screenOn to true and the second to false, each logged; intent
   * must be non-null.
   */
  public static class ScreenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      Logger.d("");
      String action = intent.getAction();
      if (StringDecryptor.decrypt("").equals(action)) {
        DeviceInfo.setScreenOn(true);
        Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
      } else if (StringDecryptor.decrypt("").equals(action)) {
        DeviceInfo.setScreenOn(false);
        Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
      }
    }
  }

  /**
   * Handles a volume change for the music stream and a second decoded action whose int extra
   * becomes DeviceInfo.batteryStatus.
   */
  public static class VolumeReceiver extends BroadcastReceiver {
    public static void register(Context context) {
      doRegister(context);
    }

    private static void doRegister(Context context) {
      // The flag is set only after registerReceiver succeeds; a swallowed failure leaves it false
      // so the next call retries.
      if (DeviceInfo.isVolumeReceiverRegistered() || context == null) {
        return;
      }
      try {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecryptor.decrypt(""));
        intentFilter.addAction(StringDecryptor.decrypt(""));
        context.registerReceiver(new VolumeReceiver(), intentFilter);
        DeviceInfo.setVolumeReceiverRegistered(true);
      } catch (Throwable ignored) {
      }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      Logger.d("");
      if (intent == null) {
        return;
      }
      String action = intent.getAction();
      if (StringDecryptor.decrypt("").equals(action)) {
        int streamType = intent.getIntExtra(StringDecryptor.decrypt(""), -1);
        // 3 is AudioManager.STREAM_MUSIC, the stream initVolume reads, so changes to other streams
        // are ignored.
        if (streamType == 3) {
          int volume = intent.getIntExtra(StringDecryptor.decrypt(""), 0);
          DeviceInfo.setCurrentVolume(volume);
          // Converted to a percentage only when initVolume has set a maximum, e.g. 7 of 15 gives
          // 46; with maxVolume 0 the raw step count stays.
          if (DeviceInfo.getMaxVolume() != 0) {
            int maxVol = DeviceInfo.getMaxVolume();
            DeviceInfo.setCurrentVolume((int) ((double) DeviceInfo.getCurrentVolume() / maxVol * 100.0));
          }
        }
      } else if (StringDecryptor.decrypt("").equals(action)) {
        // A missing extra stores 0.
        int batteryStatus = intent.getIntExtra(StringDecryptor.decrypt(""), 0);
        DeviceInfo.setBatteryStatus(batteryStatus);
      }
    }
  }

  /**
   * Stores the limit-ad-tracking flag as 1 or 0 whenever Play services returns info. It passes the
   * ID to AdAnalytics only when the key is allowed and the ID is non-empty. Each failure type is
   * logged and the stored settings keep their earlier values.
   */
  public static class AdvertisingIdTask implements Runnable {
    @Override
    public void run() {
      try {
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(AppContext.getContext());
        int trackLimited = -1;
        if (info != null) {
          trackLimited = info.isLimitAdTrackingEnabled() ? 1 : 0;
          AdConfigManager adConfigManager = AppContext.getAdConfigManager();
          if (adConfigManager.isAllowed(StringDecryptor.decrypt(""))) {
            String adId = info.getId();
            if (!TextUtils.isEmpty(adId)) {
              AdAnalytics.getInstance().advertisingId = adId;
              AdAnalytics.setId(adId);
            }
          }
        }
        if (trackLimited != -1) {
          AdSettings settings = AdSettings.getInstance(AppContext.getContext());
          settings.put(StringDecryptor.decrypt(""), trackLimited);
        }
      } catch (IOException e) {
        Logger2.errorWithThrowable(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), e);
      } catch (GooglePlayServicesNotAvailableException e) {
        Logger2.errorWithThrowable(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), e);
      } catch (GooglePlayServicesRepairableException e) {
        Logger2.errorWithThrowable(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), e);
      } catch (Throwable t) {
        Logger2.error(StringDecryptor.decrypt(""), t.getMessage());
      }
    }
  }

  /**
   * Reads the music stream's maximum and current volume and turns the current one into a
   * percentage, e.g. 7 of 15 gives 46; a failure before the first assignment leaves both at 0.
   */
  private static void initVolume(Context context) {
    try {
      AudioManager audioManager = (AudioManager) context.getSystemService(StringDecryptor.decrypt(""));
      maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
      currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      currentVolume = (int) ((double) currentVolume / maxVolume * 100.0);
    } catch (Throwable ignored) {
    }
  }

  /**
   * The setters return the value they store so receivers can use them inline.
   */
  public static boolean setScreenOn(boolean screenOn) {
    DeviceInfo.screenOn = screenOn;
    return screenOn;
  }

  public static boolean setVolumeReceiverRegistered(boolean volumeReceiverRegistered) {
    DeviceInfo.volumeReceiverRegistered = volumeReceiverRegistered;
    return volumeReceiverRegistered;
  }

  public static int setCurrentVolume(int currentVolume) {
    DeviceInfo.currentVolume = currentVolume;
    return currentVolume;
  }

  public static int setBatteryStatus(int batteryStatus) {
    DeviceInfo.batteryStatus = batteryStatus;
    return batteryStatus;
  }

  public static int setPowerSaveMode(int mode) {
    powerSaveMode = mode;
    return mode;
  }

  public static boolean isVolumeReceiverRegistered() {
    return volumeReceiverRegistered;
  }

  public static int getMaxVolume() {
    return maxVolume;
  }

  public static int getCurrentVolume() {
    return currentVolume;
  }

  /**
   * Registers BatteryReceiver for one decoded action; the flag is set only after success, and
   * failures are swallowed and retried on the next call.
   */
  public static void registerBatteryReceiver(Context context) {
    if (batteryReceiverRegistered) {
      return;
    }
    try {
      BatteryReceiver batteryReceiver = new BatteryReceiver();
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(StringDecryptor.decrypt(""));
      context.registerReceiver(batteryReceiver, intentFilter);
      batteryReceiverRegistered = true;
    } catch (Throwable ignored) {
    }
  }

  /**
   * Uses the application context so the receiver is not tied to an activity; VolumeReceiver's own
   * flag prevents duplicates.
   */
  public static void registerVolumeReceiver(Context context) {
    if (context != null) {
      VolumeReceiver.register(context.getApplicationContext());
    }
  }

  /**
   * One decoded manufacturer gets a content observer on a settings URI, and every other device
   * gets ConfigReceiver. observerRegistered is set only when the chosen registration does not
   * throw.
   */
  public static void registerSettingsObserver(Context context) {
    if (observerRegistered || context == null) {
      return;
    }
    Context appContext = context.getApplicationContext();
    if (appContext == null) {
      return;
    }
    try {
      boolean useContentObserver = Build.MANUFACTURER.equalsIgnoreCase(StringDecryptor.decrypt(""));
      if (useContentObserver) {
        registerPowerSaveObserver(appContext);
      } else {
        ConfigReceiver.register(appContext);
      }
      observerRegistered = true;
    } catch (Throwable ignored) {
    }
  }

  /**
   * With no handler, onChange runs on whatever thread delivers the change, and it only schedules a
   * pool task. notifyForDescendants is false, so only changes to the exact URI trigger it.
   */
  private static void registerPowerSaveObserver(final Context context) {
    Context appContext = context.getApplicationContext();
    if (appContext == null) {
      return;
    }
    ContentObserver observer = new ContentObserver(null) {
      @Override
      public void onChange(final boolean selfChange) {
        super.onChange(selfChange);
        refreshPowerSaveMode(appContext);
      }
    };
    Uri uri = Uri.parse(StringDecryptor.decrypt(""));
    context.getContentResolver().registerContentObserver(uri, false, observer);
  }

  /**
   * Asynchronous: the field changes only when the pool task runs, so a getDeviceJson call right
   * after may still see the old value.
   */
  public static void refreshPowerSaveMode(Context context) {
    schedulePowerSaveUpdate(context);
  }

  /**
   * Captures the application context and hands the query to the general pool under a decoded task
   * name; a null context does nothing.
   */
  private static void schedulePowerSaveUpdate(final Context context) {
    if (context == null) {
      return;
    }
    String taskName = StringDecryptor.decrypt("");
    final Context appContext = context.getApplicationContext();
    PriorityTask task = new PriorityTask(taskName) {
      @Override
      public void run() {
        int mode = getPowerSaveMode(appContext);
        setPowerSaveMode(mode);
      }
    };
    ThreadPools.executeGeneral(task);
  }

  /**
   * Synchronous query on the calling thread, unlike refreshPowerSaveMode.
   */
  public static int getPowerSaveMode(Context context) {
    return queryPowerSaveMode(context);
  }

  /**
   * Two decoded manufacturers read a vendor setting, and every other device asks
   * PowerManager.isPowerSaveMode. A null context or a failure here gives 0, while the vendor path
   * can give -1.
   */
  private static int queryPowerSaveMode(Context context) {
    if (context == null) {
      return 0;
    }
    try {
      String manufacturer = Build.MANUFACTURER;
      if (!manufacturer.equalsIgnoreCase(StringDecryptor.decrypt("")) &&
              !manufacturer.equalsIgnoreCase(StringDecryptor.decrypt(""))) {
        return ((PowerManager) context.getSystemService(StringDecryptor.decrypt(""))).isPowerSaveMode() ? 1 : 0;
      }
      // Some vendors keep the power save state in their own system setting.
      return queryVendorPowerSave(context);
    } catch (Throwable ignored) {
      return 0;
    }
  }

  /**
   * The first vendor counts a setting of 1 as on, the second a setting of 4, and any other
   * manufacturer gives 0. Settings.System.getInt without a default throws SettingNotFoundException
   * for an absent key, which returns -1.
   */
  private static int queryVendorPowerSave(Context context) {
    try {
      String manufacturer = Build.MANUFACTURER;
      boolean isFirstVendor = manufacturer.equalsIgnoreCase(StringDecryptor.decrypt(""));
      if (isFirstVendor) {
        int value = Settings.System.getInt(context.getContentResolver(), StringDecryptor.decrypt(""));
        return value == 1 ? 1 : 0;
      }
      boolean isSecondVendor = manufacturer.equalsIgnoreCase(StringDecryptor.decrypt(""));
      if (!isSecondVendor) {
        return 0;
      }
      int value = Settings.System.getInt(context.getContentResolver(), StringDecryptor.decrypt(""));
      return value == 4 ? 1 : 0;
    } catch (Throwable ignored) {
      return -1;
    }
  }
}
