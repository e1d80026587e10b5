/*
 * Gathers device facts (manufacturer joined with model, the Android SDK level as text, and a fixed
 * string), and d() puts all three into one JSONObject through b.a(JSONObject, String, Object),
 * which logs instead of throwing on failure.
 */
package com.iab.omid.library.inmobi.d;

import android.os.Build;

import org.json.JSONObject;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

public final class a {

    public static String a() {
        StringBuilder sb = new StringBuilder();
        LogFormatter.appendPair(sb, Build.MANUFACTURER, "");
        sb.append(Build.MODEL);
        return sb.toString();
    }

    public static String b() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static String c() {
        return StringDecryptor.decrypt("");
    }

    public static JSONObject d() {
        JSONObject json = new JSONObject();

        b.a(json, StringDecryptor.decrypt(""), a());
        b.a(json, StringDecryptor.decrypt(""), b());
        b.a(json, StringDecryptor.decrypt(""), c());
        return json;
    }

}
