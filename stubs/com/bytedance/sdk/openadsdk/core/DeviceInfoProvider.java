// Stand-in for the Pangle SDK's device facts helper: ids, channel, memory, storage, CPU, locale and carrier.
package com.bytedance.sdk.openadsdk.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

public final class DeviceInfoProvider {
    private static final String PREFS = "pangle_device";
    private static volatile String deviceId;

    private DeviceInfoProvider() {
    }

    /** The device's Android id. */
    public static String getInfo(Context context) {
        if (context == null) return null;
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable t) {
            return null;
        }
    }

    /** A random id made on first use and kept in the SDK's preferences. */
    public static String getDeviceId(Context context) {
        if (deviceId != null) return deviceId;
        if (context == null) return null;
        synchronized (DeviceInfoProvider.class) {
            if (deviceId == null) {
                SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                String id = prefs.getString("did", null);
                if (TextUtils.isEmpty(id)) {
                    id = UUID.randomUUID().toString();
                    prefs.edit().putString("did", id).apply();
                }
                deviceId = id;
            }
        }
        return deviceId;
    }

    /** The installer's package name, "main" when unknown. */
    public static String getChannel(Context context) {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return TextUtils.isEmpty(installer) ? "main" : installer;
        } catch (Throwable t) {
            return "main";
        }
    }

    /** Total memory in bytes. */
    public static String getMemoryInfo(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            return String.valueOf(info.totalMem);
        } catch (Throwable t) {
            return "0";
        }
    }

    /** Total bytes of the data partition. */
    public static String getStorageInfo(Context context) {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return String.valueOf(stat.getTotalBytes());
        } catch (Throwable t) {
            return "0";
        }
    }

    /** Core count and ABIs. */
    public static String getCpuInfo() {
        StringBuilder abis = new StringBuilder();
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abis.length() > 0) abis.append(',');
            abis.append(abi);
        }
        return Runtime.getRuntime().availableProcessors() + ";" + abis;
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getCarrierName(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? "" : tm.getNetworkOperatorName();
        } catch (Throwable t) {
            return "";
        }
    }
}
