// Stand-in for the Mintegral SDK's device-info helper: reads what Android reports about the device, the network
// and the host app.
package com.mbridge.msdk.foundation.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;

import java.util.Locale;
import java.util.TimeZone;

public final class DeviceUtils {
    private static volatile String advertisingId = "";
    private static volatile String userAgent;
    private static volatile Context appContext;

    private DeviceUtils() {
    }

    private static Context context() {
        return appContext != null ? appContext : DeviceInfoManager.getInstance().getContext();
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }
    }

    public static void prepareDevice(Context context) {
        init(context);
    }

    /** Reads the values that take a while (the web view's user agent) once the app has started. */
    public static void refreshDevice(Context context) {
        init(context);
        getUserAgent(context);
    }

    public static void setAdvertisingId(String id) {
        advertisingId = id == null ? "" : id;
    }

    public static String getAdvertisingId() {
        return advertisingId;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getLanguage(Context context) {
        if (context != null) {
            Locale locale = context.getResources().getConfiguration().locale;
            if (locale != null) {
                return locale.getLanguage();
            }
        }
        return getLanguage();
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.ENGLISH);
    }

    public static String getTimeZone(Context context) {
        return getTimeZone();
    }

    private static DisplayMetrics metrics(Context context) {
        Context c = context != null ? context : context();
        return c == null ? null : c.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics m = metrics(context);
        return m == null ? 0 : m.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics m = metrics(context);
        return m == null ? 0 : m.heightPixels;
    }

    public static String getDensity(Context context) {
        DisplayMetrics m = metrics(context);
        return m == null ? "" : String.valueOf(m.density);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getCpuCores() {
        return String.valueOf(Runtime.getRuntime().availableProcessors());
    }

    private static ActivityManager.MemoryInfo memory() {
        Context c = context();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = c == null ? null : (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info;
    }

    public static String getTotalMemory() {
        return String.valueOf(memory().totalMem);
    }

    public static String getFreeMemory() {
        return String.valueOf(memory().availMem);
    }

    private static StatFs dataFs() {
        try {
            return new StatFs(Environment.getDataDirectory().getPath());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static long getTotalStorage(Context context) {
        StatFs fs = dataFs();
        return fs == null ? 0L : fs.getTotalBytes();
    }

    public static long getFreeStorage(Context context) {
        StatFs fs = dataFs();
        return fs == null ? 0L : fs.getAvailableBytes();
    }

    private static TelephonyManager telephony(Context context) {
        Context c = context != null ? context : context();
        return c == null ? null : (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static int getSimState(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null ? TelephonyManager.SIM_STATE_UNKNOWN : tm.getSimState();
    }

    public static String getCarrierName(Context context, int simState) {
        TelephonyManager tm = telephony(context);
        if (tm == null || simState != TelephonyManager.SIM_STATE_READY) {
            return "";
        }
        String name = tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    public static String getMccMnc(Context context) {
        TelephonyManager tm = telephony(context);
        String op = tm == null ? null : tm.getNetworkOperator();
        return op == null ? "" : op;
    }

    public static String getMccCode(Context context) {
        String op = getMccMnc(context);
        return op.length() >= 3 ? op.substring(0, 3) : "";
    }

    public static String getMncCode(Context context) {
        String op = getMccMnc(context);
        return op.length() > 3 ? op.substring(3) : "";
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        Context c = context != null ? context : context();
        ConnectivityManager cm = c == null ? null : (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** -1 unknown, 0 none, 9 wifi, 2/3/4/5 for 2G/3G/4G/5G mobile data. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        if (info == null) {
            return context == null && context() == null ? -1 : 0;
        }
        if (!info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 9;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            default:
                return 3;
        }
    }

    public static int getNetworkType() {
        return getNetworkType(context());
    }

    public static String getNetworkTypeName(Context context, int type) {
        switch (type) {
            case 0:
                return "none";
            case 9:
                return "wifi";
            case 2:
                return "2g";
            case 3:
                return "3g";
            case 4:
                return "4g";
            case 5:
                return "5g";
            default:
                return "unknown";
        }
    }

    public static String getNetworkName(Context context, int type) {
        return getNetworkTypeName(context, type);
    }

    public static String getNetworkDetail(Context context, int type) {
        NetworkInfo info = getNetworkInfo(context);
        String sub = info == null ? "" : info.getSubtypeName();
        return getNetworkTypeName(context, type) + (sub == null || sub.isEmpty() ? "" : "/" + sub);
    }

    public static int getNetworkSubType(Context context, int type) {
        NetworkInfo info = getNetworkInfo(context);
        return type == 9 || info == null ? 0 : info.getSubtype();
    }

    public static String formatNetworkInfo(NetworkInfo info, Context context) {
        if (info == null) {
            return "";
        }
        return info.getTypeName() + "," + info.getSubtypeName() + "," + (info.isConnected() ? 1 : 0);
    }

    public static String getUserAgent(Context context) {
        if (userAgent == null) {
            Context c = context != null ? context : context();
            try {
                userAgent = c == null ? System.getProperty("http.agent", "") : WebSettings.getDefaultUserAgent(c);
            } catch (RuntimeException e) {
                userAgent = System.getProperty("http.agent", "");
            }
        }
        return userAgent == null ? "" : userAgent;
    }

    public static String getUserAgent() {
        return getUserAgent(null);
    }

    public static String getPackageName(Context context) {
        Context c = context != null ? context : context();
        return c == null ? "" : c.getPackageName();
    }

    private static PackageInfo packageInfo(Context context) {
        Context c = context != null ? context : context();
        try {
            return c == null ? null : c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static int getAppVersionCode(Context context) {
        return getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context);
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getAppName(Context context) {
        Context c = context != null ? context : context();
        if (c == null) {
            return "";
        }
        CharSequence label = c.getApplicationInfo().loadLabel(c.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /** 1 portrait, 2 landscape, 0 undefined. */
    public static int getOrientation(Context context) {
        Context c = context != null ? context : context();
        if (c == null) {
            return 0;
        }
        int o = c.getResources().getConfiguration().orientation;
        return o == Configuration.ORIENTATION_LANDSCAPE ? 2 : o == Configuration.ORIENTATION_PORTRAIT ? 1 : 0;
    }

    public static int getOrientationCode() {
        return getOrientation(null);
    }

    /** A short fingerprint of the device build. */
    public static String getSignature() {
        return SameMD5.getMD5(Build.FINGERPRINT == null ? "" : Build.FINGERPRINT);
    }

    /** A short fingerprint of the host app's package. */
    public static String getAppSignature() {
        return SameMD5.getMD5(getPackageName(null));
    }

    /** The device fields that go into a redirect URL: brand, model and OS version. */
    public static String getDeviceParam() {
        return getBrand() + "," + getModel() + "," + getOsVersion();
    }

    /** The device fields of a report line. */
    public static String getDeviceInfo(Context context) {
        return "brand=" + getBrand() + "&model=" + getModel() + "&os_version=" + getOsVersion()
                + "&network_type=" + getNetworkType(context) + "&language=" + getLanguage(context);
    }
}
