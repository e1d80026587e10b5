/*
 * Gathers device facts as strings and packs them into one JSON object: a manufacturer-and-model
 * string, the SDK level and a constant string. d() stores all three through b.a, which logs a
 * failed put instead of throwing.
 */
package com.iab.omid.library.ironsrc.d;

import android.os.Build;

import org.json.JSONObject;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

public final class a {
    public static String a() {
        StringBuilder deviceModel = new StringBuilder();
        LogFormatter.appendPair(deviceModel, Build.MANUFACTURER, "");
        deviceModel.append(Build.MODEL);
        return deviceModel.toString();
    }

    public static String b() {
        // The SDK level as a decimal string, for example 30 becomes "30".
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static String c() {
        return StringDecryptor.decrypt("");
    }

    public static JSONObject d() {
        JSONObject jsonObject = new JSONObject();
        b.a(jsonObject, StringDecryptor.decrypt(""), a());
        b.a(jsonObject, StringDecryptor.decrypt(""), b());
        b.a(jsonObject, StringDecryptor.decrypt(""), c());
        return jsonObject;
    }
}
