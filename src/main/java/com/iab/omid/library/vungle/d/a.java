package com.iab.omid.library.vungle.d;

import android.os.Build;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import org.json.JSONObject;

/**
 * Utility class to get device information.
 *
 */
public final class a {

    /**
     * Returns the device manufacturer followed by its model.
     *
     * @return Device's manufacturer and model as a string.
     */
    public static String a() {
        StringBuilder sb = new StringBuilder();
        LogFormatter.appendPair(sb, Build.MANUFACTURER, "");
        sb.append(Build.MODEL);
        return sb.toString();
    }

    /**
     * Returns the OS API level as a string.
     *
     * @return Device's OS API level.
     */
    public static String b() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static String c() {
        return StringDecryptor.decrypt("");
    }

    /**
     * Constructs a JSONObject with the values of {@link #a()}, {@link #b()} and {@link #c()}.
     *
     * @return JSON containing the device values.
     */
    public static JSONObject d() {
        JSONObject deviceInfoJson = new JSONObject();

        b.a(deviceInfoJson, StringDecryptor.decrypt(""), a());
        b.a(deviceInfoJson, StringDecryptor.decrypt(""), b());
        b.a(deviceInfoJson, StringDecryptor.decrypt(""), c());

        return deviceInfoJson;
    }
}
