/*
 * Lets the next uploader fill the JSON first, then writes the current wall-clock milliseconds
 * under one key, replacing any value the chain already put there.
 */
package com.bytedance.sdk.openadsdk.c.timing;

import app.strings.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 先交给下一个处理器填充，再写入当前时间戳
 */
public class TimestampingReporter implements EventUploader {

    public EventUploader next;

    @Override
    public void appendTimestamp(JSONObject json) throws JSONException {
        EventUploader next = this.next;
        if (next != null) {
            next.appendTimestamp(json);
        }
        json.put(StringDecryptor.decrypt(""), System.currentTimeMillis());
    }
}
