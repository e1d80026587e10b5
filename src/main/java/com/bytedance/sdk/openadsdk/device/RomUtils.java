/*
 * Works out a ROM version string for the device by testing Build fields, a marker class and system
 * properties in a fixed order, then caching the answer in memory and through AdCoreManager.
 * Property values come from fetchPropWithTimeout, which first reads a per-key value saved in
 * preferences and otherwise runs a shell command on the general thread pool, waiting at most one
 * second. PropFetcher runs that command through runCommand and execShellLine and saves any
 * non-empty output, so later lookups of the same key skip the shell. Several checks keep their
 * outcome in static fields, so only their first call does the real work.
 */
package com.bytedance.sdk.openadsdk.device;

import android.os.Build;
import android.text.TextUtils;

import app.task.PriorityFuture;
import app.task.PriorityTask;
import app.task.ThreadPools;
import app.log2.Logger2;
import app.log2.SharedPrefs;
import app.strings.StringDecryptor;

import com.bytedance.sdk.openadsdk.core.AdCoreManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.multipro.prefs.CrossProcessPrefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * 获取手机ROM版本的工具类
 */
public class RomUtils {
    /**
     * These markers are decrypted once, when the class loads, and are matched with contains
     * against lowercased text.
     */
    private static final CharSequence secondaryMarker = StringDecryptor.decrypt("");
    private static final CharSequence displayMarker = StringDecryptor.decrypt("");
    private static final CharSequence sysPropMarker = StringDecryptor.decrypt("");

    /**
     * In-memory copy of the resolved version. An empty value counts as not cached, so
     * getRomVersion looks it up again.
     */
    private static String cachedRomVersion = null;
    public static boolean classFound = false;
    public static boolean classChecked = false;
    /**
     * Three-state cache for isVendorManufacturer: Integer.MAX_VALUE means not checked yet, 1 means
     * the manufacturer matched and 0 means it did not.
     */
    private static int romCheckState = Integer.MAX_VALUE;

    /**
     * Checks three levels in turn: the static field, then the value AdCoreManager saved under a
     * decrypted key (the second argument, 604800000 ms, is seven days), then a full
     * resolveRomVersion whose result is saved back. An empty resolution is still passed to
     * putString but leaves the field empty, so the next call repeats the work.
     */
    public static String getRomVersion() {
        if (!TextUtils.isEmpty(cachedRomVersion)) {
            return cachedRomVersion;
        }
        cachedRomVersion = AdCoreManager.getString(StringDecryptor.decrypt(""), 604800000L);
        if (TextUtils.isEmpty(cachedRomVersion)) {
            cachedRomVersion = resolveRomVersion();
            AdCoreManager.putString(StringDecryptor.decrypt(""), cachedRomVersion);
        }
        return cachedRomVersion;
    }

    /**
     * Returns only the first line of the command's output. The result is empty when the command
     * cannot be run, and null when it printed nothing.
     */
    public static String runCommand(String str) {
        return execShellLine(str);
    }

    public static boolean matchesSysPropMarker() {
        String propValue = fetchPropWithTimeout(StringDecryptor.decrypt(""));
        return !TextUtils.isEmpty(propValue) && propValue.toLowerCase().contains(sysPropMarker);
    }

    public static String getSysPropValue() {
        return fetchPropWithTimeout(StringDecryptor.decrypt(""));
    }

    /**
     * Joins two property values with a decrypted separator. Either half is empty if its lookup
     * timed out or failed.
     */
    public static String getCombinedRomInfo() {
        return fetchPropWithTimeout(StringDecryptor.decrypt("")) + StringDecryptor.decrypt("") + fetchPropWithTimeout(StringDecryptor.decrypt(""));
    }

    /**
     * Gives an empty string unless hasMarkerClass finds its class. resolveRomVersion checks that
     * class first, so the empty case is never returned there.
     */
    public static String getIncrementalVersion() {
        if (hasMarkerClass()) {
            return new StringBuilder().append(StringDecryptor.decrypt("")).
                    append(fetchPropWithTimeout(StringDecryptor.decrypt(""))).append("").
                    append(Build.VERSION.INCREMENTAL).toString();
        }
        return "";
    }

    public static boolean isVendorMatch() {
        return StringDecryptor.decrypt("").equalsIgnoreCase(Build.MANUFACTURER) || StringDecryptor.decrypt("").equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isDisplayOrUserMatch() {
        return Build.DISPLAY.contains(StringDecryptor.decrypt("")) || Build.USER.equals(StringDecryptor.decrypt(""));
    }

    // 按顺序匹配各类ROM，均不匹配时返回Build.DISPLAY
    private static String resolveRomVersion() {
        // The first match wins, so moving a check changes the result on devices that pass more
        // than one; for example, a device passing isVendorMatch never reaches hasMarkerClass.
        // Branches up to isVendorManufacturer return their getter's result even when it is empty,
        // while the named and property branches fall through on an empty result.
        if (isVendorMatch()) {
            return getVendorRomVersion();
        }
        if (hasMarkerClass()) {
            return getIncrementalVersion();
        }
        if (isDisplayOrUserMatch()) {
            // isDisplayOrUserMatch can pass on Build.USER alone, and then getDisplayIfMatch
            // returns an empty string if the display text lacks its marker.
            return getDisplayIfMatch();
        }
        if (isVendorManufacturer()) {
            return getVendorVersion();
        }

        String namedRomVersion = getNamedRomVersion();
        if (!TextUtils.isEmpty(namedRomVersion)) {
            return namedRomVersion;
        }

        if (matchesSysPropMarker()) {
            return getCombinedRomInfo();
        }

        if (matchesDisplayMarker()) {
            return getDisplayWithSuffix();
        }

        if (matchesBrandMarker()) {
            return getRomNameVersion();
        }

        String propRomVersion = getPropRomVersion();
        if (!TextUtils.isEmpty(propRomVersion)) {
            return propRomVersion;
        }

        return Build.DISPLAY;
    }

    /**
     * Repeats the vendor test so it can also be called directly. When the test fails or anything
     * throws, Build.DISPLAY is returned instead.
     */
    public static String getVendorRomVersion() {
        try {
            if (isVendorMatch()) {
                String concat = fetchPropWithTimeout(StringDecryptor.decrypt(""));
                return StringDecryptor.decrypt("") + concat;
            }
        } catch (Throwable th) {
        }
        return Build.DISPLAY;
    }

    public static String getDisplayWithSuffix() {
        return Build.DISPLAY + StringDecryptor.decrypt("") + fetchPropWithTimeout(StringDecryptor.decrypt(""));
    }

    public static String getDisplayIfMatch() {
        String display = Build.DISPLAY;
        return (display == null || !display.toLowerCase().contains(StringDecryptor.decrypt(""))) ? "" : display;
    }

    public static boolean matchesDisplayMarker() {
        String display = Build.DISPLAY;
        return !TextUtils.isEmpty(display) && display.toLowerCase().contains(displayMarker);
    }

    public static String getPropRomVersion() {
        if (hasSysPropValue()) {
            return new StringBuilder().append(StringDecryptor.decrypt("")).
                    append(fetchPropWithTimeout(StringDecryptor.decrypt(""))).append("").
                    append(Build.DISPLAY).toString();
        }
        return "";
    }

    public static boolean hasSysPropValue() {
        return !TextUtils.isEmpty(fetchPropWithTimeout(StringDecryptor.decrypt("")));
    }

    /**
     * Appends a decrypted separator and Build.DISPLAY only when the lowercased property contains a
     * marker. Otherwise it returns an empty string, which lets resolveRomVersion move on to the
     * next check.
     */
    public static String getNamedRomVersion() {
        String sysPropValue = getSysPropValue();
        if (sysPropValue != null && sysPropValue.toLowerCase().contains(StringDecryptor.decrypt(""))) {
            return new StringBuilder(sysPropValue).
                    append(StringDecryptor.decrypt("")).
                    append(Build.DISPLAY).toString();

        }
        return "";
    }

    public static boolean matchesBrandMarker() {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        String concat = manufacturer + brand;
        if (TextUtils.isEmpty(concat)) {
            return false;
        }
        String lowerCase = concat.toLowerCase();
        return lowerCase.contains(StringDecryptor.decrypt("")) || lowerCase.contains(StringDecryptor.decrypt(""));
    }

    public static String getRomNameVersion() {
        return new StringBuilder().append(fetchPropWithTimeout(StringDecryptor.decrypt(""))).append("").append(Build.DISPLAY).toString();
    }

    /**
     * Reads Build.MANUFACTURER only on the first call. The marker goes through
     * DeviceInfoUtils.sanitizeString before the lowercase contains test.
     */
    public static boolean isVendorManufacturer() {
        int currentRomCheckState = romCheckState;
        if (currentRomCheckState == Integer.MAX_VALUE) {
            String manufacturer = Build.MANUFACTURER;
            String sanitizeString = DeviceInfoUtils.sanitizeString(StringDecryptor.decrypt(""));
            if (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains(sanitizeString)) {
                romCheckState = 1;
            } else {
                romCheckState = 0;
            }
        }
        return romCheckState == 1;
    }

    public static String getVendorVersion() {
        if (isVendorManufacturer()) {
            String propKey = DeviceInfoUtils.sanitizeString(StringDecryptor.decrypt(""));
            return new StringBuilder().append(StringDecryptor.decrypt("")).
                    append(fetchPropWithTimeout(propKey)).append("").
                    append(Build.DISPLAY).toString();
        }
        return "";
    }

    /**
     * Class.forName is tried only once. classChecked stops later attempts and classFound keeps the
     * answer, so a failed lookup makes every later call return false.
     */
    public static boolean hasMarkerClass() {
        if (!classChecked) {
            try {
                Class.forName(StringDecryptor.decrypt(""));
                classFound = true;
                classChecked = true;
                return true;
            } catch (Exception e) {
                classChecked = true;
            }
        }
        return classFound;
    }

    /**
     * Returns true when the lowercased brand starts with one marker or, failing that, the
     * lowercased manufacturer starts with another. An empty field counts as no match, and any
     * exception gives false.
     */
    public static boolean hasStartsWithBrand() {
        boolean z = false;
        try {
            String brand = Build.BRAND;
            if (TextUtils.isEmpty(brand) || !brand.toLowerCase().startsWith(StringDecryptor.decrypt(""))) {
                String manufacturer = Build.MANUFACTURER;
                if (TextUtils.isEmpty(manufacturer) || !manufacturer.toLowerCase().startsWith(StringDecryptor.decrypt(""))) {
                    return false;
                }
            }
            z = true;
        } catch (Throwable th) {
        }
        return z;
    }

    /**
     * An empty argument is replaced by getSysPropValue. The result is true if that text,
     * lowercased, starts with a marker; otherwise it falls back to hasStartsWithBrand.
     */
    public static boolean isRomMatch(String romVersion) {
        if (TextUtils.isEmpty(romVersion)) {
            romVersion = getSysPropValue();
        }
        return (!TextUtils.isEmpty(romVersion) && romVersion.toLowerCase().startsWith(StringDecryptor.decrypt(""))) || hasStartsWithBrand();
    }

    /**
     * Reads the value PropFetcher saved under a decrypted prefix plus propKey. The value comes
     * from cross-process prefs in multi-process mode and from SharedPrefs otherwise. A missing
     * value or any error gives an empty string, which makes the caller run the command.
     */
    private static String loadCachedVersion(String propKey) {
        try {
            if (MultiProcessUtils.isMultiProcessEnabled()) {
                String string = CrossProcessPrefs.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + propKey, "");
                Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + string);
                return string;
            } else {
                String stringOrDefault = SharedPrefs.getInstance(StringDecryptor.decrypt(""), AppContext.getContext()).getString(StringDecryptor.decrypt("") + propKey, "");
                Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + stringOrDefault);
                return stringOrDefault;
            }
        } catch (Throwable th) {
            return "";
        }
    }

    // 执行命令并读取第一行输出
    private static String execShellLine(String str) {
        // The command is a decrypted prefix plus the argument. exitValue throws
        // IllegalThreadStateException while the process is still running; that path destroys the
        // process and closes the reader but still returns the line already read. If exec or
        // reading fails, the error is logged and the initial empty string is returned.
        Process process = null;
        BufferedReader bufferedReader = null;
        String str2 = "";
        try {
            process = Runtime.getRuntime().exec(StringDecryptor.decrypt("") + str);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);

            str2 = bufferedReader.readLine();
            process.exitValue();
            try {
                bufferedReader.close();
                return str2;
            } catch (IOException e) {
                Logger2.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
                return str2;
            }

        } catch (IllegalThreadStateException e2) {
            try {
                process.destroy();
            } catch (Throwable th) {
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e3) {
                    Logger2.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e3);
                }
            }
        } catch (Throwable th2) {
            try {
                Logger2.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + str, th2);
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e3) {
                        Logger2.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e3);
                    }
                }
            }
        }
        return str2;
    }

    // 优先读取缓存，否则在线程池中执行命令，最多等待1秒
    private static String fetchPropWithTimeout(String str) {
        // Example: a key with no saved value starts PropFetcher on the pool. If the command needs
        // 1.5 s, get throws after one second, the catch swallows the exception and the caller
        // receives an empty string.
        String str2 = "";
        try {
            String cached = loadCachedVersion(str);
            str2 = !TextUtils.isEmpty(cached) ? cached : str2;
            if (TextUtils.isEmpty(str2)) {
                PriorityFuture priorityFuture = new PriorityFuture<>(new PropFetcher(str), 5, 2);
                ThreadPools.executeGeneral(new PriorityTask(StringDecryptor.decrypt("")) {
                    @Override
                    public void run() {
                        priorityFuture.run();
                    }
                });
                str2 = (String) priorityFuture.get(1L, TimeUnit.SECONDS);
            }
        } catch (Throwable th) {
        }
        // Null from a command with no output becomes an empty string, so callers never see null.
        return str2 == null ? "" : str2;
    }

    /**
     * Runs under PriorityFuture. fetch runs the command, logs the milliseconds it took, and saves
     * non-empty output under the same prefix and store that loadCachedVersion reads.
     */
    public static class PropFetcher implements Callable {
        private String propKey;

        public PropFetcher(String str) {
            propKey = str;
        }

        public String fetch() throws Exception {
            long currentTimeMillis = System.currentTimeMillis();
            String runCommand = RomUtils.runCommand(propKey);
            long currentTimeMillis2 = System.currentTimeMillis();
            Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + runCommand + StringDecryptor.decrypt("") + (currentTimeMillis2 - currentTimeMillis));
            // Empty or null output is returned without being saved, so a failed read is retried on
            // the next lookup.
            if (TextUtils.isEmpty(runCommand)) {
                return runCommand;
            }
            try {
                // The store chosen here must match the one in loadCachedVersion, or saved values
                // would never be found. A failed save is ignored, and the output is still
                // returned.
                if (MultiProcessUtils.isMultiProcessEnabled()) {
                    Logger2.warn(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + runCommand);
                    CrossProcessPrefs.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + propKey, runCommand);
                } else {
                    Logger2.warn(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + runCommand);
                    SharedPrefs.getInstance(StringDecryptor.decrypt(""), AppContext.getContext()).putString(StringDecryptor.decrypt("") + propKey, runCommand);
                }
            } catch (Throwable th) {
            }
            return runCommand;
        }

        @Override
        public Object call() throws Exception {
            return fetch();
        }
    }
}
