/*
 * Holds the current FetchConfig for one host type and replaces it from two JSON sources: a string
 * cached in SharedPreferences (loadFromPrefs) and a string returned by AppUtils.getConfigString
 * (fetchConfig). Both paths pass the parsed JSONObject to parseConfig, which builds a fresh
 * FetchConfig over the defaults and returns null on any error. Callers swap in the result only
 * when it is non-null, so a bad payload leaves the previous config in place. Each outcome is
 * written to NetLog.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.strings.StringDecryptor;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigStore {
    /**
     * Index passed to HostStateManager.getHostState in loadFromPrefs and to
     * AppUtils.getConfigString in fetchConfig, selecting whose settings are read.
     */
    public int type;
    public Context context;
    /**
     * Only loadFromPrefs checks this flag; fetchConfig runs regardless of it.
     */
    public boolean enabled = true;
    /**
     * Replaced only by a non-null parseConfig result; this class never sets it to null.
     */
    public FetchConfig config;
    public static final Object lock = new Object();

    // Each character is XOR-ed with its index.
    public static String xorString(String input) {
        // Example: "ab" becomes "ac", since 'a' XOR 0 is unchanged and 'b' (0x62) XOR 1 is 0x63;
        // running the result through again restores the input, because XOR with the same index
        // undoes itself.
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ i);
        }
        return new String(chars);
    }

    public ConfigStore(Context context, boolean enabled, int type) {
        this.context = context;
        this.enabled = enabled;
        this.type = type;
        // Starting from defaults lets getConfig callers read values before any JSON has been
        // loaded.
        this.config = new FetchConfig();
    }

    public void loadFromPrefs() {
        if (!this.enabled) {
            return;
        }

        // The preferences file name comes from the host state for this type, so each type reads
        // its own cached copy.
        SharedPreferences prefs = this.context.getSharedPreferences(HostStateManager.getInstance().getHostState(this.type).getPrefsName(), Context.MODE_PRIVATE);
        String cached = prefs.getString(StringDecryptor.decrypt(""), null);
        // A missing or empty cached string skips parsing and only logs.
        if (!TextUtils.isEmpty(cached)) {
            try {
                // A JSONException from a malformed cache is caught below, so the current config is
                // kept.
                FetchConfig parsed = this.parseConfig(new JSONObject(cached));
                if (parsed != null) {
                    this.config = parsed;
                }

                StringDecryptor.decrypt("");
                StringBuilder sb = new StringBuilder();
                StringDecryptor.decrypt("");
                sb.append(StringDecryptor.decrypt(""));
                if (parsed == null) {
                    sb.append(StringDecryptor.decrypt(""));
                } else {
                    sb.append(parsed.toString());
                }
                com.bytedance.sdk.component.e.d.NetLog.debug(StringDecryptor.decrypt(""), sb.toString());
            } catch (Throwable e) {
                e.printStackTrace();
                StringDecryptor.decrypt("");
                String prefix = StringDecryptor.decrypt("");
                String message = e.getMessage();
                com.bytedance.sdk.component.e.d.NetLog.debug(StringDecryptor.decrypt(""), prefix + message);
            }
        } else {
            com.bytedance.sdk.component.e.d.NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
    }

    /**
     * Builds a new FetchConfig, so any field whose key is absent keeps the default FetchConfig
     * gives it; returns null rather than a partial object if any read throws.
     */
    public final FetchConfig parseConfig(JSONObject json) {
        try {
            FetchConfig result = new FetchConfig();
            if (json.has(StringDecryptor.decrypt(""))) {
                // Flags are stored as integers: 0 gives false, and any other value, such as 1 or
                // 2, gives true. getInt throws on a non-numeric value, which makes the whole parse
                // return null.
                boolean z = json.getInt(StringDecryptor.decrypt("")) == 0 ? false : true;
                result.debug = z;
            }

            StringDecryptor.decrypt("");
            if (json.has(StringDecryptor.decrypt(""))) {
                result.enabled = json.getInt(StringDecryptor.decrypt("")) == 0 ? false : true;
            }

            StringDecryptor.decrypt("");
            if (json.has(StringDecryptor.decrypt(""))) {
                JSONArray array = json.getJSONArray(StringDecryptor.decrypt(""));
                HashMap<String, Integer> intMap = new HashMap<>();
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        String item = array.getString(i);
                        // Empty entries are skipped and repeated entries collapse to one key;
                        // every value is 0, so the map serves as a set of names.
                        if (!TextUtils.isEmpty(item)) {
                            intMap.put(item, Integer.valueOf(0));
                        }
                    }
                }

                result.intParams = intMap;
            } else {
                // An absent key gives null, whereas a present but empty array gives an empty map,
                // so callers can tell the two cases apart.
                result.intParams = null;
            }

            StringDecryptor.decrypt("");
            if (json.has(StringDecryptor.decrypt(""))) {
                JSONObject object = json.getJSONObject(StringDecryptor.decrypt(""));
                HashMap<String, String> stringMap = new HashMap<>();
                if (object.length() > 0) {
                    Iterator<String> keys = object.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = object.getString(key);
                        // Pairs with an empty key or an empty value are dropped.
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            stringMap.put(key, value);
                        }
                    }
                }

                result.stringParams = stringMap;
            } else {
                result.stringParams = null;
            }

            StringDecryptor.decrypt("");
            // optInt falls back to the current default when the key is missing or cannot be read
            // as an int, so these fields never make the parse fail.
            result.retryCount = json.optInt(StringDecryptor.decrypt(""), result.retryCount);
            StringDecryptor.decrypt("");
            result.batchSize = json.optInt(StringDecryptor.decrypt(""), result.batchSize);
            StringDecryptor.decrypt("");
            result.threadCount = json.optInt(StringDecryptor.decrypt(""), result.threadCount);
            StringDecryptor.decrypt("");
            result.timeoutSeconds = json.optInt(StringDecryptor.decrypt(""), result.timeoutSeconds);
            StringDecryptor.decrypt("");
            result.pollInterval = json.optInt(StringDecryptor.decrypt(""), result.pollInterval);
            StringDecryptor.decrypt("");
            result.maxSize = json.optInt(StringDecryptor.decrypt(""), result.maxSize);
            StringDecryptor.decrypt("");
            result.cacheTtl = json.optInt(StringDecryptor.decrypt(""), result.cacheTtl);
            StringDecryptor.decrypt("");
            result.cacheTimeout = json.optInt(StringDecryptor.decrypt(""), result.cacheTimeout);
            StringDecryptor.decrypt("");
            result.suffix = json.optString(StringDecryptor.decrypt(""), result.suffix);
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Unlike loadFromPrefs, this ignores the enabled flag and writes nothing back to preferences.
     */
    public void fetchConfig() {
        try {
            String response = AppUtils.getConfigString(this.context, 1, this.type);
            if (!TextUtils.isEmpty(response)) {
                FetchConfig parsed = this.parseConfig(new JSONObject(response));
                StringDecryptor.decrypt("");
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecryptor.decrypt(""));
                if (parsed == null) {
                    sb.append(StringDecryptor.decrypt(""));
                } else {
                    sb.append(parsed.toString());
                }

                com.bytedance.sdk.component.e.d.NetLog.debug(StringDecryptor.decrypt(""), sb.toString());
                // The config is swapped only after logging, and only for a successful parse.
                if (parsed != null) {
                    this.config = parsed;
                }
            } else {
                com.bytedance.sdk.component.e.d.NetLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        } catch (Throwable e) {
            StringDecryptor.decrypt("");
            String prefix = StringDecryptor.decrypt("");
            String message = e.getMessage();
            com.bytedance.sdk.component.e.d.NetLog.debug(StringDecryptor.decrypt(""), prefix + message);
        }
    }
}
