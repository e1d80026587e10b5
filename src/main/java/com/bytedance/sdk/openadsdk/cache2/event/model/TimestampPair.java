/*
 * Keeps two timestamps, each set through its own setter, and copies them into a JSONObject when
 * fillJson is called, without checking their order.
 */
package com.bytedance.sdk.openadsdk.cache2.event.model;

import app.strings.StringDecryptor;
import org.json.JSONObject;

public class TimestampPair implements JsonSerializable {
    private long startTime;
    private long endTime;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Nothing happens for a null json, and any exception is caught and printed.
     */
    @Override
    public void fillJson(JSONObject json) {
        if (json == null) return;
        try {
            json.put(StringDecryptor.decrypt(""), startTime);
            json.put(StringDecryptor.decrypt(""), endTime);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
