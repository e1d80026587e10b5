/*
 * Gathers device and app facts for an ad SDK: package and version, locale, time zone, storage,
 * memory, CPU frequencies and the user agent. It also reads ad fields from an ad's JSON log-extra
 * string, opens deep links and launch intents, and builds parameter maps for event reporting.
 * Package and version values are cached lazily under the class lock. The user agent sits in a
 * volatile field, and a `reported` flag stops repeat reports. When no user agent is stored,
 * `getStoredUserAgent` runs a `UserAgentTask` on a single-thread executor and waits a bounded
 * time. Each `parse*Field` method reparses the raw string through `parseJson` and falls back to 0
 * or "" on missing or malformed JSON.
 */
package com.bytedance.sdk.openadsdk.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.bykv.vk.openvk.component.video.api.PlayerState;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bytedance.sdk.openadsdk.core.AdCoreManager;
import com.bytedance.sdk.openadsdk.core.AdGlobals;
import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.LandingPageOpener;
import com.bytedance.sdk.openadsdk.core.CoreConfig;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.multipro.prefs.CrossProcessPrefs;
import com.bytedance.sdk.openadsdk.report.EventReporter;

import app.log.LogFormatter;
import app.log2.Logger2;
import app.log2.NetworkUtils;
import app.strings.StringDecryptor;
import app.task.PriorityTask;
import app.task.ThreadPools;

import java.util.Iterator;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoUtils {
    /**
     * Runs the user-agent tasks submitted by getStoredUserAgent one at a time. A timed-out
     * FutureTask is not cancelled by get, so it keeps the thread and later tasks queue behind it.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private static UrlUtils crypto = new UrlUtils();
    /**
     * Written by reportEvent's task before it sends and read by isReported. Once true, later
     * reportEvent tasks skip sending. The check and the set are separate steps.
     */
    private static volatile boolean reported = false;
    private static String cachedValue = null;

    /**
     * These three are filled lazily by the synchronized getters below. An empty or null value
     * counts as not loaded yet, so it is retried on the next call.
     */
    private static String packageName = null;
    private static String versionCode = null;
    private static String versionName = null;

    /**
     * Time zone IDs that make getZoneType return 2 on an exact match. Any other zone is classified
     * by prefix instead.
     */
    private static HashSet<String> timeZoneIds = new HashSet(Arrays.asList(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
    ));

    public static void trackView(@NonNull AdRequestInfo adRequestInfo, @NonNull View view) {
    }

    /**
     * Maps a click-type string to a code from 2 to 7, with two different strings both mapping to
     * 4. Any unmatched string gives 1. A null argument throws NullPointerException from equals.
     */
    public static int parseTypeCode(String typeStr) {
        int type;
        if (typeStr.equals(StringDecryptor.decrypt(""))) {
            type = 2;
        } else if (typeStr.equals(StringDecryptor.decrypt(""))) {
            type = 3;
        } else if (typeStr.equals(StringDecryptor.decrypt(""))
                || typeStr.equals(StringDecryptor.decrypt(""))) {
            type = 4;
        } else if (typeStr.equals(StringDecryptor.decrypt(""))) {
            type = 5;
        } else if (typeStr.equals(StringDecryptor.decrypt(""))) {
            type = 6;
        } else if (typeStr.equals(StringDecryptor.decrypt(""))) {
            type = 7;
        } else {
            type = 1;
        }
        return type;
    }

    /**
     * Opens the ad's target URL, or falls back to the link info URL only when the link type is 1
     * and that URL is non-empty. Nothing happens when both are empty. A null clickType makes
     * parseTypeCode throw, and that is swallowed here, so nothing opens.
     */
    public static void sendClickEvent(AdRequestInfo data, String clickType) {
        try {
            if (data != null) {
                String deeplink = data.getTargetUrl();
                if (TextUtils.isEmpty(deeplink) && data.getLinkInfo() != null && data.getLinkInfo().getLinkType() == 1 && !TextUtils.isEmpty(data.getLinkInfo().getUrl())) {
                    deeplink = data.getLinkInfo().getUrl();
                }
                if (!TextUtils.isEmpty(deeplink)) {
                    LandingPageOpener.open(AppContext.getContext(), deeplink, data, parseTypeCode(clickType), clickType, false);
                }
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Returns a name for codes 1 to 7 and null for any other code, including 0 and negatives.
     */
    public static String getTypeName(int type) {
        switch (type) {
            case 1:
                return StringDecryptor.decrypt("");
            case 2:
                return StringDecryptor.decrypt("");
            case 3:
                return StringDecryptor.decrypt("");
            case 4:
                return StringDecryptor.decrypt("");
            case 5:
                return StringDecryptor.decrypt("");
            case 6:
                return StringDecryptor.decrypt("");
            case 7:
                return StringDecryptor.decrypt("");
            default:
                return null;
        }
    }

    // Splits long messages into fixed-size segments so logcat does not truncate them.
    public static void logLongMessage(String tag, String msg, Context context) {
        // Logs only when the host app is debuggable, so release builds never write these segments.
        if (TextUtils.isEmpty(msg) || context == null || !isDebuggable(context)) {
            return;
        }
        // The segment count is the ceiling of length / 3572. For example, 8000 characters gives 2
        // full segments plus 856 left over, so 3 segments. Exactly 7144 characters gives 2.
        int segmentSize = 3572;
        int length = msg.length();
        if (length % segmentSize == 0) {
            length = length / segmentSize;
        } else {
            length = length / segmentSize + 1;
        }
        // w is the start index and e the exclusive end index of the current segment.
        int w = 0, e = segmentSize;
        String segmentStr;
        for (int i = 1; i <= length; i++) {
            // When the end reaches the message length, the remainder is logged and the method
            // returns. A 3572-character message is therefore logged whole as segment 1 of 1.
            if (e >= msg.length()) {
                segmentStr = msg.substring(w);
                Log.d(tag, LogFormatter.newBuilderWithInt(length).append(StringDecryptor.decrypt("")).append(i).append(StringDecryptor.decrypt("")).append(segmentStr).toString());
                return;
            }
            segmentStr = msg.substring(w, e);
            Log.d(tag, LogFormatter.newBuilderWithInt(length).append(StringDecryptor.decrypt("")).append(i).append(StringDecryptor.decrypt("")).append(segmentStr).toString());
            // Advances the window, so the new start equals the previous end.
            e = e + segmentSize;
            w = e - segmentSize;
        }
    }

    /**
     * A null ad gives a new empty map rather than null. Otherwise the map holds the report tag and
     * timestamp, video size and duration when the ad has video info, and the player's video
     * dimensions via putScreenSize.
     */
    public static Map<String, Object> buildEventMap(AdRequestInfo data, long ts, PlayerState state) {
        if (data == null) {
            return new HashMap<>();
        }
        Map<String, Object> params = new HashMap<>();
        final String k1 = StringDecryptor.decrypt("");
        final String k2 = StringDecryptor.decrypt("");
        params.put(k1, data.getReportTag());
        params.put(k2, ts);
        final String videoK1 = StringDecryptor.decrypt("");
        final String videoK2 = StringDecryptor.decrypt("");
        VideoInfo videoItem = data.getVideoInfo();
        if (videoItem != null) {
            params.put(videoK1, videoItem.getTotalSize());
            params.put(videoK2, videoItem.getDuration());
        }

        putScreenSize(params, state);
        return params;
    }

    /**
     * Stores the two floats under keys built from a name plus CoreConfig's key suffix. Note the
     * order: v2 goes under the first key and v1 under the second. A null object is ignored.
     */
    public static void putFloatPair(JSONObject j, Float v1, Float v2) {
        if (j == null) {
            return;
        }
        try {
            final String first = StringDecryptor.decrypt("");
            final String second = StringDecryptor.decrypt("");
            final String key1 = LogFormatter.concat(first, CoreConfig.getKeySuffix());
            final String key2 = LogFormatter.concat(second, CoreConfig.getKeySuffix());
            j.put(key1, v2);
            j.put(key2, v1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless UrlUtils reports enabled and the file read returns a value. The value
     * must split into at least two parts, and the first two must each pass isFloatString.
     */
    public static void putSensorValues(JSONObject j, boolean sep) {
        if (!UrlUtils.isEnabled()) {
            return;
        }
        String value = UrlUtils.readFile(StringDecryptor.decrypt(""));
        if (value == null) {
            return;
        }
        try {
            String[] items = value.split(StringDecryptor.decrypt(""));
            if (items.length < 2 || !isFloatString(items[1]) || !isFloatString(items[0])) {
                return;
            }
            // With sep set, the pair is written straight into j. Otherwise it is wrapped in a new
            // object stored under its own key.
            if (sep) {
                putFloatPair(j, Float.parseFloat(items[0]), Float.parseFloat(items[1]));
            } else {
                final String key = StringDecryptor.decrypt("");
                JSONObject o = new JSONObject();
                putFloatPair(o, Float.parseFloat(items[0]), Float.parseFloat(items[1]));
                j.put(key, o);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Shifts UTC milliseconds by the local zone offset at that instant, then divides by 86,400,000
     * ms per day to get a local day number. For example, at UTC+8, 16:00 UTC on day 0 (57,600,000
     * ms) plus 28,800,000 ms gives 86,400,000, which is day 1.
     */
    public static long toEpochDay(long ts) {
        return (ts + TimeZone.getDefault().getOffset(ts)) / 86400000L;
    }

    /**
     * 判断时间是否在同一天
     */
    public static boolean isSameDay(long when, long now) {
        // The result does not depend on argument order.
        long delta = now - when;

        // The cheap range check rejects pairs a full day or more apart before the day numbers are
        // compared. For example, 23:00 and 01:00 the next morning are 2 h apart but fall on
        // different day numbers, so the result is false.
        return delta < 86400000L && delta > -86400000L && toEpochDay(when) == toEpochDay(now);
    }

    /**
     * MATCH_DEFAULT_ONLY counts only activities that accept the default category. A null intent, a
     * null context or any lookup failure gives false.
     */
    public static boolean canResolveIntent(Context context, Intent targetIntent) {
        if (targetIntent == null) {
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(targetIntent, PackageManager.MATCH_DEFAULT_ONLY);
            return list != null && list.size() > 0;
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * Returns null when the package has no launcher activity. The context must be non-null, since
     * this call is outside any try.
     */
    public static Intent getLaunchIntent(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return null;
        }
        // Ensures the category is present before the intent is used. An existing category is not
        // added twice.
        if (!intent.hasCategory(StringDecryptor.decrypt(""))) {
            intent.addCategory(StringDecryptor.decrypt(""));
        }
        // Clears the package restriction. The explicit component from getLaunchIntentForPackage
        // still selects the target activity.
        intent.setPackage(null);
        // NEW_TASK lets a non-activity context start the intent. RESET_TASK_IF_NEEDED brings an
        // existing task of the target app to its launch state.
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setReported(boolean b) {
        return reported = b;
    }

    /**
     * Shared across threads. An empty value means not yet loaded for loadUserAgent.
     */
    private static volatile String userAgent = "";

    /**
     * Resolution order is the in-memory value, then AdCoreManager's cache with a one-day period
     * (86,400,000 ms), then WebSettings' default user agent. The last result is written back to
     * the cache. If the cache yields null and the WebSettings call throws, null is returned.
     */
    public static String loadUserAgent() {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        try {
            userAgent = AdCoreManager.getCachedValue(StringDecryptor.decrypt(""), 1000L * 60 * 60 * 24);
            if (TextUtils.isEmpty(userAgent)) {
                if (TextUtils.isEmpty(userAgent)) {
                    userAgent = WebSettings.getDefaultUserAgent(AppContext.getContext());
                }
                final String template = StringDecryptor.decrypt("");
                AdCoreManager.putCachedValue(StringDecryptor.decrypt(""), userAgent);
            }
        } catch (Exception e) {
        }
        return userAgent;
    }

    /**
     * Returns the stored user agent, otherwise reads it on the worker thread with a 500 ms timeout.
     */
    public static String getStoredUserAgent() {
        String ua;
        try {
            String stored;
            if (MultiProcessUtils.isMultiProcessEnabled()) {
                stored = CrossProcessPrefs.getString(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            } else {
                stored = AdSettings.getInstance(AppContext.getContext())
                        .getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
            // A stored value is returned as is, but only when non-null and different from the
            // placeholder constant. That early return skips the log below.
            if (stored != null && !StringDecryptor.decrypt("").equals(stored)) {
                return stored;
            }
            // Type 2 takes the system-property path. That path also persists its result, so a
            // later call can return early above.
            UserAgentTask task = new UserAgentTask(2);
            FutureTask<Object> futureTask = new FutureTask<>(task);
            executor.execute(futureTask);
            // A timeout, an interrupt or a task exception all land in the catch and produce the
            // fallback constant instead.
            ua = (String) futureTask.get(500L, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            ua = StringDecryptor.decrypt("");
        }
        Logger2.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + ua);
        return ua;
    }

    /**
     * Returns false for a null context or empty uri. Otherwise it returns true unless building or
     * starting the intent throws.
     */
    public static boolean openUri(Context context, String uri) {
        try {
            if (context == null || TextUtils.isEmpty(uri)) {
                return false;
            }
            final String a = StringDecryptor.decrypt("");
            // Uri.encode escapes reserved characters, so the whole uri becomes a single component
            // appended after the constant prefix.
            Intent intent = new Intent(a, Uri.parse(StringDecryptor.decrypt("") + Uri.encode(uri)));
            // Android requires NEW_TASK when an activity is started from a non-activity context.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            app.log2.AppUtils.startActivitySafely(context, intent, null);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isPackageInstalled(Context context, String pkg) {
        if (context == null) return false;
        if (TextUtils.isEmpty(pkg)) return false;
        PackageManager pm = context.getPackageManager();

        try {
            // getPackageInfo throws NameNotFoundException for a package that is absent or not
            // visible, and the catch turns that into false.
            PackageInfo info = pm.getPackageInfo(pkg, 0);
            return info != null;
        } catch (Throwable ignore) {
        }
        return false;
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static String setUserAgent(String s) {
        return userAgent = s;
    }

    public static String getUserAgentFromWebView() {
        return readWebViewUserAgent();
    }

    /**
     * Reads the user agent from a fresh WebView, which must be built on a thread with a Looper.
     * UserAgentTask type 1 posts this call to the main looper. A usable result is persisted like
     * the system-property path. Any failure returns the fallback constant and logs the message.
     */
    private static String readWebViewUserAgent() {
        String userAgentString;
        try {
            userAgentString = new WebView(AppContext.getContext()).getSettings().getUserAgentString();
            if (userAgentString != null && !StringDecryptor.decrypt("").equals(userAgentString)) {
                if (MultiProcessUtils.isMultiProcessEnabled()) {
                    CrossProcessPrefs.putString(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt(""), userAgentString);
                } else {
                    AdSettings.getInstance(AppContext.getContext()).putString(StringDecryptor.decrypt(""), userAgentString);
                }
            }
        } catch (Throwable e) {
            userAgentString = StringDecryptor.decrypt("");
            final String prefix = StringDecryptor.decrypt("");
            Logger2.error(StringDecryptor.decrypt(""), prefix + e.getMessage());
        }
        return userAgentString;
    }

    public static String buildFormattedString() {
        final String template = StringDecryptor.decrypt("");
        return String.format(template, StringDecryptor.decrypt(""));
    }

    /**
     * Synchronized on the class with the version getters. While AppContext has no context, the
     * method returns null and retries on the next call.
     */
    public static synchronized String getPackageName() {
        if (TextUtils.isEmpty(packageName) && AppContext.getContext() != null) {
            try {
                packageName = AppContext.getContext().getPackageName();
            } catch (Throwable e) {
                Logger2.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
            }
        }
        return packageName;
    }

    /**
     * One package lookup fills both versionCode and versionName, so a later getVersionName call
     * returns from cache. It uses the int versionCode field of PackageInfo.
     */
    public static synchronized String getVersionCode() {
        if (TextUtils.isEmpty(versionCode) && AppContext.getContext() != null) {
            try {
                String pkgName = getPackageName();
                PackageInfo info = AppContext.getContext().getPackageManager().getPackageInfo(pkgName, 0);
                versionCode = String.valueOf(info.versionCode);
                versionName = info.versionName;
            } catch (Throwable e) {
                Logger2.errorWithThrowable(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""), e);
            }
        }
        return versionCode;
    }

    /**
     * Mirrors getVersionCode. Whichever getter runs first populates both fields.
     */
    public static synchronized String getVersionName() {
        if (TextUtils.isEmpty(versionName) && AppContext.getContext() != null) {
            try {
                String pkgName = getPackageName();
                PackageInfo info = AppContext.getContext().getPackageManager().getPackageInfo(pkgName, 0);
                versionCode = String.valueOf(info.versionCode);
                versionName = info.versionName;
            } catch (Throwable e) {
                Logger2.errorWithThrowable(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""), e);
            }
        }
        return versionName;
    }

    /**
     * Compares the storage state with a constant. Any exception counts as not mounted.
     */
    private static boolean isExternalStorageMounted() {
        try {
            final String mediaState = Environment.getExternalStorageState();
            final String expectedState = StringDecryptor.decrypt("");
            return expectedState.equals(mediaState);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Reports total capacity, not free space, in bytes, or 0 when not mounted or on error. The int
     * block values are widened to long before multiplying, so 15,000,000 blocks × 4096 bytes =
     * 61,440,000,000 does not overflow.
     */
    public static long getExternalStorageSize() {
        long size = 0;
        try {
            if (isExternalStorageMounted()) {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long totalBlocks = stat.getBlockCount();
                size = totalBlocks * blockSize;
            }
        } catch (Throwable e) {
        }
        return size;
    }

    /**
     * Total bytes of the data partition from the long StatFs getters, or 0 on any error.
     */
    public static long getTotalStorage() {
        long size = 0;
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            size = totalBlocks * blockSize;
        } catch (Throwable e) {
            return 0;
        }
        return size;
    }

    public static String getLanguage(@NonNull Context context) {
        try {
            final int optimalLocaleIndex = 0;
            // On API 24 and up, the first entry of the configuration LocaleList is the user's top
            // preference. Older versions fall back to the default Locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return context.getResources().getConfiguration()
                        .getLocales().get(optimalLocaleIndex).getLanguage();
            }
            return Locale.getDefault().getLanguage();
        } catch (Exception e) {
            Logger2.error(StringDecryptor.decrypt(""), e.toString());
            return "";
        }
    }

    public static String getLocaleTag(@NonNull Context context) {
        try {
            final int optimalLocaleIndex = 0;
            String language;
            String country;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                final android.os.LocaleList localeList = context.getResources().getConfiguration().getLocales();
                language = localeList.get(optimalLocaleIndex).getLanguage();
                country = localeList.get(optimalLocaleIndex).getCountry();
            } else {
                language = Locale.getDefault().getLanguage();
                country = Locale.getDefault().getCountry();
            }
            // Country can be empty, so the result can end with the separator. Any exception gives
            // "".
            return language + StringDecryptor.decrypt("") + country;
        } catch (Exception e) {
            Logger2.error(StringDecryptor.decrypt(""), e.toString());
            return "";
        }
    }

    public static String getTimeZoneId() {
        try {
            TimeZone timeZone = TimeZone.getDefault();
            return timeZone.getID();
        } catch (Exception e) {
            Logger2.error(StringDecryptor.decrypt(""), e.toString());
            return "";
        }
    }

    public static String getUtcOffsetString() {
        // Flips the sign of the clamped hour offset. A zone at UTC+8 passes -8 to buildIntSuffix.
        final int offset = -getTimeZoneOffsetHours();
        final String prefix = offset >= 0 ? "" : "";
        return LogFormatter.buildIntSuffix(prefix, new StringBuilder(), offset);
    }

    public static int getTimeZoneOffsetHours() {
        // Uses the raw offset without daylight saving. Integer division truncates toward zero, so
        // UTC+5:30 (19,800,000 ms) gives 5 and UTC-3:30 gives -3.
        int rawHours = TimeZone.getDefault().getRawOffset() / 3600000;
        // Clamps to the range -12 to 12, so a UTC+13 or UTC+14 zone reports 12.
        if (rawHours < -12) {
            rawHours = -12;
        }
        return rawHours > 12 ? 12 : rawHours;
    }

    /**
     * Returns one of 0, 2, 3, 4 or 5, with 0 only when an exception occurs. The set and first
     * prefix are checked first, so an ID that also matches a later prefix still gives 2. Unmatched
     * IDs give 3.
     */
    public static int getZoneType() {
        try {
            String timeZoneName = TimeZone.getDefault().getID();
            if (timeZoneIds.contains(timeZoneName)
                    || (timeZoneName != null && timeZoneName.startsWith(StringDecryptor.decrypt("")))) {
                return 2;
            }
            if (timeZoneName != null && timeZoneName.startsWith(StringDecryptor.decrypt(""))) {
                return 4;
            } else if (timeZoneName != null && timeZoneName.startsWith(StringDecryptor.decrypt(""))) {
                return 5;
            } else {
                return 3;
            }
        } catch (Throwable e) {
            final String template = StringDecryptor.decrypt("");
            Logger2.error(StringDecryptor.decrypt(""), e.toString());
            return 0;
        }
    }

    /**
     * Type 2 gets its own name. Every other type, including 0, 3, 4 and 5, shares the last name.
     */
    public static String getZoneName() {
        int zoneType = getZoneType();
        if (zoneType == 1) {
            return StringDecryptor.decrypt("");
        } else if (zoneType == 2) {
            return StringDecryptor.decrypt("");
        } else {
            return StringDecryptor.decrypt("");
        }
    }

    /**
     * Returns -1 when the context is null or the lookup throws. The int is widened to the long
     * return type.
     */
    public static long getTargetSdkVersion(Context context) {
        int code = -1;
        try {
            code = context.getApplicationInfo().targetSdkVersion;
            final String template = StringDecryptor.decrypt("");
            Logger2.verbose(StringDecryptor.decrypt(""), template, code);
        } catch (Throwable e) {
        }
        return code;
    }

    /**
     * minSdkVersion 只有 api >= 24 时才能获取不为 -1 的数据, 否则得到为 -1 的值
     */
    public static long getMinSdkVersion(Context context) {
        int code = -1;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                code = context.getApplicationInfo().minSdkVersion;
                final String template = StringDecryptor.decrypt("");
                Logger2.verbose(StringDecryptor.decrypt(""), template, code);
            }
        } catch (Throwable e) {
        }
        return code;
    }

    /**
     * Both arguments are ignored. The result is true only when a global service config exists and
     * reports not disabled.
     */
    public static boolean isServiceEnabled(Context context, String action) {
        return AdCoreManager.getServiceConfig() != null && !AdCoreManager.getServiceConfig().isDisabled();
    }

    /**
     * A new random version-4 UUID in its 36-character text form on each call. Nothing is stored.
     */
    public static String generateUuid() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * Once a value is saved in AdSettings, later calls return it without reading the file again.
     */
    public static String getStoredId(Context context) {
        String storedId = AdSettings.getInstance(context).getString(StringDecryptor.decrypt(""), null);
        if (storedId == null) {
            storedId = readFileValue(context, StringDecryptor.decrypt(""));
            AdSettings.getInstance(context).putString(StringDecryptor.decrypt(""), storedId);
        }
        return storedId;
    }

    /**
     * The host from settings wins when non-empty. Otherwise zone type 2 gets one default and every
     * other zone type gets another.
     */
    public static String getBaseUrl() {
        String baseUrl = AppContext.getSettings().getHost();
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = getZoneType() == 2 ? StringDecryptor.decrypt("") : StringDecryptor.decrypt("");
        } else {
            // A configured host is rewritten through LogFormatter.buildString only when it lacks
            // the constant prefix.
            if (!baseUrl.startsWith(StringDecryptor.decrypt(""))) {
                baseUrl = LogFormatter.buildString("", new StringBuilder(), baseUrl);
            }
        }
        return baseUrl;
    }

    /**
     * With no app key, a zone-dependent default plus the key is always passed through appendParam.
     * With an app key, prefix + appKey + key goes through appendParam only while UrlUtils is
     * enabled. The key must be non-null.
     */
    public static String buildPrefixedKey(@NonNull String key) {
        final String prefix = StringDecryptor.decrypt("");
        String siteId = AppContext.getSettings().getAppKey();
        if (TextUtils.isEmpty(siteId)) {
            final String defaultSiteId;
            final int zoneType = getZoneType();
            if (zoneType == 1) {
                defaultSiteId = StringDecryptor.decrypt("") + StringDecryptor.decrypt("");
            } else if (zoneType == 2) {
                defaultSiteId = StringDecryptor.decrypt("") + StringDecryptor.decrypt("");
            } else {
                defaultSiteId = StringDecryptor.decrypt("") + StringDecryptor.decrypt("");
            }
            return UrlUtils.appendParam(defaultSiteId + key);
        }
        siteId = prefix + siteId + key;
        if (UrlUtils.isEnabled()) {
            siteId = UrlUtils.appendParam(siteId);
        }
        return siteId;
    }

    /**
     * Runs on the general thread pool, not the caller's thread. It is skipped when a report was
     * already made or tracking is disabled.
     */
    public static void reportEvent(String eventName) {
        PriorityTask executable = new PriorityTask(StringDecryptor.decrypt("")) {
            @Override
            public void run() {
                if (!isReported()) {
                    if (AppContext.getSettings().isTrackingEnabled()) {
                        try {
                            // The flag is set before the JSON is built, so a JSONException still
                            // counts as reported and no retry follows.
                            setReported(true);
                            JSONObject d = new JSONObject();
                            d.put(StringDecryptor.decrypt(""), eventName);
                            final String reportName = StringDecryptor.decrypt("");
                            EventReporter.getInstance().sendWithObject(reportName, d);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        ThreadPools.executeGeneral(executable);
    }

    /**
     * The ad must be non-null, since data is dereferenced without a check. Unlike buildEventMap,
     * this adds no screen size.
     */
    public static Map<String, Object> buildEventParams(boolean ok, AdRequestInfo data,
                                                       long ts, long errorCode, String errorMsg) {
        Map<String, Object> params = new HashMap<>();
        final String k1 = StringDecryptor.decrypt("");
        final String k2 = StringDecryptor.decrypt("");
        final String k3 = StringDecryptor.decrypt("");
        final String k4 = StringDecryptor.decrypt("");
        params.put(k1, data.getReportTag());
        params.put(k2, ts);

        final String videoK1 = StringDecryptor.decrypt("");
        final String videoK2 = StringDecryptor.decrypt("");
        VideoInfo o = data.getVideoInfo();
        if (o != null) {
            params.put(videoK1, o.getTotalSize());
            params.put(videoK2, o.getDuration());
        }
        // Error code and message are added only on failure. An empty or null message is replaced
        // by a default string.
        if (!ok) {
            params.put(k3, errorCode);
            final String defaultMsg = StringDecryptor.decrypt("");
            String msg = TextUtils.isEmpty(errorMsg) ? defaultMsg : errorMsg;
            params.put(k4, msg);
        }
        return params;
    }

    /**
     * Leaves an existing value under the checked key untouched. A null player state adds nothing.
     * The size is formatted with the default locale, and format errors are ignored.
     */
    private static void putScreenSize(Map<String, Object> params, PlayerState state) {
        if (params.containsKey(StringDecryptor.decrypt(""))) {
            return;
        }
        try {
            if (state == null) {
                return;
            }
            final int width = state.getVideoWidth();
            final int height = state.getVideoHeight();
            final String k1 = StringDecryptor.decrypt("");
            final String k2 = StringDecryptor.decrypt("");
            params.put(k1, String.format(Locale.getDefault(), k2, width, height));
        } catch (Throwable e) {
        }
    }

    /**
     * Reads the status field from the ad's log-extra JSON and names it via getRangeName. Returns
     * null for a null ad or any error.
     */
    public static String getTypeJson(AdRequestInfo data) {
        if (data == null) {
            return null;
        }
        try {
            int x = parseStatusField(data.getLogExtra());
            return getRangeName(x);
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Codes 3 and 4 share one name. Any unlisted code, including the 0 returned for missing or
     * invalid JSON, takes the default name.
     */
    public static String getRangeName(int typeName) {
        String name;
        switch (typeName) {
            case 1:
                name = "";
                break;
            case 2:
                name = "";
                break;
            case 3:
            case 4:
                name = "";
                break;
            case 7:
                name = "";
                break;
            case 8:
                name = "";
                break;
            case 9:
                name = "";
                break;
            default:
                name = "";
        }
        return StringDecryptor.decrypt(name);
    }

    /**
     * Reads files indexed maxIndex-1 down to 0, taking the first line of each as an int. The first
     * value read replaces the initial 0, and later smaller values replace it. For example, 1800,
     * 1200 and 1500 give 1200. With maxIndex 0 or less, or nothing readable, the result is 0.
     */
    public static int readMinFromFiles(int maxIndex) {
        int res = 0;
        FileReader fr = null;
        BufferedReader br = null;
        while (--maxIndex >= 0) {
            try {
                fr = new FileReader(StringDecryptor.decrypt("") + maxIndex + StringDecryptor.decrypt(""));
                br = new BufferedReader(fr);
                String line = br.readLine();
                if (!TextUtils.isEmpty(line)) {
                    int num = Integer.parseInt(line);
                    if (num < res || res == 0) {
                        res = num;
                    }
                }
            } catch (Throwable e) {
                try {
                    final String template = StringDecryptor.decrypt("");
                    Logger2.error(StringDecryptor.decrypt(""), e.getMessage());
                } finally {
                    try {
                        if (br != null) {
                            br.close();
                        }
                        if (fr != null) {
                            fr.close();
                        }
                    } catch (Exception ignore) {
                    }
                }
                continue;
            }
            // Closes the readers on the success path. The catch block handles the failure path.
            try {
                br.close();
                fr.close();
            } catch (Exception ignore) {
            }
        }
        return res;
    }

    /**
     * Same file walk as readMinFromFiles, but it keeps the largest value. Since res starts at 0,
     * negative values never win and an all-unreadable set gives 0.
     */
    public static int readMaxFromFiles(int maxIndex) {
        int res = 0;
        FileReader fr = null;
        BufferedReader br = null;
        while (--maxIndex >= 0) {
            try {
                fr = new FileReader(StringDecryptor.decrypt("") + maxIndex + StringDecryptor.decrypt(""));
                br = new BufferedReader(fr);
                String line = br.readLine();
                if (!TextUtils.isEmpty(line)) {
                    int num = Integer.parseInt(line);
                    if (num > res) {
                        res = num;
                    }
                }
            } catch (Throwable e) {
                try {
                    final String template = StringDecryptor.decrypt("");
                    Logger2.error(StringDecryptor.decrypt(""), e.getMessage());
                } finally {
                    try {
                        if (br != null) {
                            br.close();
                        }
                        if (fr != null) {
                            fr.close();
                        }
                    } catch (Exception ignore) {
                    }
                }
                continue;
            }
            try {
                br.close();
                fr.close();
            } catch (Exception ignore) {
            }
        }
        return res;
    }

    /**
     * Null or empty input gives false. Otherwise the whole string must match the pattern, which is
     * compiled on every call.
     */
    public static boolean isFloatString(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        final String patternStr = StringDecryptor.decrypt("");
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * Uses find, so a match anywhere in the string counts. Null input or a pattern error is
     * swallowed as false.
     */
    public static boolean containsPattern(String s) {
        final String key = StringDecryptor.decrypt("");
        boolean open = false;
        try {
            Pattern p;
            p = Pattern.compile(key);
            Matcher matcher = p.matcher(s);
            open = matcher.find();
        } catch (Throwable ignore) {
        }
        return open;
    }

    public static String replaceToken(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String target;
        String replacement;
        // The first token is checked before the second, so when both occur only the first is
        // replaced, at every occurrence. Text containing neither token yields "", not the original
        // text.
        if (text.contains(StringDecryptor.decrypt(""))) {
            target = StringDecryptor.decrypt("");
            replacement = "";
        } else if (text.contains(StringDecryptor.decrypt(""))) {
            target = StringDecryptor.decrypt("");
            replacement = "";
        } else {
            return "";
        }
        return text.replace(target, StringDecryptor.decrypt(replacement));
    }

    /**
     * Each getStored* method reads one AdSettings key with a fixed default. The defaults are 0 or
     * 0L, except getStoredFlag.
     */
    public static String getStoredString(Context context) {
        final String key = StringDecryptor.decrypt("");
        return AdSettings.getInstance(context).getString(key, StringDecryptor.decrypt(""));
    }

    public static int getStoredLevel(Context context) {
        final String key = StringDecryptor.decrypt("");
        return AdSettings.getInstance(context).getInt(key, 0);
    }

    public static int getStoredCount(Context context) {
        final String key = StringDecryptor.decrypt("");
        return AdSettings.getInstance(context).getInt(key, 0);
    }

    public static int getStoredInt(Context context) {
        final String key = StringDecryptor.decrypt("");
        return AdSettings.getInstance(context).getInt(key, 0);
    }

    public static long getStoredLong(Context context) {
        final String key = StringDecryptor.decrypt("");
        return AdSettings.getInstance(context).getLong(key, 0L);
    }

    public static long getStoredDuration(Context context) {
        final String key = StringDecryptor.decrypt("");
        return AdSettings.getInstance(context).getLong(key, 0L);
    }

    public static long getStoredTimestamp(Context context) {
        final String key = StringDecryptor.decrypt("");
        return AdSettings.getInstance(context).getLong(key, 0L);
    }

    /**
     * Defaults to -1 so that a value never stored can be told apart from a stored 0.
     */
    public static int getStoredFlag(Context context) {
        final String key = StringDecryptor.decrypt("");
        return AdSettings.getInstance(context).getInt(key, -1);
    }

    /** Highest (or lowest) maximum frequency in kHz over the cores; -1 when the system does not tell. */
    public static int getMaxFrequency(int cores) {
        return cpuFrequency(cores, true);
    }

    public static int getMinFrequency(int cores) {
        return cpuFrequency(cores, false);
    }

    /**
     * Walks cores 0 to cores-1 and reads each cpufreq file, whose values are in kHz. Cores that
     * cannot be read or parsed are skipped. For example, readings of 1,800,000, 2,400,000 and one
     * unreadable core give a max of 2,400,000 and a min of 1,800,000. A count of 0 or less gives
     * -1.
     */
    private static int cpuFrequency(int cores, boolean max) {
        int result = -1;
        for (int i = 0; i < cores; i++) {
            File f = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/" + (max ? "cpuinfo_max_freq" : "cpuinfo_min_freq"));
            try (BufferedReader r = new BufferedReader(new FileReader(f))) {
                int value = Integer.parseInt(r.readLine().trim());
                // result < 0 marks that no value has been taken yet, so the first readable core
                // always sets it.
                if (result < 0 || (max ? value > result : value < result)) result = value;
            } catch (Throwable ignored) {
            }
        }
        return result;
    }

    /**
     * Total RAM in bytes as reported by ActivityManager, or -1 if the service or call fails.
     */
    public static long getTotalMemory() {
        try {
            android.app.ActivityManager am = (android.app.ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            android.app.ActivityManager.MemoryInfo info = new android.app.ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            return info.totalMem;
        } catch (Throwable t) {
            return -1;
        }
    }

    public static String sanitizeString(String value) {
        // Locale.ROOT keeps lowercasing independent of the device language. For example, a Turkish
        // locale would otherwise map "I" to a dotless i. Null becomes "".
        return value == null ? "" : value.trim().toLowerCase(Locale.ROOT);
    }

    /** No default endpoint is known before the settings were fetched. */
    public static String getDefaultValue() {
        return null;
    }

    /** Adds the device's values to the JSON. */
    public static void appendDeviceInfo(JSONObject json, boolean full) {
        // The device JSON is built before the null check on json. Each of its top-level keys is
        // copied into json, overwriting any key of the same name. A key that fails to put is
        // skipped.
        JSONObject device = DeviceInfo.buildDeviceJson(AppContext.getContext());
        if (json == null || device == null) return;
        Iterator<String> keys = device.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                json.put(key, device.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }

    public static int getCpuCount() {
        // Processors currently available to the VM, which can change while the app runs.
        return Math.max(Runtime.getRuntime().availableProcessors(), 0);
    }

    /**
     * True when either of two fixed paths exists. Any error, such as a security exception, gives
     * false.
     */
    public static boolean markerFilesExist() {
        boolean exists = false;
        try {
            final String path1 = StringDecryptor.decrypt("");
            final String path2 = StringDecryptor.decrypt("");
            exists = (new File(path1).exists() || new File(path2).exists());
        } catch (Throwable e) {
        }
        return exists;
    }

    /**
     * Reads the FLAG_DEBUGGABLE bit of the app's ApplicationInfo, which is set from the manifest's
     * debuggable attribute. It gates logLongMessage.
     */
    public static boolean isDebuggable(Context context) {
        if (context == null) {
            return false;
        }
        boolean debug = false;
        try {
            android.content.pm.ApplicationInfo info1 = context.getApplicationInfo();
            debug = (info1.flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return debug;
    }

    /**
     * Scans a fixed file line by line and stops at the first line containing the keyword. It
     * returns the second field after splitting that line on a regular expression. Returns null if
     * no line matches, the file cannot be opened, or the line has no second field, since the index
     * error is caught.
     */
    public static String readFileValue(Context context, String keyword) {
        BufferedReader reader = null;
        FileReader input = null;
        try {
            input = new FileReader(StringDecryptor.decrypt(""));
            reader = new BufferedReader(input, 4096);
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains(keyword)) {
                    break;
                }
            }

            String result = null;
            if (line != null) {
                String tag = StringDecryptor.decrypt("");
                String[] split = line.split(tag);
                Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + split[1]);
                result = split[1];
            }
            return result;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignore) {
            }
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Each of these type checks reparses the log-extra JSON. Missing or invalid JSON gives status
     * 0, so the check is false.
     */
    public static boolean isType8(AdRequestInfo data) {
        if (data == null) {
            return false;
        }
        return parseStatusField(data.getLogExtra()) == 8;
    }

    public static boolean isType7(AdRequestInfo data) {
        if (data == null) {
            return false;
        }
        return parseStatusField(data.getLogExtra()) == 7;
    }

    public static boolean isVideoType(AdRequestInfo data) {
        if (data == null) {
            return false;
        }
        // Status 3 and 4 both count. The JSON may be parsed twice here.
        return parseStatusField(data.getLogExtra()) == 3 || parseStatusField(data.getLogExtra()) == 4;
    }

    public static boolean isSpecialType(AdRequestInfo data) {
        if (data == null) {
            return false;
        }
        return parseStatusField(data.getLogExtra()) == 9;
    }

    /**
     * A null ad is always allowed. The rule is looked up by the count field rendered as a string.
     */
    public static boolean isNetworkAllowed(AdRequestInfo data) {
        if (data == null) {
            return true;
        }
        final int policyKey = parseCountField(data.getLogExtra());
        // Network type 1 means Wi-Fi only, 2 means 3G, Wi-Fi or 4G, 3 means never, 4 means always,
        // and 5 means Wi-Fi or 4G. Any other type falls through to allowed.
        switch (AppContext.getSettings().getRule(String.valueOf(policyKey)).networkType) {
            case 1:
                return NetworkUtils.isWifi(AppContext.getContext());
            case 2:
                if (NetworkUtils.isThreeG(AppContext.getContext())
                        || NetworkUtils.isWifi(AppContext.getContext())
                        || NetworkUtils.isFourG(AppContext.getContext())) {
                    return true;
                }
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return NetworkUtils.isWifi(AppContext.getContext())
                        || NetworkUtils.isFourG(AppContext.getContext());
        }
        return true;
    }

    /**
     * Returns null for a null ad, missing tag info or an empty tag, so callers only see a
     * non-empty tag or null.
     */
    public static String getPrimaryTag(AdRequestInfo data) {
        if (data == null || data.getTagInfo() == null
                || TextUtils.isEmpty(data.getTagInfo().getTag())) {
            return null;
        }
        return data.getTagInfo().getTag();
    }

    /**
     * A Callable for the executor. Type 1 reads the WebView user agent on the main thread, and
     * type 2 reads a system property. Any other type returns the default constant.
     */
    public static class UserAgentTask implements Callable {
        public int type = 1;

        public UserAgentTask(int type) {
            this.type = type;
        }

        @Override
        public Object call() throws Exception {
            return fetchUserAgentByType();
        }

        /**
         * Synchronized on the task instance, so one task never runs both fetches at once.
         */
        public synchronized String fetchUserAgentByType() throws Exception {
            String ua = StringDecryptor.decrypt("");
            if (type == 1) {
                ua = fetchUserAgentOnMain();
            }
            if (type == 2) {
                ua = readSystemProperty();
            }
            return ua;
        }

        private String readSystemProperty() {
            String ua = StringDecryptor.decrypt("");
            try {
                final String key = StringDecryptor.decrypt("");
                // A missing property yields null, which is returned as is and not persisted.
                ua = System.getProperty(key);
                if (ua != null && !StringDecryptor.decrypt("").equals(ua)) {
                    if (MultiProcessUtils.isMultiProcessEnabled()) {
                        final String sp = StringDecryptor.decrypt("");
                        CrossProcessPrefs.putString(sp, StringDecryptor.decrypt(""), ua);
                    } else {
                        AdSettings.getInstance(AppContext.getContext()).putString(StringDecryptor.decrypt(""), ua);
                    }
                }
            } catch (Throwable e) {
                final String tag = StringDecryptor.decrypt("");
                Logger2.error(tag, StringDecryptor.decrypt("") + e.getMessage());
            }
            return ua;
        }

        /**
         * Must not be called on the main thread itself, because the posted runnable could never
         * run while this loop holds that thread. The one-element array lets the anonymous runnable
         * write back a result.
         */
        private synchronized String fetchUserAgentOnMain() {
            final String defaultValue = StringDecryptor.decrypt("");
            final String[] s = {defaultValue};
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    String ua = getUserAgentFromWebView();
                    s[0] = ua;
                    Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + ua);
                }
            });
            // Busy-waits until the main thread has replaced the placeholder value.
            for (; ; ) {
                if (!defaultValue.equals(s[0])) {
                    break;
                }
            }
            return s[0];
        }
    }

    public static boolean isReported() {
        return reported;
    }

    /**
     * optInt also converts numeric strings such as "5" and truncates doubles. A missing key, null
     * input or malformed JSON gives 0.
     */
    public static int parseStatusField(String raw) {
        JSONObject o = parseJson(raw);
        if (o != null) {
            final String key = StringDecryptor.decrypt("");
            return o.optInt(key, 0);
        }
        return 0;
    }

    public static int parseCountField(String raw) {
        JSONObject o = parseJson(raw);
        if (o != null) {
            final String key = StringDecryptor.decrypt("");
            return o.optInt(key, 0);
        }
        return 0;
    }

    public static int parseIntField(String raw) {
        JSONObject o = parseJson(raw);
        if (o != null) {
            final String key = StringDecryptor.decrypt("");
            return o.optInt(key, 0);
        }
        return 0;
    }

    /**
     * Returns "" for a missing key, null input or malformed JSON.
     */
    public static String parseStringField(String raw) {
        JSONObject o = parseJson(raw);
        if (o != null) {
            final String key = StringDecryptor.decrypt("");
            return o.optString(key, "");
        }
        return "";
    }

    public static long parseLongField(String raw) {
        long def = 0;
        JSONObject o = parseJson(raw);
        if (o != null) {
            final String key = StringDecryptor.decrypt("");
            return o.optLong(key, def);
        }
        return def;
    }

    public static double parseDoubleField(String raw) {
        double def = 0.0;
        JSONObject o = parseJson(raw);
        if (o != null) {
            final String key = StringDecryptor.decrypt("");
            return o.optDouble(key, def);
        }
        return def;
    }

    /**
     * Returns null for null, empty or malformed input, printing the stack trace on malformed JSON.
     * Each call builds a new JSONObject.
     */
    public static JSONObject parseJson(String raw) {
        if (!TextUtils.isEmpty(raw)) {
            try {
                return new JSONObject(raw);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A null context throws IllegalArgumentException. The result is false only when the app
     * targets API 30 or higher and also runs on API 30 or higher. For example, target 29 on
     * Android 11 gives true, and target 30 on Android 10 gives true.
     */
    public static boolean canUseLegacyStorage(Context context) {
        if (context == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        boolean required = false;
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            required = true;
        }
        final String defaultName = StringDecryptor.decrypt("");
        String key = StringDecryptor.decrypt(""), desc = StringDecryptor.decrypt("");
        Logger2.info(defaultName,
                desc + !required);
        return !required;
    }

    // XORs every character with its index.
    public static String decodeString(String encrypted) {
        // XOR with the same index is its own inverse, so applying this twice restores the input.
        // For example, 'a' (97) at index 1 becomes 96. Null input throws.
        char[] arr = encrypted.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            arr[i] ^= i;
        }
        return new String(arr);
    }
}
