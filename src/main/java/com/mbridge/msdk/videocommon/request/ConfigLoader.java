/*
 * Fetches the global cache config and per-unit configs over HTTP GET through DeviceInfoRequest,
 * which adds device parameters to each call. Both requests send the app key and an MD5 of the key
 * joined with the secret. On success the response is stamped with the current time and saved. The
 * global config goes to KeyValueStore and ConfigManager.config, and a unit config goes through
 * ConfigManager.saveUnitConfig.
 */
package com.mbridge.msdk.videocommon.request;

import android.content.Context;
import android.text.TextUtils;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;
import com.mbridge.msdk.foundation.same.net.header2.JsonRequestCallback;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.foundation.storage.keyvalue.KeyValueStore;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.videocommon.cache2.CacheConfig;
import com.mbridge.msdk.videocommon.cache2.ConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Video SDK Config Loader.
 * 
 * Handles remote configuration loading for the video SDK.
 */
public class ConfigLoader {

    private static final String EMPTY = "";

    /**
     * Load CacheConfig and save it to the key-value store and memory.
     */
    public final void loadConfig(final Context context, final String appKey, String appSecret) {
        BaseRequest deviceInfoRequest = new DeviceInfoRequest(context);

        RequestParams requestParams = new RequestParams();
        requestParams.put(StringDecryptor.decrypt(""), appKey);
        // Sends an MD5 of appKey followed by appSecret in place of the secret itself.
        requestParams.put(StringDecryptor.decrypt(""), SameMD5.getMD5(appKey + appSecret));

        deviceInfoRequest.requestGet(1, HostManager.getInstance().currentFallbackUrl, requestParams, new JsonRequestCallback() {
            @Override
            public final void onSuccess(JSONObject json) {
                if (json != null) {
                    try {
                        // This stamp lets ConfigManager judge the age of the stored copy later.
                        json.put(StringDecryptor.decrypt(""), System.currentTimeMillis());
                        ConfigManager.getInstance();
                        String configJson = json.toString();
                        String storeKey = StringDecryptor.decrypt("") + appKey;
                        KeyValueStore.getInstance().put(storeKey, configJson);
                        // The object is parsed from the same text that was stored, so memory and
                        // storage match; from now on getConfig returns this object without reading
                        // storage.
                        ConfigManager.config = CacheConfig.parse(configJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public final void onFailure(String message) {
                // A failed fetch is only logged; getConfig keeps returning its fallback until a
                // later fetch succeeds.
                Logger2.d(getEmpty(), message);
            }
        });
    }

    /**
     * Load unit config and save it to the key-value store and memory.
     */
    public final void loadUnitConfig(final Context context, final String appKey, String appSecret, final String unitId, final UnitConfigCallback callback) {
        BaseRequest deviceInfoRequest = new DeviceInfoRequest(context);

        RequestParams requestParams = new RequestParams();
        requestParams.put(StringDecryptor.decrypt(""), appKey);
        requestParams.put(StringDecryptor.decrypt(""), SameMD5.getMD5(appKey + appSecret));
        // The unit id is wrapped in fixed pieces to form a single parameter value.
        requestParams.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + unitId + StringDecryptor.decrypt(""));

        ResponseListener jsonRequestCallback = new JsonRequestCallback() {
            @Override
            public final void onSuccess(JSONObject json) {
                // A null response or a JSONException reaches neither callback method.
                if (json != null) {
                    try {
                        // Only a response whose first item passes hasValidData is stamped and
                        // saved; any other response is reported through onLoadFailed.
                        if (ConfigManager.hasValidData(json.toString())) {
                            json.put(StringDecryptor.decrypt(""), System.currentTimeMillis());
                            // unitId here is the callback's own field, set before the request is sent
                            ConfigManager.getInstance().saveUnitConfig(appKey, unitId, json.toString());
                            if (callback != null) {
                                callback.onLoadSuccess(StringDecryptor.decrypt(""));
                            }
                        } else if (callback != null) {
                            callback.onLoadFailed(StringDecryptor.decrypt(""));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public final void onFailure(String message) {
                // An empty failure message is replaced by a fixed one before it reaches callback.
                if (!TextUtils.isEmpty(message)) {
                    if (callback != null) {
                        callback.onLoadFailed(message);
                    }
                } else if (callback != null) {
                    callback.onLoadFailed(StringDecryptor.decrypt(""));
                }
            }
        };
        jsonRequestCallback.unitId = unitId;
        deviceInfoRequest.requestGet(1, HostManager.getInstance().currentFallbackUrl, requestParams, jsonRequestCallback);
    }

    public static String getEmpty() {
        return EMPTY;
    }
}
