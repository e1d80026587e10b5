/*
 * Tracks start and end times with buffer and seek counts in public fields that the setters also
 * assign. fillJson writes all four into a given JSONObject under keys from
 * StringDecryptor.decrypt.
 */
package com.bytedance.sdk.openadsdk.cache2.event.model;

import app.strings.StringDecryptor;
import org.json.JSONObject;

public class ViewStats implements JsonSerializable {
    public long startTime;
    public long endTime;
    public int bufferCount;
    public int seekCount = 0;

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
     * A null json is ignored. A thrown error is printed and the remaining puts are skipped, so
     * json may hold only some of the four entries.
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
