/*
 * Carries one event record made of a name, start and end times, a level, a detail and a source.
 * The setters fill it, and fillJson writes it field by field into a JSONObject the caller
 * supplies.
 */
package com.bytedance.sdk.openadsdk.cache2.event.model;

import app.strings.StringDecryptor;
import org.json.JSONObject;

public class DetailedEvent implements JsonSerializable {
    /**
     * 事件名。
     **/
    private String name;
    /**
     * 开始时间。
     **/
    private long startTime;
    /**
     * 结束时间。
     **/
    private long endTime;
    /**
     * 级别。
     **/
    private int level;
    /**
     * 事件详细信息。
     **/
    private String detail;
    /**
     * 事件来源。
     **/
    private String source;


    public void setName(String name) {
        this.name = name;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Keys come from StringDecryptor.decrypt in the fixed order shown. A null json returns at
     * once, and a failure on any put is printed and stops the remaining puts, so earlier entries
     * remain.
     */
    @Override
    public void fillJson(JSONObject json) {
        if (json == null) return;
        try {
            // In org.json, putting a null value removes the key instead of storing it, so an unset
            // name, detail or source leaves no entry.
            json.put(StringDecryptor.decrypt(""), name);
            json.put(StringDecryptor.decrypt(""), startTime);
            json.put(StringDecryptor.decrypt(""), endTime);
            json.put(StringDecryptor.decrypt(""), level);
            json.put(StringDecryptor.decrypt(""), detail);
            json.put(StringDecryptor.decrypt(""), source);

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
