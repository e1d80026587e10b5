/*
 * Helpers for building and comparing JSON that describes views on screen. Pixel values become
 * density-independent units by dividing by a shared density, first read from system resources and
 * replaced by a(Context), which also caches the WindowManager used for screen size; until it gets
 * a context, screen size reads as zero. Put helpers catch JSONException and log or print it rather
 * than throw. b(JSONObject, JSONObject) compares two such objects field by field, recursing into
 * their child arrays.
 */
package com.iab.omid.library.ironsrc.d;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iab.omid.library.ironsrc.walking.a_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecryptor;

public class b {
    /**
     * Four keys whose numeric values must match in c(); their order only decides which mismatch is
     * found first.
     */
    private static String[] c_3 = {StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")};
    /**
     * Pixels per density-independent unit, static so every conversion shares the same value.
     */
    public static float a_4 = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Stays null until a(Context) receives a non-null context; b(JSONObject) then reports a zero
     * size.
     */
    private static WindowManager b;

    /**
     * Immutable width and height pair; the constructor's first argument goes to field a and the
     * second to field b.
     */
    public static class a {
        public final float b;
        public final float a;

        public a(float width, float height) {
            a = width;
            b = height;
        }
    }

    /**
     * Divides by the shared density, e.g. 300 px at density 2.0 gives 150.0.
     */
    public static float a(int px) {
        return px / a_4;
    }

    /**
     * Converts four pixel values and stores each under its own key; if a put fails the error is
     * logged and the partly filled object is still returned.
     */
    public static JSONObject a(int i, int i2, int i3, int i4) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecryptor.decrypt(""), a(i));
            jsonObject.put(StringDecryptor.decrypt(""), a(i2));
            jsonObject.put(StringDecryptor.decrypt(""), a(i3));
            jsonObject.put(StringDecryptor.decrypt(""), a(i4));
        }
        catch (JSONException e) {
            c.a(StringDecryptor.decrypt(""), e);
        }
        return jsonObject;
    }

    /**
     * A null context leaves the previous density and window manager in place.
     */
    public static void a(Context context) {
        if (context != null) {
            a_4 = context.getResources().getDisplayMetrics().density;
            b = (WindowManager) context.getSystemService(StringDecryptor.decrypt(""));
        }
    }

    /**
     * Writes the width and height found by b(JSONObject) under two keys; a failure only prints a
     * stack trace.
     */
    public static void a(JSONObject jsonObject) {
        a screenSize = b(jsonObject);
        try {
            jsonObject.put(StringDecryptor.decrypt(""), screenSize.a);
            jsonObject.put(StringDecryptor.decrypt(""), screenSize.b);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the walker result's string list into a new array and stores it with three values from
     * the result's a() object; a failing put skips the puts after it.
     */
    public static void a(JSONObject jsonObject, a_2.a viewWalkerResult) {
        com.iab.omid.library.ironsrc.b.c metrics = viewWalkerResult.a();
        JSONArray jsonArray = new JSONArray();
        for (String value : viewWalkerResult.b()) {
            jsonArray.put(value);
        }
        try {
            jsonObject.put(StringDecryptor.decrypt(""), jsonArray);
            jsonObject.put(StringDecryptor.decrypt(""), metrics.b());
            jsonObject.put(StringDecryptor.decrypt(""), metrics.c());
            jsonObject.put(StringDecryptor.decrypt(""), metrics.d());
        }
        catch (JSONException e) {
            c.a(StringDecryptor.decrypt(""), e);
        }
    }

    public static void a(JSONObject jsonObject, String str) {
        try {
            jsonObject.put(StringDecryptor.decrypt(""), str);
        }
        catch (JSONException e) {
            c.a(StringDecryptor.decrypt(""), e);
        }
    }

    /**
     * Generic put under the caller's key; the logged message embeds that key.
     */
    public static void a(JSONObject jsonObject, String str, Object obj) {
        try {
            jsonObject.put(str, obj);
        }
        catch (JSONException e) {
            c.a(new StringBuilder(StringDecryptor.decrypt("")).append(str).append(StringDecryptor.decrypt("")).toString(), e);
        }
    }

    /**
     * Appends child to an array under a fixed key, creating and attaching the array on first use
     * so later calls add to the same array.
     */
    public static void a(JSONObject jsonObject, JSONObject child) {
        try {
            JSONArray children = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
            if (children == null) {
                children = new JSONArray();
                jsonObject.put(StringDecryptor.decrypt(""), children);
            }
            children.put(child);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Not full equality: true only when both are null, or both are non-null with equal length,
     * which lets e() and f() index the two arrays in lockstep.
     */
    private static boolean a(JSONArray first, JSONArray second) {
        if (first == null && second == null) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        if (first.length() != second.length()) {
            return false;
        }
        return true;
    }

    /**
     * Ignores its argument; reads the display's real size in pixels and converts each side, e.g.
     * 1080 x 1920 px at density 3.0 gives 360 x 640.
     */
    private static a b(JSONObject jsonObject) {
        float height;
        float width;
        if (b != null) {
            Point point = new Point(0, 0);
            b.getDefaultDisplay().getRealSize(point);
            width = a(point.x);
            height = a(point.y);
        }
        else {
            height = 0.0f;
            width = 0.0f;
        }
        return new a(width, height);
    }

    public static void b(JSONObject jsonObject, String str) {
        try {
            jsonObject.put(StringDecryptor.decrypt(""), str);
        }
        catch (JSONException e) {
            c.a(StringDecryptor.decrypt(""), e);
        }
    }

    /**
     * Two nulls count as equal despite the annotation. The checks stop at the first mismatch and
     * run in order: four numeric keys, one string, a string array, then child objects compared
     * recursively.
     */
    public static boolean b(@NonNull JSONObject jsonObject, @Nullable JSONObject other) {
        if (jsonObject == null && other == null) {
            return true;
        }
        if (jsonObject == null || other == null) {
            return false;
        }
        if (!c(jsonObject, other) || !d(jsonObject, other) || !e(jsonObject, other) || !f(jsonObject, other)) {
            return false;
        }
        return true;
    }

    private static boolean c(JSONObject jsonObject, JSONObject other) {
        for (String str : c_3) {
            // optDouble yields NaN for a missing or non-numeric value, and NaN never equals NaN,
            // so such a key on both sides makes the objects differ.
            if (jsonObject.optDouble(str) != other.optDouble(str)) {
                return false;
            }
        }
        return true;
    }

    private static boolean d(JSONObject jsonObject, JSONObject other) {
        // The empty default makes a missing key equal to an empty string.
        return jsonObject.optString(StringDecryptor.decrypt(""), "").equals(other.optString(StringDecryptor.decrypt(""), ""));
    }

    private static boolean e(JSONObject jsonObject, JSONObject other) {
        JSONArray array = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
        JSONArray otherArray = other.optJSONArray(StringDecryptor.decrypt(""));
        // Both absent counts as equal; if only one is absent, a() fails before the loop.
        if (array == null && otherArray == null) {
            return true;
        }
        if (!a(array, otherArray)) {
            return false;
        }
        for (int i = 0; i < array.length(); i++) {
            // Elements compare by their string form, with an empty string for a missing element.
            if (!array.optString(i, "").equals(otherArray.optString(i, ""))) {
                return false;
            }
        }
        return true;
    }

    private static boolean f(JSONObject jsonObject, JSONObject other) {
        JSONArray array = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
        JSONArray otherArray = other.optJSONArray(StringDecryptor.decrypt(""));
        if (array == null && otherArray == null) {
            return true;
        }
        if (!a(array, otherArray)) {
            return false;
        }
        for (int i = 0; i < array.length(); i++) {
            // Recursion through b() compares nested children to any depth; a non-object element
            // yields null and equals only another null.
            if (!b(array.optJSONObject(i), otherArray.optJSONObject(i))) {
                return false;
            }
        }
        return true;
    }
}
