/*
 * Offers a SharedPreferences-like static API whose reads and writes go through a ContentResolver
 * rather than a local file. init must run first: isInitialized needs both the stored application
 * context and AppContext.get(), and every operation silently does nothing, or returns the caller's
 * default, without them. Each call builds a URI of prefix, fixed segments, key and an optional
 * name suffix. Writes send ContentValues with one fixed column through update, deletes use delete,
 * and reads use getType and parse the returned string. All exceptions are swallowed, so a failed
 * write is invisible and a failed read returns the default.
 */
package com.bytedance.sdk.openadsdk.multipro.prefs;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import android.content.ContentResolver;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessConfig;
import com.bytedance.sdk.openadsdk.multipro.binder.ListenerManagerFactory;

import app.log.LogFormatter;
import app.log2.Logger2;
import app.strings.StringDecryptor;

import java.util.HashSet;
import java.util.Set;

public class CrossProcessPrefs {
    /**
     * Set only by init. Non-null is one of the two conditions isInitialized checks.
     */
    private static Context appContext;

    /**
     * Logs an error on every call made before initialisation, so a missing init shows up in the
     * log rather than as an exception.
     */
    public static boolean isInitialized() {
        if (appContext != null && AppContext.get() != null) {
            return true;
        }

        Logger2.errorMessage(StringDecryptor.decrypt(""));
        return false;
    }

    /**
     * Returns null instead of throwing, letting each public method treat an unavailable channel
     * like an uninitialised one.
     */
    private static ContentResolver getManager() {
        try {
            if (isInitialized()) {
                return ListenerManagerFactory.get(AppContext.get());
            }
        } catch (Throwable t) {

        }

        return null;
    }

    private static String buildUriBase() {
        return MultiProcessConfig.URI_PREFIX + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt("");
    }

    /**
     * A null context falls back to AppContext.get(), which may also be null, leaving the class
     * uninitialised.
     */
    public static void init(Context context) {
        appContext = (context == null ? AppContext.get() : context.getApplicationContext());
    }

    /**
     * A null or empty name adds nothing to the URI, so such keys go to whatever store the
     * receiving side uses when no name is given.
     */
    private static String buildKeyPath(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        return LogFormatter.buildString("", new StringBuilder(), name);
    }

    /**
     * The value goes under the same single column used by every put method, so the receiving side
     * tells types apart only by the Java type of the stored object. A null Boolean is still sent.
     */
    public static synchronized void putBoolean(String name, String key, Boolean value) {
        if (!isInitialized()) return;

        try {
            ContentResolver manager = getManager();
            if (manager != null) {
                Uri uri = Uri.parse(buildUriBase() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + key
                        + buildKeyPath(name));
                ContentValues values = new ContentValues();
                values.put(StringDecryptor.decrypt(""), value);
                manager.update(uri, values, null, null);
            }
        } catch (Throwable t) {

        }
    }

    /**
     * The reply is rejected when null or equal to a fixed marker string; in both cases defValue is
     * returned.
     */
    public static String getString(String name, String key, String defValue) {
        if (!isInitialized()) return defValue;

        try {
            ContentResolver manager = getManager();
            if (manager != null) {
                Uri uri = Uri.parse(buildUriBase() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + key
                        + buildKeyPath(name));
                String response = manager.getType(uri);
                if (response != null && !response.equals(StringDecryptor.decrypt(""))) {
                    return response;
                }
            }
        } catch (Throwable t) {

        }
        return defValue;
    }

    /**
     * Rebuilds a set from the string that putStringSet stores, which comes from
     * HashSet.toString(). A reply that does not match the expected pattern gives defValues.
     */
    @TargetApi(11)
    public static Set<String> getStringSet(String name, String key, Set<String> defValues) {
        if (!isInitialized()) return defValues;

        try {
            ContentResolver manager = getManager();
            if (manager != null) {
                Uri uri = Uri.parse(buildUriBase() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + key
                        + buildKeyPath(name));
                String response = manager.getType(uri);
                if (response != null && !response.equals(StringDecryptor.decrypt(""))) {

                    if (!response.matches(StringDecryptor.decrypt(""))) {
                        return defValues;
                    }

                    // Drops the first and last characters, the enclosing brackets that toString()
                    // adds around the elements.
                    response = response.substring(1, response.length() - 1);

                    String[] responseDatas = response.split(StringDecryptor.decrypt(""));

                    Set<String> values = new HashSet<>();
                    for (String responseData : responseDatas) {
                        // Reverses the per-element replacement done in putStringSet, so elements
                        // that contained the separator survive the round trip.
                        values.add(responseData.replace(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
                    }

                    return values;
                }
            }
        } catch (Throwable t) {

        }
        return defValues;
    }

    /**
     * Passes a null name, so the key carries no name suffix.
     */
    public static synchronized void putString(String key, String value) {
        putString(null, key, value);
    }

    public static synchronized void putString(String name, String key, String value) {
        if (!isInitialized()) return;

        try {
            ContentResolver manager = getManager();
            if (manager != null) {
                Uri uri = Uri.parse(buildUriBase() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + key
                        + buildKeyPath(name));
                ContentValues values = new ContentValues();
                values.put(StringDecryptor.decrypt(""), value);
                manager.update(uri, values, null, null);
            }
        } catch (Throwable t) {

        }
    }

    /**
     * These overloads choose the typed writer by the static type of value. There is no Boolean
     * overload, so booleans must use putBoolean.
     */
    public static void put(String name, String key, String value) {
        putString(name, key, value);
    }

    public static void put(String name, String key, Long value) {
        putLong(name, key, value);
    }

    public static void put(String name, String key, Integer value) {
        putInt(name, key, value);
    }

    public static void put(String name, String key, Float value) {
        putFloat(name, key, value);
    }

    public static void put(String name, String key, Set<String> value) {
        putStringSet(name, key, value);
    }

    /**
     * A missing key or store is not reported, because delete's result is ignored.
     */
    public static void remove(String name, String key) {
        if (!isInitialized()) return;

        try {
            ContentResolver manager = getManager();
            if (manager != null) {
                Uri uri = Uri.parse(buildUriBase() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + key
                        + buildKeyPath(name));
                manager.delete(uri, null, null);
            }
        } catch (Throwable t) {

        }
    }

    /**
     * Writes the same way as putBoolean, sending an Integer under the shared column.
     */
    public static synchronized void putInt(String name, String key, Integer value) {
        if (!isInitialized()) return;

        try {
            ContentResolver manager = getManager();
            if (manager != null) {
                Uri uri = Uri.parse(buildUriBase() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + key
                        + buildKeyPath(name));
                ContentValues values = new ContentValues();
                values.put(StringDecryptor.decrypt(""), value);
                manager.update(uri, values, null, null);
            }
        } catch (Throwable t) {

        }
    }

    /**
     * Sends a Long under the shared column; getLong later reads it back by parsing the reply
     * string.
     */
    public static synchronized void putLong(String name, String key, Long value) {
        if (!isInitialized()) return;

        try {
            ContentResolver manager = getManager();
            if (manager != null) {
                Uri uri = Uri.parse(buildUriBase() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + key
                        + buildKeyPath(name));
                ContentValues values = new ContentValues();
                values.put(StringDecryptor.decrypt(""), value);
                manager.update(uri, values, null, null);
            }
        } catch (Throwable t) {

        }
    }

    /**
     * Sends a Float under the shared column; getFloat parses the reply with Float.parseFloat.
     */
    public static synchronized void putFloat(String name, String key, Float value) {
        if (!isInitialized()) return;

        try {
            ContentResolver manager = getManager();
            if (manager != null) {
                Uri uri = Uri.parse(buildUriBase() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + key
                        + buildKeyPath(name));
                ContentValues values = new ContentValues();
                values.put(StringDecryptor.decrypt(""), value);
                manager.update(uri, values, null, null);
            }
        } catch (Throwable t) {

        }
    }

    /**
     * The whole set is sent as one string. A null set throws inside the try, is swallowed, and
     * nothing is written.
     */
    public static synchronized void putStringSet(String name, String key, Set<String> value) {
        if (!isInitialized()) return;

        try {
            ContentResolver manager = getManager();
            if (manager != null) {
                Uri uri = Uri.parse(buildUriBase() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + key
                        + buildKeyPath(name));
                ContentValues values = new ContentValues();

                Set<String> stringSet = new HashSet<>();
                for (String set : value) {
                    // Replaces a substring in each element before joining, so an element cannot be
                    // mistaken for a separator when getStringSet splits the string.
                    stringSet.add(set.replace(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
                }

                // HashSet.toString() gives the bracketed, separator-joined form that getStringSet
                // checks for with its pattern.
                values.put(StringDecryptor.decrypt(""), stringSet.toString());
                manager.update(uri, values, null, null);
            }
        } catch (Throwable t) {

        }
    }

    /**
     * A reply that Integer.parseInt cannot read throws NumberFormatException, which is caught, and
     * defValue is returned.
     */
    public static int getInt(String name, String key, int defValue) {
        if (!isInitialized()) return defValue;

        try {
            ContentResolver manager = getManager();
            if (manager != null) {
                Uri uri = Uri.parse(buildUriBase() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + key
                        + buildKeyPath(name));
                String response = manager.getType(uri);
                if (response != null && !response.equals(StringDecryptor.decrypt(""))) {
                    return Integer.parseInt(response);
                }
            }
        } catch (Throwable t) {

        }
        return defValue;
    }

    /**
     * Unparseable replies fall back to defValue in the same way as getInt.
     */
    public static float getFloat(String name, String key, float defValue) {
        if (!isInitialized()) return defValue;

        try {
            ContentResolver manager = getManager();
            if (manager != null) {
                Uri uri = Uri.parse(buildUriBase() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + key
                        + buildKeyPath(name));
                String response = manager.getType(uri);
                if (response != null && !response.equals(StringDecryptor.decrypt(""))) {
                    return Float.parseFloat(response);
                }
            }
        } catch (Throwable t) {

        }
        return defValue;
    }

    /**
     * Boolean.parseBoolean never throws; any reply other than a case-insensitive "true" gives
     * false, not defValue.
     */
    public static boolean getBoolean(String name, String key, boolean defValue) {
        if (!isInitialized()) return defValue;

        try {
            ContentResolver manager = getManager();
            if (manager != null) {
                Uri uri = Uri.parse(buildUriBase() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + key
                        + buildKeyPath(name));
                String response = manager.getType(uri);
                if (response != null && !response.equals(StringDecryptor.decrypt(""))) {
                    return Boolean.parseBoolean(response);
                }
            }
        } catch (Throwable t) {

        }
        return defValue;
    }

    /**
     * A value outside the long range or a non-numeric reply is caught and gives defValue.
     */
    public static long getLong(String name, String key, long defValue) {
        if (!isInitialized()) return defValue;

        try {
            ContentResolver manager = getManager();
            if (manager != null) {
                Uri uri = Uri.parse(buildUriBase() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + key
                        + buildKeyPath(name));
                String response = manager.getType(uri);
                if (response != null && !response.equals(StringDecryptor.decrypt(""))) {
                    return Long.parseLong(response);
                }
            }
        } catch (Throwable t) {

        }
        return defValue;
    }

    /**
     * The URI has one fixed segment and the name suffix but no key, which marks a request to clear
     * the whole named store.
     */
    public static void clear(String name) {
        if (!isInitialized()) return;

        try {
            ContentResolver manager = getManager();
            if (manager != null) {
                Uri uri = Uri.parse(buildUriBase() + StringDecryptor.decrypt("") + buildKeyPath(name));
                manager.delete(uri, null, null);
            }
        } catch (Throwable t) {

        }
    }

}
