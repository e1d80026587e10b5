/*
 * Gathers start and end times plus buffer and seek counts, kept private so only the setters change
 * them. fillJson writes them into the caller's JSONObject in that order.
 */
package com.bytedance.sdk.openadsdk.cache2.event.model;

import app.strings.StringDecryptor;
import org.json.JSONObject;

public class WatchStats implements JsonSerializable {
    private long startTime;
    private long endTime;
    private int bufferCount;
    private int seekCount;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setBufferCount(int bufferCount) {
        this.bufferCount = bufferCount;
    }

    public void setSeekCount(int seekCount) {
        this.seekCount = seekCount;
    }

    /**
     * Ignores a null json. Exceptions are printed rather than thrown, and any puts made before a
     * failure stay in json.
     */
    @Override
    public void fillJson(JSONObject json) {
        if (json == null) return;
        try {
            json.put(StringDecryptor.decrypt(""), startTime);
            json.put(StringDecryptor.decrypt(""), endTime);
            json.put(StringDecryptor.decrypt(""), bufferCount);
            json.put(StringDecryptor.decrypt(""), seekCount);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
