/*
 * Wraps a response JSON (c) and a data JSON (a_4), each guarded by its own lock: d for the
 * response and e_4 for the data. The b(...) getters and the c(key, value) writers use the response
 * JSON. Most a(...) getters use the data JSON, but the float, JSONObject and has-key ones use the
 * response JSON. Derived getters chain these, typically taking the response value and using the
 * data value or a b_3 setting as the default. The placement is kept in a volatile field outside
 * both locks.
 */
package com.applovin.impl.mediation.a;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.strings.StringDecryptor;

public class e_2 {
    private volatile String f;
    public final CoreSdk b_3;
    private final Object e_4 = new Object();
    private final JSONObject a_4;
    private final Object d = new Object();
    private final JSONObject c;

    public e_2(JSONObject responseJson, JSONObject dataJson, CoreSdk sdk) {
        // The checks run in order sdk, data, response, so only the first null argument is
        // reported.
        if (sdk == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        if (dataJson == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        if (responseJson == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        this.b_3 = sdk;
        this.a_4 = dataJson;
        this.c = responseJson;
    }

    private int a() {
        // Uses the response value, else the data value, else SDK setting M; R() decides what the
        // number means.
        return this.b(StringDecryptor.decrypt(""), this.a(StringDecryptor.decrypt(""), this.b_3.a(com.applovin.impl.sdk.c.a.M).intValue()));
    }

    public JSONObject H() {
        // The lock covers only reading the field; the returned object is then used outside it.
        Object lock = this.e_4;
        synchronized (lock) {
            return this.a_4;
        }
    }

    public JSONObject I() {
        Object lock = this.d;
        synchronized (lock) {
            return this.c;
        }
    }

    public String J() {
        return this.b(StringDecryptor.decrypt(""), (String) null);
    }

    public String K() {
        return this.b(StringDecryptor.decrypt(""), (String) null);
    }

    public String L() {
        // Keeps the text before the first match of the split pattern; with no match, index 0 is
        // the whole string.
        return this.K().split(StringDecryptor.decrypt(""))[0];
    }

    public boolean M() {
        return this.b(StringDecryptor.decrypt(""), Boolean.FALSE);
    }

    public Boolean N() {
        // A key present in the response JSON decides, with false as its default; otherwise the
        // data JSON value is used, with a null default.
        if (this.a(StringDecryptor.decrypt(""))) {
            return this.b(StringDecryptor.decrypt(""), Boolean.FALSE);
        }
        return this.a(StringDecryptor.decrypt(""), (Boolean) null);
    }

    public Boolean O() {
        if (this.a(StringDecryptor.decrypt(""))) {
            return this.b(StringDecryptor.decrypt(""), Boolean.FALSE);
        }
        return this.a(StringDecryptor.decrypt(""), (Boolean) null);
    }

    public Boolean P() {
        if (this.a(StringDecryptor.decrypt(""))) {
            return this.b(StringDecryptor.decrypt(""), Boolean.FALSE);
        }
        return this.a(StringDecryptor.decrypt(""), (Boolean) null);
    }

    public boolean Q() {
        return this.b(StringDecryptor.decrypt(""), Boolean.TRUE);
    }

    public Bundle R() {
        Bundle bundle;
        // Only a JSONObject value becomes a bundle; any other type or a missing key gives an empty
        // bundle.
        if (this.b(StringDecryptor.decrypt("")) instanceof JSONObject) {
            bundle = JsonUtils.toBundle(this.a(StringDecryptor.decrypt(""), (JSONObject) null));
        } else {
            bundle = new Bundle();
        }
        // -1 leaves the flag unset, 2 follows the SDK mute setting, 0 means muted.
        int muteSetting = this.a();
        if (muteSetting != -1) {
            if (muteSetting == 2) {
                bundle.putBoolean(StringDecryptor.decrypt(""), this.b_3.p().isMuted());
            } else {
                // Any other value, such as 1, stores false.
                boolean muted = muteSetting == 0;
                bundle.putBoolean(StringDecryptor.decrypt(""), muted);
            }
        }
        return bundle;
    }

    public long S() {
        return this.b(StringDecryptor.decrypt(""), this.b_3.a(com.applovin.impl.sdk.c.a.l).longValue());
    }

    public long T() {
        // -1 stands for a missing value.
        return this.b(StringDecryptor.decrypt(""), -1L);
    }

    public long U() {
        return this.b(StringDecryptor.decrypt(""), 0L);
    }

    /**
     * Despite the a prefix, both float overloads read the response JSON under lock d.
     */
    public float a(String key, float defaultValue) {
        Object lock = this.d;
        synchronized (lock) {
            return JsonUtils.getFloat(this.c, key, defaultValue);
        }
    }

    @Nullable
    public Float a(String key, @Nullable Float defaultValue) {
        Object lock = this.d;
        synchronized (lock) {
            return JsonUtils.getFloat(this.c, key, defaultValue);
        }
    }

    public int a(String key, int defaultValue) {
        Object lock = this.e_4;
        synchronized (lock) {
            return JsonUtils.getInt(this.a_4, key, defaultValue);
        }
    }

    public long a(String key, long defaultValue) {
        Object lock = this.e_4;
        synchronized (lock) {
            return JsonUtils.getLong(this.a_4, key, defaultValue);
        }
    }

    public Boolean a(String key, Boolean defaultValue) {
        Object lock = this.e_4;
        synchronized (lock) {
            return JsonUtils.getBoolean(this.a_4, key, defaultValue);
        }
    }

    public String a(String key, String defaultValue) {
        Object lock = this.e_4;
        synchronized (lock) {
            return JsonUtils.getString(this.a_4, key, defaultValue);
        }
    }

    public JSONArray a(String key, JSONArray defaultValue) {
        Object lock = this.e_4;
        synchronized (lock) {
            return JsonUtils.getJSONArray(this.a_4, key, defaultValue);
        }
    }

    /**
     * Reads the response JSON, not the data JSON.
     */
    public JSONObject a(String key, JSONObject defaultValue) {
        Object lock = this.d;
        synchronized (lock) {
            return JsonUtils.getJSONObject(this.c, key, defaultValue);
        }
    }

    /**
     * Checks only the response JSON; the data JSON is not consulted.
     */
    public boolean a(String key) {
        Object lock = this.d;
        synchronized (lock) {
            return this.c.has(key);
        }
    }

    public int b(String key, int defaultValue) {
        Object lock = this.d;
        synchronized (lock) {
            return JsonUtils.getInt(this.c, key, defaultValue);
        }
    }

    public long b(String key, long defaultValue) {
        Object lock = this.d;
        synchronized (lock) {
            return JsonUtils.getLong(this.c, key, defaultValue);
        }
    }

    public Boolean b(String key, Boolean defaultValue) {
        Object lock = this.d;
        synchronized (lock) {
            return JsonUtils.getBoolean(this.c, key, defaultValue);
        }
    }

    public Object b(String key) {
        Object lock = this.d;
        synchronized (lock) {
            // opt returns the raw value, or null when the key is absent.
            return this.c.opt(key);
        }
    }

    public String b(String key, String defaultValue) {
        Object lock = this.d;
        synchronized (lock) {
            return JsonUtils.getString(this.c, key, defaultValue);
        }
    }

    public JSONArray b(String key, JSONArray defaultValue) {
        Object lock = this.d;
        synchronized (lock) {
            return JsonUtils.getJSONArray(this.c, key, defaultValue);
        }
    }

    public void c(String placement) {
        // Not under either lock; getPlacement() returns null until this is called.
        this.f = placement;
    }

    public void c(String key, long value) {
        Object lock = this.d;
        synchronized (lock) {
            // Writes into the response JSON under lock d, so a reader holding that lock sees
            // either the old or the new value.
            JsonUtils.putLong(this.c, key, value);
        }
    }

    public void c(String key, String value) {
        Object lock = this.d;
        synchronized (lock) {
            JsonUtils.putString(this.c, key, value);
        }
    }

    // Values from the data JSON first, then those from the response JSON.
    public List<String> d(String key) {
        if (key == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        List<String> dataValues = JsonUtils.optList(this.a(key, new JSONArray()), Collections.emptyList());
        List<String> responseValues = JsonUtils.optList(this.b(key, new JSONArray()), Collections.emptyList());
        int dataCount = dataValues.size();
        // Sized for both lists. For example, data [x] and response [y, z] give [x, y, z];
        // duplicates are kept.
        ArrayList merged = new ArrayList(responseValues.size() + dataCount);
        merged.addAll(dataValues);
        merged.addAll(responseValues);
        return merged;
    }

    public String e(String key) {
        // The response value wins when StringUtils accepts it as valid; otherwise the data value
        // is used, or "" if that is missing.
        String value = this.b(key, "");
        if (StringUtils.isValidString(value)) {
            return value;
        }
        return this.a(key, "");
    }

    public String getPlacement() {
        return this.f;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        String prefix = StringDecryptor.decrypt("");
        // Combines J(), K() and M() with fixed separators.
        stringBuilder.append(prefix).append(this.J()).append(StringDecryptor.decrypt("")).append(this.K()).append(StringDecryptor.decrypt("")).append(this.M()).append("");
        return stringBuilder.toString();
    }
}
