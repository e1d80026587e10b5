// Stand-in for ironSource's device-status reader: the device, screen, battery and settings facts its
// device-info collector reports.
package com.ironsource.environment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

public final class DeviceStatus {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("supersonic_shared_preferen", Context.MODE_PRIVATE);
    }

    /** The advertising id and whether ad tracking is limited; no advertising-id service here. */
    public static String[] a(Context context) {
        return new String[]{"", "false"};
    }

    public static String c() {
        return Build.MANUFACTURER;
    }

    public static String g() {
        return Build.MODEL;
    }

    public static String h() {
        return "Android";
    }

    public static String i() {
        return Build.VERSION.RELEASE;
    }

    /** The CPU's ABI list. */
    public static String e() {
        return String.join(",", Build.SUPPORTED_ABIS);
    }

    public static int f() {
        return Build.VERSION.SDK_INT;
    }

    /** The connection type name reported by the network reader. */
    public static String z(Context context) {
        return com.ironsource.c.a.a(context);
    }

    public static String j(Context context) {
        return prefs(context).getString("application_key", "");
    }

    public static String B(Context context) {
        return prefs(context).getString("plugin_type", "");
    }

    public static String k(Context context) {
        return prefs(context).getString("application_user_id", "");
    }

    /** Whether the app is debuggable. */
    public static boolean e(Context context) {
        return (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Battery level 0..100, -1 when unknown. */
    public static float m(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) return -1f;
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? -1f : level * 100f / scale;
    }

    public static int g(Context context) {
        return (int) m(context);
    }

    public static boolean h(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /** Minutes east of UTC. */
    public static long p() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000L;
    }

    public static int k() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int l() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int a() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    public static float b() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float o() {
        return Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    /** Whether the device is rooted: an su binary in one of the usual places. */
    public static boolean d() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/xbin/", "/data/local/bin/"}) {
            if (new File(dir + "su").exists()) return true;
        }
        return false;
    }

    /** Whether the app holds the storage permission. */
    public static boolean f(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean i(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static boolean j() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static int w(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio == null ? -1 : audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static boolean x(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled();
    }

    public static String o(Context context) {
        return TimeZone.getDefault().getID();
    }

    public static String r() {
        return Locale.getDefault().toString();
    }
}
