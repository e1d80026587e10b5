// Stand-in for AppLovin's app-info store: the app, device and user facts sent with SDK requests.
package com.applovin.impl.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class AppInfoStore {
    /** Facts about the SDK build. */
    public static class a {
        public final String b;

        a(String b) {
            this.b = b;
        }
    }

    private final Context context;
    private final SharedPreferences prefs;
    private boolean firstStart;

    public AppInfoStore(CoreSdk sdk) {
        this.context = sdk.J();
        this.prefs = context.getSharedPreferences("com.applovin.sdk.appinfo", Context.MODE_PRIVATE);
    }

    /** The request parameters: the given extras plus the app and device facts. */
    public Map<String, Object> a(Map<String, String> extra, boolean includeUser, boolean includeDevice) {
        Map<String, Object> params = new HashMap<>();
        if (extra != null) params.putAll(extra);
        params.putAll(c());
        if (includeDevice) params.putAll(d());
        if (includeUser) params.putAll(getUserValues());
        return params;
    }

    /** App facts. */
    public Map<String, Object> c() {
        Map<String, Object> app = new HashMap<>();
        app.put("package_name", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            app.put("app_version", info.versionName);
            app.put("first_install", info.firstInstallTime);
        } catch (Throwable ignored) {
        }
        return app;
    }

    /** Device facts. */
    public Map<String, Object> d() {
        Map<String, Object> device = new HashMap<>();
        device.put("brand", Build.MANUFACTURER);
        device.put("model", Build.MODEL);
        device.put("os", Build.VERSION.RELEASE);
        device.put("api_level", Build.VERSION.SDK_INT);
        device.put("locale", Locale.getDefault().toString());
        return device;
    }

    /** Records this start (the first one is remembered). */
    public void e() {
        firstStart = !prefs.getBoolean("started", false);
        prefs.edit().putBoolean("started", true).apply();
    }

    public Map<String, Object> g() {
        return c();
    }

    public Map<String, Object> h() {
        return d();
    }

    public a j() {
        return new a(com.applovin.sdk.AppLovinSdk.VERSION);
    }

    /** The app's version and installer. */
    public AppInfo getAppInfo() {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable ignored) {
        }
        String installer = null;
        try {
            installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Throwable ignored) {
        }
        return new AppInfo(version, installer);
    }

    /** App facts (readable name of c()). */
    public Map<String, Object> getBaseInfo() {
        return c();
    }

    /** Device facts (readable name of d()). */
    public Map<String, Object> getExtraInfo() {
        return d();
    }

    /** The app's version and the package that installed it. */
    public static class AppInfo {
        public final String version;
        public final String installer;

        AppInfo(String version, String installer) {
            this.version = version;
            this.installer = installer;
        }
    }

    public boolean isFirstStart() {
        return firstStart;
    }

    public Map<String, Object> getDeviceValues() {
        return d();
    }

    public Map<String, Object> getUserValues() {
        Map<String, Object> user = new HashMap<>();
        user.put("user_id", getUserId());
        return user;
    }

    public String getUserId() {
        return prefs.getString("user_id", "");
    }

    /** This install's client id (made on first use). */
    public synchronized String getClientId() {
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("client_id", id).apply();
        }
        return id;
    }
}
