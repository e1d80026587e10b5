/*
 * Collects a device name from the manufacturer and model, the Android API level, and a fixed
 * platform name. getDeviceInfoJson puts the three under decoded keys in a new JSON object.
 */
package com.iab.omid.library.adcolony.d;

import android.os.Build;

import org.json.JSONObject;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

public final class DeviceInfo {

    public static String getDeviceName() {
        StringBuilder builder = new StringBuilder();
        // Writes the manufacturer through LogFormatter.appendPair before the model is appended.
        LogFormatter.appendPair(builder, Build.MANUFACTURER, "");
        builder.append(Build.MODEL);
        return builder.toString();
    }

    public static String getOsVersion() {
        // Returns the API level as decimal text, for example 33 becomes "33".
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static String getPlatformName() {
        return StringDecryptor.decrypt("");
    }

    public static JSONObject getDeviceInfoJson() {
        JSONObject json = new JSONObject();

        String deviceName = getDeviceName();
        // putValueLogged only logs a failed put, so the returned object may lack a key instead of
        // the call throwing.
        JsonUtils2.putValueLogged(json, StringDecryptor.decrypt(""), deviceName);

        String osVersion = getOsVersion();
        JsonUtils2.putValueLogged(json, StringDecryptor.decrypt(""), osVersion);

        String platformName = getPlatformName();
        JsonUtils2.putValueLogged(json, StringDecryptor.decrypt(""), platformName);

        return json;
    }
}
