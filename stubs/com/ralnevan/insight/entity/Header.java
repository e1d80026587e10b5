// Stand-in for the APM crash SDK's report header: the app, device, runtime and SDK facts sent with each report.
package com.ralnevan.insight.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.launch.DeviceId;
import com.ralnevan.insight.util2.ProcessInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Header {
    public static final String SDK_VERSION = "3.1.6";

    private final JSONObject json;
    private Context context;

    Header(JSONObject json) {
        this.json = json;
    }

    public static Header create(Context context) {
        Header header = new Header(new JSONObject());
        header.context = context;
        return header;
    }

    /** A complete header for a report written at the given time. */
    public static Header create(Context context, long time) {
        Header header = create(context);
        header.put("report_time", time);
        header.fillBasic();
        header.fillRuntime();
        header.fillDevice();
        fillApp(header);
        return header;
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public JSONObject getJson() {
        return json;
    }

    public JSONObject toJson() {
        return json;
    }

    public void fillBasic() {
        put("sdk_version", SDK_VERSION);
        put("os", "Android");
        put("os_version", Build.VERSION.RELEASE);
        put("os_api", Build.VERSION.SDK_INT);
        if (context != null) {
            put("package", context.getPackageName());
            put("process_name", ProcessInfoUtils.getProcessName(context));
        }
    }

    public void fillRuntime() {
        put("session_id", InsightCore.getSessionId());
        put("app_start_time", InsightCore.getStartTime());
        put("timezone", TimeZone.getDefault().getRawOffset() / 3600000);
        put("language", Locale.getDefault().getLanguage());
    }

    public void fillDevice() {
        put("device_model", Build.MODEL);
        put("device_brand", Build.BRAND);
        put("device_manufacturer", Build.MANUFACTURER);
        put("cpu_abi", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
        if (context != null) put("device_id", DeviceId.getDeviceId(context));
    }

    public void addRuntimeInfo() {
        fillRuntime();
    }

    public void addDeviceInfo() {
        fillDevice();
    }

    public void addSdkInfo() {
        put("sdk_version", SDK_VERSION);
    }

    /** The host app's name and version. */
    public static void fillApp(Header header) {
        if (header == null || header.context == null) return;
        try {
            PackageInfo info = header.context.getPackageManager().getPackageInfo(header.context.getPackageName(), 0);
            header.put("app_version", info.versionName);
            header.put("version_code", info.versionCode);
        } catch (Throwable ignored) {
        }
        header.put("aid", InsightCore.getConfig().getAppId());
    }

    /** The host's custom values. */
    public static void fillCustom(Header header) {
        if (header == null) return;
        Map<String, String> custom = InsightCore.getCustomData();
        if (!custom.isEmpty()) header.put("custom", new JSONObject(custom));
    }

    public static void fillBasicInfo(Header header) {
        header.fillBasic();
    }

    public static void fillExtraInfo(Header header) {
        fillApp(header);
        fillCustom(header);
    }

    /** 1 when the reporter started with a context, 0 before. */
    public static int getRuntimeMode() {
        return InsightCore.getContext() != null ? 1 : 0;
    }

    public static int getRuntimeState() {
        return InsightCore.isDebug() ? 1 : 0;
    }

    public static boolean isHeaderReady() {
        return InsightCore.getContext() != null;
    }

    public static boolean isHeaderComplete() {
        return isHeaderReady();
    }

    /** Whether a header lacks the device id (the report is then marked). */
    public static boolean needsMark(JSONObject header) {
        return header == null || header.optString("device_id", "").isEmpty();
    }
}
