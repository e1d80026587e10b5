/*
 * Sends a device and app report to a remote endpoint and feeds the reply into the settings
 * listener. upload checks for a token, skips the call if the last upload was under ten minutes ago
 * unless immediate, records the time, broadcasts it to other processes, and queues this object on
 * a single background thread. run posts the report and, for a parsable reply, passes its body and
 * headers to handleVerify, which sets ModeSwitcher's mode, and its JSON to listener.applyConfig.
 * When offline, on failure or on an unusable reply it calls listener.load. In multi-process mode
 * UploadReceiver keeps the upload time and config reloads in step.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bykv.vk.openvk.component.video.api.utils.Md5Utils;
import com.bytedance.sdk.openadsdk.core.AdCoreManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfoProvider;
import com.bytedance.sdk.openadsdk.core.request.AdUtils;
import com.bytedance.sdk.openadsdk.core.request.ConfigKeysI;
import com.bytedance.sdk.openadsdk.core.request.InteractionConfig;
import com.bytedance.sdk.openadsdk.device.DeviceInfo;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;
import com.bytedance.sdk.openadsdk.device.ScreenUtils;
import com.bytedance.sdk.openadsdk.device.SimInfo;
import com.bytedance.sdk.openadsdk.image.ImageManager;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils;
import com.safedk.android.utils.Logger;

import app.analytics.AdAnalytics;
import app.cache.model.XorCodec;
import app.config.ConfigFetcher;
import app.config.ConfigStore;
import app.config.HostStateManager;
import app.download.DownloadInfo;
import app.download.DownloadCallback;
import app.download.file.BaseRequest;
import app.download.file.BodyRequest;
import app.log2.AppUtils;
import app.log2.DigestUtils;
import app.log2.Logger2;
import app.log2.NetworkUtils;
import app.strings.StringDecryptor;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsUploader implements Runnable {
    @SuppressLint("StaticFieldLeak")
    private static volatile StatsUploader instance;
    private final Context context;
    private final ConfigListener listener;
    private final Executor executor;
    /**
     * Shared by upload and UploadReceiver; starting at 0, the first non-immediate upload passes
     * the ten-minute check because the current time minus 0 is far beyond 600000 ms.
     */
    private static final AtomicLong lastUploadTime = new AtomicLong(0L);
    /**
     * Volatile because the response callback writes it and other threads read it through
     * isEnabled.
     */
    private static volatile boolean enabled = false;
    /**
     * While true, encrypt passes the report through AppUtils.encryptJson before it is sent.
     */
    private static boolean encrypted = true;

    /**
     * A null listener falls back to AppContext.getSettings(). The single-thread executor runs
     * queued uploads one at a time in order. The receiver is registered only in multi-process
     * mode, and on API 33 and above as not exported so only this app can reach it; a failed
     * registration is ignored, leaving cross-process syncing off.
     */
    private StatsUploader(ConfigListener listener) {
        this.listener = listener == null ? AppContext.getSettings() : listener;
        this.context = AppContext.getContext();
        executor = Executors.newSingleThreadExecutor();
        if (MultiProcessUtils.isMultiProcess()) {
            try {
                IntentFilter filter = new IntentFilter(InteractionConfig.xorDecode(StringDecryptor.decrypt("")));
                if (Build.VERSION.SDK_INT >= 33) {
                    this.context.registerReceiver(new UploadReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    this.context.registerReceiver(new UploadReceiver(), filter);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * The listener argument matters only on the first call that creates the instance; later calls
     * get the same object whatever listener they pass.
     */
    public static StatsUploader getInstance(ConfigListener listener) {
        if (instance == null) {
            synchronized (StatsUploader.class) {
                if (instance == null) {
                    instance = new StatsUploader(listener);
                }
            }
        }
        return instance;
    }

    private JSONObject encrypt(JSONObject jsonObject) {
        return encrypted ? AppUtils.encryptJson(jsonObject) : jsonObject;
    }

    /**
     * The token check comes first, so nothing is recorded without a token. Example: with the last
     * upload at 1000000 ms, a call at 1300000 ms (difference 300000) returns, while one at 1700000
     * ms (difference 700000) goes on. The time is stored before the request runs, so a failed
     * request still holds off non-immediate calls for ten minutes; immediate calls also reset the
     * window.
     */
    public void upload(boolean immediate) {
        try {
            if (isTokenMissing()) return;
            long now = System.currentTimeMillis();
            // Unless forced, runs at most once every ten minutes.
            if (!immediate && now - lastUploadTime.get() < 600000L) {
                return;
            }
            lastUploadTime.set(now);
            // Other processes adopt this time through UploadReceiver and so skip their own uploads
            // inside the same window.
            if (MultiProcessUtils.isMultiProcess()) {
                sendTimeBroadcast(now);
            }
            executor.execute(this);
        } catch (Throwable t) {
            Logger2.errorWithThrowable(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), ConfigFetcher.decodeString(StringDecryptor.decrypt("")), t);
        }
    }

    @Override
    public void run() {
        // Without a network no request is made; the listener loads its stored config instead.
        if (!NetworkUtils.isNetworkConnected(context)) {
            try {
                listener.load();
            } catch (Throwable ignored) {
            }
        } else {
            // Checked again on the executor thread, since the token can change between upload
            // queuing this run and the run starting.
            if (isTokenMissing()) return;
            Logger2.debugWithTag(InteractionConfig.xorDecode(StringDecryptor.decrypt("")), InteractionConfig.xorDecode(StringDecryptor.decrypt("")));
            JSONObject report = buildReportJson();
            // The request comes from the image manager's loader; the URL is built by
            // DeviceInfoUtils.buildPrefixedKey and one header carries the device user agent.
            final BodyRequest request = ImageManager.getInstance().getLoader().newRequest();
            request.url = DeviceInfoUtils.buildPrefixedKey(InteractionConfig.xorDecode(StringDecryptor.decrypt("")));
            String headerName = InteractionConfig.xorDecode(StringDecryptor.decrypt(""));
            String headerValue = DeviceInfoUtils.getUserAgent();
            request.headers.put(headerName, headerValue);
            request.setStringBody(encrypt(report).toString());
            // enqueue takes a callback, and flushPending runs as soon as enqueue returns, without
            // waiting on the callback.
            request.enqueue(new DownloadCallback() {
                // The reply is used only when info is non-null, resumable is true and contentType
                // is non-empty; contentType is what gets parsed as the JSON reply.
                @Override
                public void onSuccess(BaseRequest baseRequest, DownloadInfo info) {
                    if (info != null && info.resumable && !TextUtils.isEmpty(info.contentType)) {
                        String body = null;
                        JSONObject object;
                        try {
                            object = new JSONObject(info.contentType);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            object = null;
                        }
                        if (object != null) {
                            // Type 3 carries an encrypted payload that replaces the outer object.
                            if (object.optInt(XorCodec.xorTransform(StringDecryptor.decrypt("")), -1) == 3) {
                                body = AppUtils.decryptString(object.optString(XorCodec.xorTransform(StringDecryptor.decrypt(""))));
                                if (!TextUtils.isEmpty(body)) {
                                    try {
                                        object = new JSONObject(body);
                                    } catch (Throwable t) {
                                        Logger2.errorWithThrowable(AdUtils.decode(StringDecryptor.decrypt("")), AdUtils.decode(StringDecryptor.decrypt("")), t);
                                    }
                                }
                            }
                            // Runs before applyConfig; its exceptions are swallowed so the config
                            // is applied even if the mode step throws.
                            try {
                                applyResponse(StatsUploader.this, body, info.responseHeaders);
                            } catch (Throwable ignored) {
                            }
                            try {
                                StatsUploader.this.listener.applyConfig(object);
                                // enabled becomes true only after applyConfig returns without
                                // throwing.
                                if (!isEnabled()) {
                                    setEnabled(true);
                                }
                            } catch (Throwable ignored) {
                            }
                            // Broadcasts type 2, which makes the other processes' receivers reload
                            // config.
                            if (MultiProcessUtils.isMultiProcess()) {
                                sendRefreshBroadcast();
                            }
                            // Returning here skips the fallback load below, which runs when info
                            // is unusable or its text fails to parse.
                            return;
                        }
                    }
                    try {
                        StatsUploader.this.listener.load();
                    } catch (Throwable ignored) {
                    }
                }

                @Override
                public void onFailure(BaseRequest baseRequest, IOException e) {
                    try {
                        StatsUploader.this.listener.load();
                    } catch (Throwable ignored) {
                    }
                }
            });
        }
        // Runs after every offline run and after each online run that got past the token check; a
        // missing token on the online path returns before it.
        flushPending();
    }

    private boolean isTokenMissing() {
        return TextUtils.isEmpty(AdCoreManager.getInstance().getToken());
    }

    /**
     * Device info goes in first, then the listed fields. Any exception stops further fields but
     * the object is still returned, so a report can be partial. Fields behind isFieldAllowed are
     * left out when the settings disallow them. The install check is sent as 1 for true and 2 for
     * false; the timestamp is in seconds.
     */
    @NonNull
    private JSONObject buildReportJson() {
        JSONObject object = new JSONObject();
        DeviceInfoUtils.appendDeviceInfo(object, true);
        try {
            int mode = AdCoreManager.getInstance().getMode();
            Logger2.info(ConfigKeysI.decode(StringDecryptor.decrypt("")), ConfigKeysI.decode(StringDecryptor.decrypt("")) + AppContext.getSettings().isLoaded());
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), Build.MODEL);
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), DeviceInfoUtils.getStoredId(context));
            AdConfigManager hostState = AppContext.getSettings();
            if (hostState.isFieldAllowed(ConfigKeysI.decode(StringDecryptor.decrypt("")))) {
                object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), AdAnalytics.getInstance().getTrackingId());
            }
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), mode);
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), AdCoreManager.getInstance().getUserFlag());
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), AdCoreManager.getInstance().getConsentState());
            Logger2.debugWithTag(ConfigKeysI.decode(StringDecryptor.decrypt("")), ConfigKeysI.decode(StringDecryptor.decrypt("")) + AdCoreManager.getInstance().getUserFlag());
            if (hostState.isFieldAllowed(ConfigKeysI.decode(StringDecryptor.decrypt("")))) {
                object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), SimInfo.getMcc());
            }
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), NetworkUtils.getNetworkClass(context));
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), 1);
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), 1);
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), String.valueOf(Build.VERSION.RELEASE));
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), ConfigKeysI.decode(StringDecryptor.decrypt("")));
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), DeviceInfoProvider.getLocale());
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), DeviceInfoUtils.getVersionName());
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), DeviceInfoUtils.getPackageName());
            boolean granted = DeviceInfoUtils.isPackageInstalled(context, DeviceInfoUtils.getPackageName());
            Logger2.debugWithTag(ConfigKeysI.decode(StringDecryptor.decrypt("")), ConfigKeysI.decode(StringDecryptor.decrypt("")) + granted);
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), granted ? 1 : 2);
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), DeviceInfoUtils.getVersionCode());
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), Build.MANUFACTURER);
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), DeviceInfoProvider.getCarrierName(context));
            // The token is added only when present; the signature below uses the same check, so
            // without a token the digest is taken over an empty base.
            if (AdCoreManager.getInstance() != null && AdCoreManager.getInstance().getToken() != null) {
                object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), AdCoreManager.getInstance().getToken());
            }
            long timestamp = System.currentTimeMillis() / 1000L;
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), timestamp);
            // Signature over token, timestamp and a fixed suffix.
            String base = "";
            if (AdCoreManager.getInstance() != null && AdCoreManager.getInstance().getToken() != null) {
                base = AdCoreManager.getInstance().getToken() + timestamp + ConfigKeysI.decode(StringDecryptor.decrypt(""));
            }
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), DigestUtils.digestString(base));
            // Both values come from default shared preferences; see getStoredValue and
            // getCachedCount for their fallback values.
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), getStoredValue(context));
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), getCachedCount(context));
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), ScreenUtils.getScreenWidth(context));
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), ScreenUtils.getScreenHeight(context));
            object.put(ConfigKeysI.decode(StringDecryptor.decrypt("")), ConfigKeysI.decode(StringDecryptor.decrypt("")));
        } catch (Exception e2) {
        }
        return object;
    }

    public static ConfigListener getListener(StatsUploader uploader) {
        return uploader.listener;
    }

    /**
     * An inner class so it can reach the outer uploader's listener; the private constructor limits
     * creation to the uploader.
     */
    public class UploadReceiver extends BroadcastReceiver {
        private UploadReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("");
            handleReceive(context, intent);
        }

        /**
         * Type 1 carries an upload time, adopted only when positive; type 2 triggers a config
         * reload; other types and a null intent are ignored. The sending process's own receiver
         * also gets these broadcasts, so its own time is simply written again.
         */
        public void handleReceive(Context context, Intent intent) {
            if (intent == null) return;
            int type = intent.getIntExtra(HostStateManager.unscramble(StringDecryptor.decrypt("")), -1);
            if (type == 1) {
                long time = intent.getLongExtra(HostStateManager.unscramble(StringDecryptor.decrypt("")), -1);
                if (time > 0L) {
                    StatsUploader.getLastUploadTime().set(time);
                }
            } else {
                try {
                    if (type == 2 && StatsUploader.getListener(StatsUploader.this) != null) {
                        StatsUploader.getListener(StatsUploader.this).load();
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }

    // Removes an obsolete shared-preferences file together with its contents.
    public static void deleteLegacyData() {
        try {
            Context context = AppContext.getContext();
            File dataDir;
            // From API 24 the app data directory comes directly; before that it is taken as the
            // parent of the databases directory, the grandparent of a database path.
            if (Build.VERSION.SDK_INT >= 24) {
                dataDir = new File(context.getDataDir(), HostStateManager.unscramble(StringDecryptor.decrypt("")));
            } else {
                File path = context.getDatabasePath(AdUtils.decode(StringDecryptor.decrypt("")));
                File dbParent = path.getParentFile().getParentFile();
                dataDir = new File(dbParent, AdUtils.decode(StringDecryptor.decrypt("")));
            }
            File file = new File(dataDir, AdUtils.decode(StringDecryptor.decrypt("")));
            // A missing path, or one that is a directory, ends the method without changes.
            if (!file.exists() || !file.isFile()) return;
            String name = file.getName();
            // Stripping the suffix from the file name gives the preferences name that the Context
            // calls expect.
            name = name.replace(AdUtils.decode(StringDecryptor.decrypt("")), "");
            // From API 24 the platform deletes the preferences file; earlier, the entries are
            // cleared and the file is removed by hand.
            if (Build.VERSION.SDK_INT >= 24) {
                context.deleteSharedPreferences(name);
            } else {
                SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                sp.edit().clear().apply();
                AppUtils.deleteFileOrDirectory(file);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Limited to this app's package; extra value 2 makes receivers reload config.
     */
    public static void sendRefreshBroadcast() {
        if (AppContext.getContext() == null) return;
        try {
            Intent intent = new Intent();
            intent.setAction(ConfigStore.xorString(StringDecryptor.decrypt("")));
            intent.setPackage(AppContext.getContext().getPackageName());
            intent.putExtra(ConfigStore.xorString(StringDecryptor.decrypt("")), 2);
            AppContext.getContext().sendBroadcast(intent);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Non-positive times are dropped here, matching the receiver, which adopts only times above
     * zero; extra value 1 marks the intent as a time update.
     */
    public static void sendTimeBroadcast(long time) {
        if (time <= 0) return;
        if (AppContext.getContext() == null) return;
        try {
            Intent intent = new Intent();
            intent.setAction(VideoInfo.decodeXor(StringDecryptor.decrypt("")));
            intent.setPackage(AppContext.getContext().getPackageName());
            intent.putExtra(VideoInfo.decodeXor(StringDecryptor.decrypt("")), 1);
            intent.putExtra(VideoInfo.decodeXor(StringDecryptor.decrypt("")), time);
            AppContext.getContext().sendBroadcast(intent);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns its argument, so callers can use it inline.
     */
    public static boolean setEnabled(boolean isEnabled) {
        enabled = isEnabled;
        return isEnabled;
    }

    /**
     * A null context counts as having config. Otherwise it is false only when both keys are
     * absent: an id of 5 with no model stored gives true.
     */
    private static boolean hasStoredConfig(Context context) {
        if (context == null) return true;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int id = sp.getInt(ConfigKeysI.decode(StringDecryptor.decrypt("")), Integer.MIN_VALUE);
        int model = sp.getInt(ConfigKeysI.decode(StringDecryptor.decrypt("")), Integer.MIN_VALUE);
        return !(id == Integer.MIN_VALUE && model == Integer.MIN_VALUE);
    }

    /**
     * Delegates to DeviceInfo.init; run calls it after each request is queued or each offline
     * load.
     */
    public void flushPending() {
        DeviceInfo.init();
    }

    /**
     * Reads the key named by AdConfigManager.defaultAppName; gives an empty string without a
     * context or when unset.
     */
    public static String getStoredValue(Context context) {
        if (context != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            return sp.getString(AdConfigManager.defaultAppName, "");
        }
        return "";
    }

    /**
     * -2 means no context or no stored config per hasStoredConfig; -1 means config exists but this
     * key is unset.
     */
    public static int getCachedCount(Context context) {
        if (context != null) {
            if (hasStoredConfig(context)) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                return sp.getInt(XorCodec.xorTransform(StringDecryptor.decrypt("")), -1);
            }
            return -2;
        }
        return -2;
    }

    public static AtomicLong getLastUploadTime() {
        return lastUploadTime;
    }

    /**
     * Forwards to handleVerify on the given uploader; the raw Map is passed to its typed parameter
     * without a check.
     */
    public static void applyResponse(StatsUploader uploader, String body, Map headers) {
        uploader.handleVerify(body, headers);
    }

    // Takes the mode from the response headers only when their signature matches; otherwise falls back to 1.
    private void handleVerify(String body, Map<String, String> headers) {
        // A missing or non-numeric value or time header makes valueOf throw, which lands in the
        // catch and gives 1. The signature is the MD5 of body, value and time joined as text,
        // compared without case: body "{}", value 2, time 17 hashes "{}217". A verified value
        // other than 1 or 2 is ignored by setMode, leaving the mode as it was.
        int value;
        try {
            if (!TextUtils.isEmpty(body) && headers != null) {
                value = Integer.valueOf(headers.get(AdUtils.decode(StringDecryptor.decrypt(""))));
                long timeal = Long.valueOf(headers.get(AdUtils.decode(StringDecryptor.decrypt(""))));
                String sign = headers.get(AdUtils.decode(StringDecryptor.decrypt("")));
                String code = Md5Utils.md5(body + value + timeal);
                if (code == null || !code.equalsIgnoreCase(sign)) {
                    value = 1;
                }
            } else {
                value = 1;
            }
        } catch (Throwable t) {
            value = 1;
        }
        ModeSwitcher.setMode(value);
    }

    /**
     * False until the first config is applied without error in a response callback, unless
     * setEnabled is called elsewhere.
     */
    public static boolean isEnabled() {
        return enabled;
    }
}
