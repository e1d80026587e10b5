// Stand-in for the Pangle SDK's shared helpers (dimensions, network, JSON, template-cache state, flex sizing).
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.sdk.openadsdk.core.AppContext;

import java.io.Closeable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.express.text.FlexMeasurer.FlexItem;
import app.cache.model.CacheResponse;

public final class AppUtils {
    private static final String PREFS = "pangle_template_cache";
    private static final String PREFS_CONFIG = "pangle_net_config";

    /** The template list in force; persisted by {@link #commitCache()}. */
    public static volatile CacheResponse currentCache;
    private static volatile boolean cacheLoaded;

    private AppUtils() {
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    public static Context getAppContext() {
        return AppContext.getContext();
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Converts a pixel size to layout units (dp). */
    public static int fitToScreen(Context context, int px) {
        return pxToDp(context, px);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isTablet() {
        Context context = getContext();
        return context != null && (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isDebugMode() {
        return false;
    }

    public static float roundValue(float value) {
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean hasNetwork(Context context) {
        return context != null && isNetworkAvailable(context);
    }

    /** A GIF is handed on as raw bytes; anything else is decoded to a bitmap. */
    public static boolean isCached(byte[] data) {
        return data != null && data.length >= 4 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F' && data[3] == '8';
    }

    public static boolean needsDecoding(byte[] data) {
        return data != null && data.length > 0 && !isCached(data);
    }

    /** Deep merge: the template's values fill and override the main object's. */
    public static JSONObject mergeJson(JSONObject main, JSONObject template) {
        if (template == null) return main;
        if (main == null) return template;
        try {
            JSONObject result = new JSONObject(main.toString());
            Iterator<String> keys = template.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = template.get(key);
                Object old = result.opt(key);
                if (value instanceof JSONObject && old instanceof JSONObject) {
                    result.put(key, mergeJson((JSONObject) old, (JSONObject) value));
                } else {
                    result.put(key, value);
                }
            }
            return result;
        } catch (JSONException e) {
            return main;
        }
    }

    /**
     * Lines with a measured size (flexible) keep it while the total allows; the remaining space is
     * shared among the weighted lines in proportion to their weight. On overflow the measured lines
     * shrink in proportion, not below their minimum, and the weighted lines get nothing.
     */
    public static List<FlexItem> distributeSizes(float total, List<FlexItem> items) {
        List<FlexItem> out = new ArrayList<>();
        float fixed = 0f;
        float weight = 0f;
        for (FlexItem item : items) {
            FlexItem copy = (FlexItem) item.clone();
            out.add(copy);
            if (copy.flexible) fixed += copy.size;
            else weight += copy.size;
        }
        float remain = total - fixed;
        for (FlexItem item : out) {
            if (remain >= 0) {
                if (!item.flexible) item.size = weight > 0 ? remain * item.size / weight : 0f;
            } else if (item.flexible) {
                item.size = Math.max(item.minSize, item.size * total / fixed);
            } else {
                item.size = 0f;
            }
        }
        return out;
    }

    // ---- network config shared between processes ----

    public static void reportFetchResult(Context context, int kind, String config, int type) {
        if (context == null) return;
        context.getSharedPreferences(PREFS_CONFIG, Context.MODE_PRIVATE).edit()
                .putString(kind + "_" + type, config).apply();
    }

    public static String getConfigString(Context context, int kind, int type) {
        if (context == null) return null;
        return context.getSharedPreferences(PREFS_CONFIG, Context.MODE_PRIVATE).getString(kind + "_" + type, null);
    }

    // ---- template cache state ----

    public static boolean useInternalCache() {
        return true;
    }

    public static CacheResponse getCurrentCache() {
        if (!cacheLoaded) loadCache();
        return currentCache;
    }

    /** True when the given version differs from the version of the template list in force. */
    public static boolean shouldUpdate(String version) {
        CacheResponse current = getCurrentCache();
        return current == null || version == null || !version.equals(current.groupKey);
    }

    public static synchronized void loadCache() {
        cacheLoaded = true;
        Context context = getContext();
        if (context == null) return;
        String json = prefs(context).getString("current", null);
        if (json == null) return;
        try {
            JSONObject o = new JSONObject(json);
            CacheResponse r = new CacheResponse();
            r.uid = o.optString("uid");
            r.groupKey = o.optString("groupKey");
            r.cacheName = o.optString("cacheName");
            r.sourceUrl = o.optString("sourceUrl");
            JSONArray items = o.optJSONArray("entries");
            for (int i = 0; items != null && i < items.length(); i++) {
                CacheResponse.Item item = new CacheResponse.Item();
                item.key = items.getJSONObject(i).optString("key");
                item.text = items.getJSONObject(i).optString("text");
                item.type = items.getJSONObject(i).optInt("type");
                r.getEntries().add(item);
            }
            currentCache = r.isValid() ? r : null;
        } catch (JSONException e) {
            currentCache = null;
        }
    }

    /** Persists the template list in force. */
    public static synchronized void commitCache() {
        cacheLoaded = true;
        Context context = getContext();
        if (context == null) return;
        CacheResponse r = currentCache;
        if (r == null) {
            prefs(context).edit().remove("current").apply();
            return;
        }
        try {
            JSONObject o = new JSONObject();
            o.put("uid", r.uid).put("groupKey", r.groupKey).put("cacheName", r.cacheName).put("sourceUrl", r.sourceUrl);
            JSONArray items = new JSONArray();
            for (CacheResponse.Item item : r.getEntries()) {
                items.put(new JSONObject().put("key", item.key).put("text", item.text).put("type", item.type));
            }
            o.put("entries", items);
            prefs(context).edit().putString("current", o.toString()).apply();
        } catch (JSONException ignored) {
        }
    }

    /** The cached files failed verification: the template list is dropped so the next sync fetches it again. */
    public static synchronized void commitVerified() {
        currentCache = null;
        commitCache();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
