/*
 * Converts pixel geometry to density-independent units, writes fields into view-state JSONObjects
 * and compares two such objects. The density starts from the system display metrics. a(Context)
 * replaces it, together with the WindowManager used for screen size, once it is given a non-null
 * context. The write helpers catch JSONException and report it through c or printStackTrace, so
 * callers never see it. b(JSONObject, JSONObject) compares recursively: four numeric keys, one
 * string key, a string array and an array of child objects, element by element in order.
 */
package com.iab.omid.library.inmobi.d;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecryptor;

public class b {
    /**
     * Null until a(Context) runs with a context; until then b(JSONObject) reports a 0 by 0 screen
     * size.
     */
    private static WindowManager b;
    /**
     * Pixels per density-independent unit; it is public and mutable and is replaced by a(Context).
     */
    public static float a_4 = Resources.getSystem().getDisplayMetrics().density;
    /**
     * The four numeric keys compared by c(JSONObject, JSONObject).
     */
    private static String[] c_3 = new String[]{
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")
    };

    /**
     * Divides by the density: 300 px at density 2.0 gives 150.0, and a density of zero would give
     * infinity or NaN.
     */
    public static float a(int size) {
        return size / a_4;
    }

    /**
     * Each of the four values goes through a(int) first, so the object holds density-independent
     * units.
     */
    public static JSONObject a(int x, int y, int width, int height) {
        JSONObject jSONObject = new JSONObject();

        try {
            jSONObject.put(StringDecryptor.decrypt(""), a(x));
            jSONObject.put(StringDecryptor.decrypt(""), a(y));
            jSONObject.put(StringDecryptor.decrypt(""), a(width));
            jSONObject.put(StringDecryptor.decrypt(""), a(height));
        } catch (JSONException e) {

            c.a(StringDecryptor.decrypt(""), e);
        }

        return jSONObject;
    }

    public static void a(Context context) {
        if (context != null) {
            a_4 = context.getResources().getDisplayMetrics().density;
            b = (WindowManager) context.getSystemService(StringDecryptor.decrypt(""));
        }

    }

    /**
     * The first key receives size.a (width) and the second size.b (height), matching the
     * constructor's parameter order.
     */
    public static void a(JSONObject dest) {
        a size = b(dest);

        try {
            dest.put(StringDecryptor.decrypt(""), size.a);
            dest.put(StringDecryptor.decrypt(""), size.b);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void a(JSONObject target, String value) {
        try {
            target.put(StringDecryptor.decrypt(""), value);
        }
        catch (JSONException jsonException) {
            c.a(StringDecryptor.decrypt(""), jsonException);
        }

    }

    public static void a(JSONObject target, String key, Object obj) {
        try {
            target.put(key, obj);
        } catch (JSONException e) {
            c.a(new StringBuilder(StringDecryptor.decrypt("")).append(key).append(StringDecryptor.decrypt("")).toString(), e);
        }
    }

    /**
     * The list must be non-null, or the loop throws before anything is written; the strings keep
     * their list order in the array.
     */
    public static void a(JSONObject target, List<String> list) {
        JSONArray jsonArray = new JSONArray();

        for (String str : list) {
            jsonArray.put(str);
        }

        try {
            target.put(StringDecryptor.decrypt(""), jsonArray);
        }
        catch (JSONException jsonException) {
            c.a(StringDecryptor.decrypt(""), jsonException);
        }

    }

    /**
     * Appends obj to the array under a fixed key, creating and storing that array first when it is
     * absent, so repeated calls build up one list.
     */
    public static void a(JSONObject dest, JSONObject obj) {
        try {
            JSONArray jSONArray = dest.optJSONArray(StringDecryptor.decrypt(""));

            if (jSONArray == null) {
                jSONArray = new JSONArray();
                dest.put(StringDecryptor.decrypt(""), jSONArray);
            }

            jSONArray.put(obj);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only checks shape: true when both are null or both have the same length. The callers compare
     * the contents.
     */
    private static boolean a(JSONArray a, JSONArray b) {
        if (a == null && b == null) {
            return true;
        }
        else if (a != null && b != null) {
            if (a.length() != b.length()) {
                return false;
            }
            else {
                return true;
            }
        }
        else {
            return false;
        }
    }

    /**
     * Reads the real display size in pixels, including system decorations, and converts each side
     * with a(int).
     */
    private static a b(JSONObject json) {
        float width = 0f;
        float height = 0f;

        if (b != null) {
            Point point = new Point(0, 0);
            b.getDefaultDisplay().getRealSize(point);
            width = a(point.x);
            height = a(point.y);
        }

        return new a(width, height);
    }

    public static void b(JSONObject target, String text) {
        try {
            target.put(StringDecryptor.decrypt(""), text);
        }
        catch (JSONException jsonException) {
            c.a(StringDecryptor.decrypt(""), jsonException);
        }

    }

    /**
     * Two nulls count as equal and one null as unequal. Otherwise the four checks run in order and
     * stop at the first mismatch.
     */
    public static boolean b(@NonNull JSONObject source, @Nullable JSONObject other) {
        if (source == null && other == null) {
            return true;
        }
        else return source != null && other != null && c(source, other) && d(source, other) && e(source, other) && f(source, other);
    }

    private static boolean c(JSONObject source, JSONObject target) {
        String[] keys = c_3;

        for (String str : keys) {
            // Values are compared as doubles, so 1 and 1.0 match.
            if (source.optDouble(str) != target.optDouble(str)) {
                return false;
            }
        }

        return true;
    }

    private static boolean d(JSONObject source, JSONObject target) {
        // A missing key reads as an empty string on both sides, so a missing value and an empty
        // value match.
        return source.optString(StringDecryptor.decrypt(""), "").equals(target.optString(StringDecryptor.decrypt(""), ""));
    }

    /**
     * Compares string arrays position by position, so [x, y] and [y, x] differ. One null array
     * against a non-null one fails in a().
     */
    private static boolean e(JSONObject source, JSONObject target) {
        JSONArray jSONArray = source.optJSONArray(StringDecryptor.decrypt(""));
        JSONArray jSONArray2 = target.optJSONArray(StringDecryptor.decrypt(""));
        if (jSONArray == null && jSONArray2 == null) {
            return true;
        } else if (!a(jSONArray, jSONArray2)) {
            return false;
        } else {
            for (int i = 0; i < jSONArray.length(); ++i) {
                if (!jSONArray.optString(i, "").equals(jSONArray2.optString(i, ""))) {
                    return false;
                }
            }

            return true;
        }
    }

    private static boolean f(JSONObject source, JSONObject target) {
        JSONArray jSONArray = source.optJSONArray(StringDecryptor.decrypt(""));
        JSONArray jSONArray2 = target.optJSONArray(StringDecryptor.decrypt(""));
        if (jSONArray == null && jSONArray2 == null) {
            return true;
        } else if (!a(jSONArray, jSONArray2)) {
            return false;
        } else {
            // Recurses through b for each pair. An element that is not an object reads as null
            // through optJSONObject, so two such elements at the same index compare equal.
            for (int i = 0; i < jSONArray.length(); ++i) {
                if (!b(jSONArray.optJSONObject(i), jSONArray2.optJSONObject(i))) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Holds a screen size in density-independent units: a is the width and b the height, despite
     * the order the fields are declared in.
     */
    public static class a {
        public final float b;
        public final float a;

        public a(float width, float height) {
            this.a = width;
            this.b = height;
        }
    }

}
