/*
 * Keeps setting values in memory, keyed by setting key, and persists them in a private
 * SharedPreferences file. The constructor loads saved values through b(). a(JSONObject) merges
 * incoming JSON, a() writes the map back to preferences, and c() clears it. Reads through a(b)
 * fall back to the setting's default when nothing is stored. Every access to the map is guarded by
 * the lock f.
 */
package com.applovin.impl.sdk.c;

import android.content.Context;
import android.content.SharedPreferences;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.SdkLogger;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.mediation.MaxAdFormat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecryptor;

public class c
{
    public final SharedPreferences d;
    public final SdkLogger b_3;
    public final Context c;
    public final CoreSdk a_4;
    /**
     * Lock that guards e_4 in every accessor.
     */
    private final Object f;
    /**
     * Holds values keyed by the setting's key string. When a key is absent, reads return that
     * setting's default.
     */
    private final Map<String, Object> e_4;
    /**
     * Filled by reflection from a field of sdk.p(). It stays null if that lookup fails.
     */
    private Map<String, Object> g;
    
    public c(final CoreSdk sdk) {
        f = new Object();
        e_4 = new HashMap<String, Object>();
        this.a_4 = sdk;
        b_3 = sdk.z();
        c = sdk.J();
        d = c.getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE);
        // Force the setting classes to initialize
        try {
            // Class.forName initializes b and a, so their static setting constants exist before
            // b() below walks b.c().
            Class.forName(b.class.getName());
            Class.forName(a.class.getName());
        }
        catch (Throwable t) {}
        // Optional reflective access; failures are ignored
        try {
            // Any failure in this reflective lookup is swallowed, and g remains null.
            final Field field = Utils.getField(sdk.p().getClass(), StringDecryptor.decrypt(""));
            field.setAccessible(true);
            g = (HashMap<String, Object>)field.get(sdk.p());
        }
        catch (Throwable t2) {}
        b();
    }
    
    /**
     * Builds the preference-key prefix around shortenKey(a_4.x()). Different values of x()
     * therefore read and write separate preference entries.
     */
    private String e() {
        return StringDecryptor.decrypt("") + Utils.shortenKey(a_4.x()) + StringDecryptor.decrypt("");
    }
    
    /**
     * Chooses the JSON getter from the runtime type of the default. For example, a default of 5
     * (Integer) uses getInt and 150L uses getLong, while a Float default is read with getDouble
     * and then narrowed. Any other type, such as Double, throws a RuntimeException.
     */
    private static Object a(final String s, final JSONObject jsonObject, final Object o) throws JSONException {
        if (o instanceof Boolean) {
            return jsonObject.getBoolean(s);
        }
        if (o instanceof Float) {
            return (float)jsonObject.getDouble(s);
        }
        if (o instanceof Integer) {
            return jsonObject.getInt(s);
        }
        if (o instanceof Long) {
            return jsonObject.getLong(s);
        }
        if (o instanceof String) {
            return jsonObject.getString(s);
        }
        throw new RuntimeException(StringDecryptor.decrypt("") + o.getClass());
    }
    
    /**
     * Does a linear search of b.c() for a setting whose key equals s. If none matches, it returns
     * defaultValue, which may be null.
     */
    public <T> b<T> a(final String s, final b<T> defaultValue) {
        synchronized (f) {
            for (final b sdkSettings : b.c()) {
                if (sdkSettings.a().equals(s)) {
                    return sdkSettings;
                }
            }
            return defaultValue;
        }
    }
    
    /**
     * Returns the stored value converted through the setting's a(value), or the setting's default
     * when the map has no entry. A null setting throws IllegalArgumentException.
     */
    public <T> T a(final b<T> sdkSettings) {
        if (sdkSettings == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        synchronized (f) {
            final Object value = e_4.get(sdkSettings.a());
            T result;
            if (value == null) {
                result = sdkSettings.b();
            }
            else {
                result = sdkSettings.a(value);
            }
            return result;
        }
    }
    
    /**
     * Rejects a null setting or a null value. Otherwise it replaces any earlier entry without
     * checking the value's type.
     */
    public <T> void a(final b<?> sdkSettings, final Object value) {
        if (sdkSettings == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        if (value == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        synchronized (f) {
            e_4.put(sdkSettings.a(), value);
        }
    }
    
    /**
     * Loads each known setting from preferences under prefix plus key, using the default's class
     * as the expected type. When no stored value comes back, the map entry is left as it was.
     */
    public void b() {
        final String prefix = e();
        synchronized (f) {
            for (final b sdkSettings : b.c()) {
                try {
                    final String s = prefix + sdkSettings.a();
                    final Object defaultValue = sdkSettings.b();
                    // A null default would throw here. The exception is caught below, logged with
                    // the setting's key, and the loop moves on to the next setting.
                    final Object stored = a_4.a(s, null, defaultValue.getClass(), d);
                    if (stored == null) {
                        continue;
                    }
                    e_4.put(sdkSettings.a(), stored);
                }
                catch (Exception ex) {
                    b_3.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + sdkSettings.a() + StringDecryptor.decrypt(""), ex);
                }
            }
        }
    }
    
    /**
     * Writes every non-null map entry through a single editor. Settings absent from the map are
     * not written, so their previously saved entries remain. apply() commits the changes
     * asynchronously.
     */
    public void a() {
        final String prefix = e();
        synchronized (f) {
            final SharedPreferences.Editor edit = d.edit();
            for (final b sdkSettings : b.c()) {
                final Object value = e_4.get(sdkSettings.a());
                if (value == null) {
                    continue;
                }
                a_4.a(prefix + sdkSettings.a(), value, edit);
            }
            edit.apply();
        }
    }
    
    /**
     * Clears the map while holding the lock, then passes the preferences to the SDK outside the
     * lock.
     */
    public void c() {
        synchronized (f) {
            e_4.clear();
        }
        a_4.a(d);
    }
    
    /**
     * Merges JSON values into the map. Empty keys and keys that match no known setting are
     * skipped. A type mismatch or other failure is logged for that key, and the remaining keys are
     * still processed.
     */
    public void a(final JSONObject jsonObject) {
        synchronized (f) {
            final Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                final String s = keys.next();
                if (s != null && s.length() > 0) {
                    try {
                        final b value = this.a(s, null);
                        if (value == null) {
                            continue;
                        }
                        final Object value2 = a(s, jsonObject, value.b());
                        e_4.put(value.a(), value2);
                        // When the er setting is updated, the current time in milliseconds is also
                        // stored under es.
                        if (value != b.er) {
                            continue;
                        }
                        e_4.put(b.es.a(), System.currentTimeMillis());
                    }
                    catch (JSONException ex2) {
                        b_3.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), ex2);
                    }
                    catch (Throwable t) {
                        b_3.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), t);
                    }
                }
            }
        }
    }
    
    /**
     * Returns true if the SDK's verbose logging is on or the ab setting is true.
     */
    public boolean d() {
        return a_4.p().isVerboseLoggingEnabled() || (boolean)this.a(b.ab);
    }
    
    /**
     * Splits the string setting with CollectionUtils.explode and converts each piece with
     * MaxAdFormat.formatFromString. The 6 only sets the list's initial capacity.
     */
    public List<MaxAdFormat> c(final b<String> sdkSettings) {
        final List<String> list = this.b(sdkSettings);
        final ArrayList<MaxAdFormat> list2 = new ArrayList<MaxAdFormat>(6);
        final Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            list2.add(MaxAdFormat.formatFromString(iterator.next()));
        }
        return list2;
    }
    
    public List<String> b(final b<String> sdkSettings) {
        // Reads the setting through a(b), so the default string is split when no value is stored.
        return CollectionUtils.explode(this.a(sdkSettings));
    }
}
