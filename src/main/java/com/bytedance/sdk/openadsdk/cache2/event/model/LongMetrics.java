/*
 * Holds a label with a start time, an end time and a duration that is set on its own. The duration
 * is stored as given and is not computed from the two times, and fillJson writes all four values
 * into a JSONObject.
 */
package com.bytedance.sdk.openadsdk.cache2.event.model;

import app.strings.StringDecryptor;
import org.json.JSONObject;

public class LongMetrics implements JsonSerializable {
    private String label;
    private long startTime;
    private long endTime;
    private long duration;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns on a null json. A thrown error is printed and the remaining puts are skipped, and a
     * null label leaves its key absent.
     */
    @Override
    public void fillJson(JSONObject json) {
        if (json == null) return;
        try {
            json.put(StringDecryptor.decrypt(""), label);
            json.put(StringDecryptor.decrypt(""), startTime);
            json.put(StringDecryptor.decrypt(""), endTime);
            json.put(StringDecryptor.decrypt(""), duration);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
