/*
 * Holds a label and a duration, both fixed at construction, which fillJson writes into a supplied
 * JSONObject.
 */
package com.bytedance.sdk.openadsdk.cache2.event.model;

import app.strings.StringDecryptor;
import org.json.JSONObject;

public class LabeledDuration implements JsonSerializable {
    private String label;
    private long duration;

    public LabeledDuration(String label, long duration) {
        this.label = label;
        this.duration = duration;
    }

    /**
     * A null label produces no entry under its key, because org.json removes keys put with null.
     * Errors are printed, not thrown.
     */
    @Override
    public void fillJson(JSONObject json) {
        if (json == null) return;
        try {
            json.put(StringDecryptor.decrypt(""), label);
            json.put(StringDecryptor.decrypt(""), duration);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
