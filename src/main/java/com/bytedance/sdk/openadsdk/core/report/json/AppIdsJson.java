/*
 * Holds an app ID, slot ID and session ID and turns them into a JSONObject, leaving out any that
 * is null or empty, so three empty values give an empty object.
 */
package com.bytedance.sdk.openadsdk.core.report.json;

import android.text.TextUtils;

import app.strings.StringDecryptor;

import org.json.JSONObject;

public class AppIdsJson {
    private String appId;
    private String slotId;
    private String sessionId;

    public AppIdsJson(String appId, String slotId, String sessionId) {
        this.appId = appId;
        this.slotId = slotId;
        this.sessionId = sessionId;
    }

    /**
     * Each field is checked on its own; an exception stops filling and returns what was put so
     * far.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(appId)) {
                String fieldName = StringDecryptor.decrypt("");
                json.put(fieldName, appId);
            }
            if (!TextUtils.isEmpty(slotId)) {
                String fieldName = StringDecryptor.decrypt("");
                json.put(fieldName, slotId);
            }
            if (!TextUtils.isEmpty(sessionId)) {
                String fieldName = StringDecryptor.decrypt("");
                json.put(fieldName, sessionId);
            }
        } catch (Exception ignored) {
        }
        return json;
    }
}
