package com.iab.omid.library.vungle.d;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.strings.StringDecryptor;
import com.iab.omid.library.vungle.walking.a_2;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * General helper class for screen utility functions.
 *
 */
public class b {

    private static WindowManager b;
    private static String[] c_3 = {StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")};
    public static float a_4 = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Returns the real screen size in dp, or zero when no window manager is set.
     */
    private static a b(JSONObject screenData) {
        float width = 0f;
        float height = 0f;
        if (b != null) {
            Point displayRect = new Point(0, 0);
            b.getDefaultDisplay().getRealSize(displayRect);
            width = a(displayRect.x);
            height = a(displayRect.y);
        }

        return new a(width, height);
    }

    /**
     * Converts pixels to density-independent pixels based on the current screen's density.
     *
     * @param pixelSize Size in pixels.
     * @return Size as a device-independent pixel.
     */
    public static float a(int pixelSize) {
        return pixelSize / a_4;
    }

    /**
     * Creates a JSON version of a rect, with each value converted to dp.
     */
    public static JSONObject a(int x, int y, int width, int height) {
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecryptor.decrypt(""), a(x));
            result.put(StringDecryptor.decrypt(""), a(y));
            result.put(StringDecryptor.decrypt(""), a(width));
            result.put(StringDecryptor.decrypt(""), a(height));
        } catch (JSONException e) {
            c.a(StringDecryptor.decrypt(""), e);
        }
        return result;
    }

    public static void a(Context context) {
        if (context == null) {
            return;
        }
        a_4 = context.getResources().getDisplayMetrics().density;
        b = (WindowManager) context.getSystemService(StringDecryptor.decrypt(""));
    }

    /**
     * Puts the current real screen width and height in dp into addSessionWithAdditionalData.
     *
     * @param addSessionWithAdditionalData The JSONObject to populate.
     */
    public static void a(JSONObject addSessionWithAdditionalData) {
        a screenSize = b(addSessionWithAdditionalData);
        try {
            addSessionWithAdditionalData.put(StringDecryptor.decrypt(""), screenSize.a);
            addSessionWithAdditionalData.put(StringDecryptor.decrypt(""), screenSize.b);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the walkResult's strings as an array and three values of its session info into
     * addSessionWithAdditionalData.
     *
     * @param addSessionWithAdditionalData The JSONObject to populate.
     * @param walkResult The walkResult to read.
     */
    public static void a(JSONObject addSessionWithAdditionalData, a_2.a walkResult) {
        com.iab.omid.library.vungle.b.c sessionInfo = walkResult.a();
        JSONArray reasonArray = new JSONArray();

        Iterator<String> stringIterator = walkResult.b().iterator();
        while (stringIterator.hasNext()) {
            String reason = stringIterator.next();
            reasonArray.put(reason);
        }

        try {
            addSessionWithAdditionalData.put(StringDecryptor.decrypt(""), reasonArray);
            addSessionWithAdditionalData.put(StringDecryptor.decrypt(""), sessionInfo.b());
            addSessionWithAdditionalData.put(StringDecryptor.decrypt(""), sessionInfo.c());
            addSessionWithAdditionalData.put(StringDecryptor.decrypt(""), sessionInfo.d());
        } catch (JSONException e) {
            c.a(StringDecryptor.decrypt(""), e);
        }
    }

    /**
     * Puts a string into addSessionWithAdditionalData.
     *
     * @param addSessionWithAdditionalData The JSONObject to populate.
     * @param theContentUrl string to put
     */
    public static void a(JSONObject addSessionWithAdditionalData, String theContentUrl) {
        try {
            addSessionWithAdditionalData.put(StringDecryptor.decrypt(""), theContentUrl);
        } catch (JSONException e) {
            c.a(StringDecryptor.decrypt(""), e);
        }
    }

    /**
     * Put a key-value pair in Json object, and log error if caught JSONException while doing so.
     *
     * @param jsonObject JSON object
     * @param key Key for value to put
     * @param value Value to put
     */
    public static void a(JSONObject jsonObject, String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            c.a(StringDecryptor.decrypt("") + key
                    + StringDecryptor.decrypt(""), e);
        }
    }

    /**
     * Appends arrayElement to an array in jsonObject, creating the array if it is missing.
     */
    public static void a(JSONObject jsonObject, JSONObject arrayElement)
    {
        try {
            JSONArray arrayObject = jsonObject.optJSONArray(StringDecryptor.decrypt(""));
            if (arrayObject == null) {
                arrayObject = new JSONArray();
                jsonObject.put(StringDecryptor.decrypt(""), arrayObject);
            }
            arrayObject.put(arrayElement);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean a(JSONArray array1, JSONArray array2) {
        if (array1 == null && array2 == null) {
            return true;
        }

        if (array1 == null || array2 == null) {
            return false;
        }

        return array1.length() == array2.length();
    }

    /**
     * Puts a string into addSessionWithAdditionalData under another key than {@link #a(JSONObject, String)}.
     *
     * @param addSessionWithAdditionalData The JSONObject to populate.
     * @param value string to put
     */
    public static void b(JSONObject addSessionWithAdditionalData, String value) {
        try {
            addSessionWithAdditionalData.put(StringDecryptor.decrypt(""), value);
        } catch (JSONException e) {
            c.a(StringDecryptor.decrypt(""), e);
        }
    }

    public static class a {
        public final float a;
        public final float b;

        public a(float width, float height) {
            this.a = width;
            this.b = height;
        }
    }

    /**
     * Compares only a fixed set of numeric values, one string, one string array and one nested
     * object array; other keys are ignored.
     */
    public static boolean b(@NonNull JSONObject a, @Nullable JSONObject b)
    {
        if (a == null && b == null)
        {
            return true;
        }

        if (a == null || b == null)
        {
            return false;
        }

        if (!c(a, b)) return false;
        if (!d(a, b)) return false;
        if (!e(a, b)) return false;
        return f(a, b);
    }

    private static boolean c(JSONObject a, JSONObject b)
    {
        for (String key : c_3)
        {
            if (a.optDouble(key) != b.optDouble(key))
            {
                return false;
            }
        }
        return true;
    }

    private static boolean d(JSONObject a, JSONObject b)
    {
        String aId = a.optString(StringDecryptor.decrypt(""), "");
        String bId = b.optString(StringDecryptor.decrypt(""), "");
        return aId.equals(bId);
    }

    private static boolean e(JSONObject a, JSONObject b)
    {
        JSONArray aReason = a.optJSONArray(StringDecryptor.decrypt(""));
        JSONArray bReason = b.optJSONArray(StringDecryptor.decrypt(""));

        if (aReason == null && bReason == null)
        {
            return true;
        }

        if (!a(aReason, bReason)) return false;

        for (int i = 0; i < aReason.length(); ++i)
        {
            String aOb = aReason.optString(i, "");
            String bOb = bReason.optString(i, "");
            if (!aOb.equals(bOb))
            {
                return false;
            }
        }
        return true;
    }

    private static boolean f(JSONObject a, JSONObject b)
    {
        JSONArray aArray = a.optJSONArray(StringDecryptor.decrypt(""));
        JSONArray bArray = b.optJSONArray(StringDecryptor.decrypt(""));
        if (aArray == null && bArray == null)
        {
            return true;
        }

        if (!a(aArray, bArray)) return false;

        for (int i = 0 ; i < aArray.length(); ++i)
        {
            JSONObject aOb = aArray.optJSONObject(i);
            JSONObject bOb = bArray.optJSONObject(i);
            if (!b(aOb, bOb))
            {
                return false;
            }
        }

        return true;
    }
}
