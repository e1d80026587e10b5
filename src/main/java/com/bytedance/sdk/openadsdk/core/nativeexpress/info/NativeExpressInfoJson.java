/*
 * Builds the JSON descriptions of an ad that native express rendering uses. buildExpressInfo puts
 * together a size object, the nested ad-info object from buildAdInfo, a download URL and an app
 * id. The download URL passes through a static field shared by all calls. That field is cleared or
 * overwritten on every call, then filled from the app info or, failing that, from a disk-cache
 * entry keyed by package name. Both builders return null if any step throws.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.info;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.request.ConfigKeysI;

import app.cache.disk.CacheUtils;

import app.strings.StringDecryptor;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeExpressInfoJson {

    /**
     * Shared static state: buildExpressInfo either clears it or overwrites it before writing it
     * out, so one call's URL never leaks into a later call.
     */
    private static String downloadUrl = "";

    /**
     * Null info, or an empty or null package name or download URL, makes the source invalid.
     */
    public static boolean isValidSource(AdRequestInfo.AppInfo source) {
        return source != null && !TextUtils.isEmpty(source.getPackageName()) && !TextUtils.isEmpty(source.getDownloadUrl());
    }

    /**
     * adModel must not be null because getAppInfo is called on it without a check; width and
     * height go into a nested size object.
     */
    public static JSONObject buildExpressInfo(float width, float height, boolean fullScreen, @NonNull AdRequestInfo adModel) {
        JSONObject jsonObject = new JSONObject();
        try {
            // For a valid source the download URL is overwritten further down, so the clear is
            // needed only for invalid or missing app info.
            if (!isValidSource(adModel.getAppInfo())) {
                downloadUrl = "";
            }
            jsonObject.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            JSONObject imgSize = new JSONObject();
            imgSize.put(StringDecryptor.decrypt(""), width);
            imgSize.put(StringDecryptor.decrypt(""), height);
            // The full-screen key is added only when the flag is true, so consumers see the key
            // missing rather than false.
            if (fullScreen) {
                imgSize.put(StringDecryptor.decrypt(""), true);
            }
            jsonObject.put(StringDecryptor.decrypt(""), imgSize);
            jsonObject.put(StringDecryptor.decrypt(""), buildAdInfo(false, adModel));
            String appDownloadUrl = null;
            String appId = null;
            if (adModel.getAppInfo() != null) {
                appDownloadUrl = adModel.getAppInfo().getDownloadUrl();
                appId = adModel.getAppInfo().getAppId();
            }
            // The app info's own download URL wins; the cache entry for the package name is a
            // fallback, and with neither the field stays cleared.
            if (!TextUtils.isEmpty(appDownloadUrl)) {
                downloadUrl = appDownloadUrl;
            } else if (adModel.getAppInfo() != null && CacheUtils.getEntry(adModel.getAppInfo().getPackageName()) != null) {
                downloadUrl = CacheUtils.getEntry(adModel.getAppInfo().getPackageName()).url;
            }
            jsonObject.put(StringDecryptor.decrypt(""), downloadUrl);
            // A null appId, as when app info is missing, makes org.json drop the key instead of
            // storing a null.
            jsonObject.put(StringDecryptor.decrypt(""), appId);
            return jsonObject;
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Optional parts (icon URL, agent fields, video cover, app key) are written only when their
     * source object is non-null; the images array is always written, even when empty.
     */
    public static JSONObject buildAdInfo(boolean compact, @NonNull AdRequestInfo adModel) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecryptor.decrypt(""), adModel.getTitle());
            if (adModel.getIcon() != null) {
                jsonObject.put(StringDecryptor.decrypt(""), adModel.getIcon().getUrl());
            }
            JSONArray array = new JSONArray();
            if (adModel.getImages() != null) {
                for (int i = 0; i < adModel.getImages().size(); i++) {
                    ConfigKeysI ecpm = adModel.getImages().get(i);
                    // Each image becomes an object holding height, width and URL, in list order.
                    JSONObject img = new JSONObject();
                    img.put(StringDecryptor.decrypt(""), ecpm.getHeight());
                    img.put(StringDecryptor.decrypt(""), ecpm.getWidth());
                    img.put(StringDecryptor.decrypt(""), ecpm.getUrl());
                    array.put(img);
                }
            }
            jsonObject.put(StringDecryptor.decrypt(""), array);
            jsonObject.put(StringDecryptor.decrypt(""), adModel.getDescription());
            jsonObject.put(StringDecryptor.decrypt(""), adModel.getSource());
            jsonObject.put(StringDecryptor.decrypt(""), adModel.getInteractionType());
            // isAvailable returns true for every model, so this flag is always true.
            jsonObject.put(StringDecryptor.decrypt(""), isAvailable(adModel));
            jsonObject.put(StringDecryptor.decrypt(""), adModel.getButtonText());
            jsonObject.put(StringDecryptor.decrypt(""), adModel.getRating());
            jsonObject.put(StringDecryptor.decrypt(""), adModel.getDownloadInfo());
            if (adModel.getAgentInfo() != null) {
                jsonObject.put(StringDecryptor.decrypt(""), adModel.getAgentInfo().getName());
                jsonObject.put(StringDecryptor.decrypt(""), adModel.getAgentInfo().getDeveloper());
                jsonObject.put(StringDecryptor.decrypt(""), adModel.getAgentInfo().getVersion());
                jsonObject.put(StringDecryptor.decrypt(""), adModel.getAgentInfo().getPermissions());
            }
            if (adModel.getVideo() != null) {
                jsonObject.put(StringDecryptor.decrypt(""), adModel.getVideo().getCoverUrl());
            }
            if (adModel.getAppInfo() != null) {
                String appKey = adModel.getAppInfo().getAppKey();
                jsonObject.put(StringDecryptor.decrypt(""), appKey);
            }
            return jsonObject;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Scans the image list for the first item whose URL equals key and returns that item's extra
     * value. It returns null for a null model, a null or empty list, or no match. TextUtils.equals
     * treats two nulls as equal, so a null key matches an item whose URL is null.
     */
    public static String getExtraValue(AdRequestInfo adModel, String key) {
        if (adModel == null) {
            return null;
        }
        List<ConfigKeysI> extra = adModel.getImages();
        if (extra != null && extra.size() > 0) {
            for (ConfigKeysI item : extra) {
                if (item != null && TextUtils.equals(key, item.getUrl())) {
                    return item.getExtra();
                }
            }
        }
        return null;
    }

    /**
     * The model argument is not consulted.
     */
    public static boolean isAvailable(AdRequestInfo adModel) {
        return true;
    }
}
