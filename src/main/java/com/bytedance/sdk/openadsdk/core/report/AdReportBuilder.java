/*
 * Builds the JSON report string for an ad load. buildFromEvent unpacks a LoadRequest into
 * buildReportJson. That method first nests a settings-derived object inside the caller's extras,
 * then adds the extras, an AppIdsJson of the app, slot and session IDs, and a DeviceInfoJson, each
 * under a key from StringDecryptor. buildDeviceInfo reads rule values from
 * AppContext.getSettings(), keyed by a count parsed from the slot ID. Exceptions are swallowed, so
 * a partial report is returned rather than an error.
 */
package com.bytedance.sdk.openadsdk.core.report;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.report.json.AppIdsJson;
import com.bytedance.sdk.openadsdk.core.report.json.DeviceInfoJson;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;

import ad.request.LoadRequest;
import app.strings.StringDecryptor;

import org.json.JSONObject;

public class AdReportBuilder {

    /**
     * Passes each field through unchanged; a null event throws NullPointerException here, outside
     * any try block.
     */
    public static String buildFromEvent(LoadRequest event) {
        return buildReportJson(
                event.extras,
                event.appId,
                event.sessionId,
                event.slotId,
                event.enabled,
                event.level
        );
    }

    public static String buildReportJson(JSONObject extrasJson,
                                         String appId,
                                         String sessionId,
                                         String slotId,
                                         boolean enabled,
                                         int level) {
        JSONObject reportJson = new JSONObject();

        // A single try covers every put, so an exception at any step leaves reportJson with only
        // the entries added before it, and its string is still returned.
        try {
            // With null extras no settings object is built, and putting null under the extras key
            // removes that key, so the report has no extras entry.
            if (extrasJson != null) {
                StringDecryptor.decrypt("");
                // Mutates the caller's extras object in place, so the caller sees the added entry
                // afterwards.
                extrasJson.put(
                        StringDecryptor.decrypt(""),
                        buildDeviceInfo(slotId, enabled, level)
                );
            }

            StringDecryptor.decrypt("");
            String extrasFieldKey = StringDecryptor.decrypt("");
            reportJson.put(extrasFieldKey, extrasJson);

            String appIdsFieldKey = StringDecryptor.decrypt("");
            AppIdsJson appIdsJson = new AppIdsJson(appId, slotId, sessionId);
            StringDecryptor.decrypt("");
            reportJson.put(appIdsFieldKey, appIdsJson.toJson());

            String deviceInfoFieldKey = StringDecryptor.decrypt("");
            DeviceInfoJson deviceInfoJson = new DeviceInfoJson();
            StringDecryptor.decrypt("");
            reportJson.put(deviceInfoFieldKey, deviceInfoJson.toJson());

        } catch (Exception ignored) {
        }

        return reportJson.toString();
    }

    private static JSONObject buildDeviceInfo(String slotId, boolean enabled, int level) {
        JSONObject deviceInfo = new JSONObject();
        if (AppContext.getSettings() != null) {
            try {
                int count = DeviceInfoUtils.parseCountField(slotId);
                String levelKey = StringDecryptor.decrypt("");

                // The same rule key is looked up twice; for example, count 3 gives key "3".
                int dataLevel = AppContext.getSettings().getRule(String.valueOf(count)).selectMode;
                // True only when enabledFlag is exactly 1; 0, 2 or any other value gives false.
                boolean dataEnabled = AppContext.getSettings().getRule(String.valueOf(count)).enabledFlag == 1;

                deviceInfo.put(StringDecryptor.decrypt(""), AppContext.getSettings().getPriorityByType(count));
                deviceInfo.put(levelKey, dataLevel);
                deviceInfo.put(StringDecryptor.decrypt(""), dataEnabled);
                // The caller-supplied enabled and level are stored next to the settings-derived
                // values, unchanged.
                deviceInfo.put(StringDecryptor.decrypt(""), enabled);
                deviceInfo.put(StringDecryptor.decrypt(""), level);

            } catch (Exception ignored) {
            }
        }
        return deviceInfo;
    }
}
