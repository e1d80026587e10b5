/*
 * Records a start time, an end time and a count, all zero by default, and fillJson writes the
 * three into a supplied JSONObject.
 */
package com.bytedance.sdk.openadsdk.cache2.event.model;

import app.strings.StringDecryptor;
import org.json.JSONObject;

public class TimedCount implements JsonSerializable {
    private long startTime;
    private long endTime;
    private int count;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * A null json returns at once. A failing put is printed and stops the remaining puts, and the
     * error never reaches the caller.
     */
    @Override
    public void fillJson(JSONObject json) {
        if (json == null) return;
        try {
            json.put(StringDecryptor.decrypt(""), startTime);
            json.put(StringDecryptor.decrypt(""), endTime);
            json.put(StringDecryptor.decrypt(""), count);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
