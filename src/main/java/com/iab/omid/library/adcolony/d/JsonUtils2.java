/*
 * Helpers that build and compare the JSON objects the library reports. Sizes are converted from
 * pixels to dp with a shared density. That density starts from the system resources, and
 * updateDisplayMetrics replaces it from a Context and also stores the WindowManager used for the
 * screen size. Each put is wrapped so a JSONException is logged or printed rather than thrown.
 * areJsonEqual compares two trees field group by field group and recurses into child object
 * arrays.
 */
package com.iab.omid.library.adcolony.d;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iab.omid.library.adcolony.walking.a_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecryptor;

public class JsonUtils2 {

    /**
     * The keys whose numeric values areNumbersEqual compares; they are read with optDouble.
     */
    private static String[] numericKeys = {StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")};
    /**
     * Stays null until updateDisplayMetrics gets a non-null Context; until then the reported
     * screen size is 0 by 0.
     */
    private static WindowManager windowManager;
    /**
     * Display density scale factor used to convert pixels to dp.
     */
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    public static float pxToDp(int px) {
        // Divides pixels by density; with density 2.0, 300 px becomes 150.0 dp.
        return px / density;
    }


    /**
     * Create a json bounds object with the values converted to dp
     *
     * @param x      left
     * @param y      top
     * @param width  width
     * @param height height
     * @return the bounds object
     */
    public static JSONObject createBoundsJson(int x, int y, int width, int height) {
        JSONObject boundsObject = new JSONObject();

        try {
            boundsObject.put(StringDecryptor.decrypt(""), pxToDp(x));
            boundsObject.put(StringDecryptor.decrypt(""), pxToDp(y));
            boundsObject.put(StringDecryptor.decrypt(""), pxToDp(width));
            boundsObject.put(StringDecryptor.decrypt(""), pxToDp(height));
        } catch (JSONException e) {
            Logger2.logError(StringDecryptor.decrypt(""), e);
        }

        return boundsObject;
    }


    /**
     * Capture density for later use in createBoundsJson
     */
    public static void updateDisplayMetrics(Context context) {
        if (context != null) {

            // Replaces the density used by every later conversion, including bounds already being
            // built on other threads.
            density = context.getResources().getDisplayMetrics().density;
            windowManager = (WindowManager) context.getSystemService(StringDecryptor.decrypt(""));
        }
    }

    public static void putScreenSize(JSONObject object) {
        // The screen size is computed once, then written as two separate puts.
        ScreenSize screenSize = getScreenSize(object);

        try {
            object.put(StringDecryptor.decrypt(""), screenSize.width);
        } catch (JSONException e) {
            e.printStackTrace();
            // A failed width put returns early, so height is not written either.
            return;
        }

        try {
            object.put(StringDecryptor.decrypt(""), screenSize.height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putSessionState(JSONObject sessionData, a_2.a sessionState) {
        // Reads the player state and the list of strings from the session state before any key is
        // written.
        com.iab.omid.library.adcolony.b.c playerState = sessionState.a();
        JSONArray stringLookups = new JSONArray();
        for (String lookup : sessionState.b()) {
            stringLookups.put(lookup);
        }

        try {
            sessionData.put(StringDecryptor.decrypt(""), stringLookups);
        } catch (JSONException e) {
            Logger2.logError(StringDecryptor.decrypt(""), e);
            // Each failed put returns at once, so the keys after it are left unset while the
            // earlier ones stay in the object.
            return;
        }

        try {
            sessionData.put(StringDecryptor.decrypt(""), playerState.b());
        } catch (JSONException e) {
            Logger2.logError(StringDecryptor.decrypt(""), e);
            return;
        }

        try {
            sessionData.put(StringDecryptor.decrypt(""), playerState.c());
        } catch (JSONException e) {
            Logger2.logError(StringDecryptor.decrypt(""), e);
            return;
        }

        try {
            sessionData.put(StringDecryptor.decrypt(""), playerState.d());
        } catch (JSONException e) {
            Logger2.logError(StringDecryptor.decrypt(""), e);
        }
    }

    public static void putStringValue(JSONObject object, String value) {
        try {
            object.put(StringDecryptor.decrypt(""), value);
        } catch (JSONException e) {
            Logger2.logError(StringDecryptor.decrypt(""), e);
        }
    }

    public static void putValueLogged(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            Logger2.logError(StringDecryptor.decrypt("") + key + StringDecryptor.decrypt(""), e);
        }
    }

    public static void appendToArray(JSONObject objects, JSONObject toAppend) {
        try {
            // Creates the array and stores it in the object on first use, so later calls append to
            // that same array.
            JSONArray array = objects.optJSONArray(StringDecryptor.decrypt(""));
            if (array == null) {
                array = new JSONArray();
                objects.put(StringDecryptor.decrypt(""), array);
            }
            array.put(toAppend);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean areArraysSameLength(JSONArray array1, JSONArray array2) {
        // Two null arrays count as the same length, and a single null array never matches.
        if (array1 == null && array2 == null) {
            return true;
        }
        if (array1 == null || array2 == null) {
            return false;
        }
        if (array1.length() != array2.length()) {
            return false;
        }

        return true;
    }

    private static ScreenSize getScreenSize(JSONObject object) {
        float widthDp = 0;
        float heightDp = 0;
        if (windowManager != null) {
            Point size = new Point(0, 0);
            // getRealSize gives the full display size in pixels, and both sides are then converted
            // to dp.
            windowManager.getDefaultDisplay().getRealSize(size);
            widthDp = pxToDp(size.x);
            heightDp = pxToDp(size.y);
        }

        return new ScreenSize(widthDp, heightDp);
    }

    public static void putStringField(JSONObject object, String value) {
        try {
            object.put(StringDecryptor.decrypt(""), value);
        } catch (JSONException e) {
            Logger2.logError(StringDecryptor.decrypt(""), e);
        }
    }

    public static boolean areJsonEqual(@NonNull JSONObject json1, @Nullable JSONObject json2) {
        // Checks run from cheapest to most costly and stop at the first difference: numbers, then
        // one string field, then string arrays, then child objects.
        if (json1 == null && json2 == null) {
            return true;
        } else if (json1 == null || json2 == null) {
            return false;
        }

        if (!areNumbersEqual(json1, json2)) {
            return false;
        }

        if (!areStringsEqual(json1, json2)) {
            return false;
        }

        if (!areStringArraysEqual(json1, json2)) {
            return false;
        }

        if (!areObjectArraysEqual(json1, json2)) {
            return false;
        }

        return true;
    }

    private static boolean areNumbersEqual(JSONObject obj1, JSONObject obj2) {
        for (String element : numericKeys) {
            double num1 = obj1.optDouble(element);
            double num2 = obj2.optDouble(element);
            if (num1 != num2) {
                return false;
            }
        }

        return true;
    }

    private static boolean areStringsEqual(JSONObject json1, JSONObject json2) {
        // A missing or null value reads as the empty string on both sides, so absent and empty are
        // treated as equal.
        String value1 = json1.optString(StringDecryptor.decrypt(""), "");
        String value2 = json2.optString(StringDecryptor.decrypt(""), "");

        if (!value1.equals(value2)) {
            return false;
        }
        return true;
    }

    private static boolean areStringArraysEqual(JSONObject json1, JSONObject json2) {
        // Both arrays missing is a match; if only one is missing, areArraysSameLength rejects it
        // before the loop.
        JSONArray strings1 = json1.optJSONArray(StringDecryptor.decrypt(""));
        JSONArray strings2 = json2.optJSONArray(StringDecryptor.decrypt(""));
        if (strings1 == null && strings2 == null) {
            return true;
        }

        if (!areArraysSameLength(strings1, strings2)) {
            return false;
        }

        // Elements must match in the same order
        for (int i = 0; i < strings1.length(); i++) {
            String value1 = strings1.optString(i, "");
            String value2 = strings2.optString(i, "");
            if (!value1.equals(value2)) {
                return false;
            }
        }
        return true;
    }

    private static boolean areObjectArraysEqual(JSONObject json1, JSONObject json2) {
        JSONArray children1 = json1.optJSONArray(StringDecryptor.decrypt(""));
        JSONArray children2 = json2.optJSONArray(StringDecryptor.decrypt(""));

        if (children1 == null && children2 == null) {
            return true;
        }

        if (!areArraysSameLength(children1, children2)) {
            return false;
        }

        // Elements must match in the same order
        for (int i = 0; i < children1.length(); i++) {
            // Children that are not JSON objects read as null, and two nulls at the same index
            // count as equal in the recursive call.
            JSONObject child1 = children1.optJSONObject(i);
            JSONObject child2 = children2.optJSONObject(i);
            if (!areJsonEqual(child1, child2)) {
                return false;
            }
        }

        return true;
    }

    public static class ScreenSize {

        public final float width;
        public final float height;

        public ScreenSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

}
