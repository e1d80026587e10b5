/*
 * Builds a JSONObject of app and device values read from AppInfo, each under a field name passed
 * through ConfigFetcher.decodeString. It also adds an array of three more decoded names. A new
 * object is built on every toJson call and nothing is kept between calls.
 */
package com.bytedance.sdk.openadsdk.core.report.json;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.request.AdUtils;
import com.bytedance.sdk.openadsdk.info.AppInfo;

import app.config.ConfigFetcher;
import app.strings.StringDecryptor;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceInfoJson {

    /**
     * Decodes the three names again on each call and returns a fixed-size list from Arrays.asList.
     */
    private List<String> getKeyNames() {
        return Arrays.asList(
                ConfigFetcher.decodeString(StringDecryptor.decrypt("")),
                ConfigFetcher.decodeString(StringDecryptor.decrypt("")),
                ConfigFetcher.decodeString(StringDecryptor.decrypt(""))
        );
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        List<String> keys = getKeyNames();
        // Filled before the try, so an exception from getKeyNames leaves toJson, while any later
        // failure returns only the entries added up to that point.
        JSONArray keysArray = new JSONArray();
        for (String key : keys) {
            keysArray.put(key);
        }

        try {
            String pkKey = ConfigFetcher.decodeString(StringDecryptor.decrypt(""));
            json.put(pkKey, AppInfo.getPrimaryKey());

            String stKey = ConfigFetcher.decodeString(StringDecryptor.decrypt(""));
            json.put(stKey, AppInfo.getSettingsToken());

            String skKey = ConfigFetcher.decodeString(StringDecryptor.decrypt(""));
            json.put(skKey, AppInfo.getSecondaryKey());

            String tkKey = ConfigFetcher.decodeString(StringDecryptor.decrypt(""));
            json.put(tkKey, AppInfo.getTertiaryKey());

            String riKey = ConfigFetcher.decodeString(StringDecryptor.decrypt(""));
            json.put(riKey, AppInfo.getRuntimeInfo());

            String dhKey = ConfigFetcher.decodeString(StringDecryptor.decrypt(""));
            json.put(dhKey, AppInfo.getDeviceHash());

            String kaKey = ConfigFetcher.decodeString(StringDecryptor.decrypt(""));
            json.put(kaKey, keysArray);

            // Unlike the other keys, this name comes from AdUtils.getKeyName, and its value needs
            // the application Context from AppContext.
            String app1Key = AdUtils.getKeyName(StringDecryptor.decrypt(""));
            json.put(app1Key, AppInfo.getContextInfo(AppContext.getContext()));

        } catch (Exception ignored) {
        }
        return json;
    }
}
