/*
 * Holds one ad entry's name, URL, type, ratio, priority and limit, and serializes them into a
 * JSONObject whose keys come from StringDecryptor. The ratio and limit setters turn out-of-range
 * input into -1, which is also the value those fields start with, so -1 in the output means the
 * field was either never set or rejected.
 */
package com.bytedance.sdk.openadsdk.core.request;

import org.json.JSONObject;

import app.log2.Logger2;
import app.strings.StringDecryptor;

public class AdMetaInfo {
    private String name = "";
    private String url = "";
    private String type = "";
    private double ratio = -1.0d;
    private int priority;
    /**
     * These bounds are inclusive and compared as doubles: setRatio(1.0) and setRatio(5.0) are
     * kept, while setRatio(0.5) or setRatio(5.5) store -1.
     */
    private static int minRatio = 1;
    private static int maxRatio = 5;
    private int limit = -1;

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    public String getType() {
        return this.type;
    }

    public double getRatio() {
        return this.ratio;
    }

    public int getLimit() {
        return this.limit;
    }

    public int getPriority() {
        return this.priority;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // A failing put is logged and the partly filled object is still returned, so callers can
        // get fewer than six keys.
        try {
            json.put(StringDecryptor.decrypt(""), getUrl());
            json.put(StringDecryptor.decrypt(""), getPriority());
            json.put(StringDecryptor.decrypt(""), getLimit());
            json.put(StringDecryptor.decrypt(""), getName());
            json.put(StringDecryptor.decrypt(""), getType());
            json.put(StringDecryptor.decrypt(""), getRatio());
        } catch (Exception e) {
            Logger2.errorMessage(e.toString());
        }
        return json;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    // Values outside [minRatio, maxRatio] are stored as -1.
    public void setRatio(double ratio) {
        if (ratio < minRatio || ratio > maxRatio) {
            this.ratio = -1.0d;
        } else {
            this.ratio = ratio;
        }
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    // Non-positive limits are stored as -1.
    public void setLimit(int limit) {
        if (limit <= 0) {
            this.limit = -1;
        } else {
            this.limit = limit;
        }
    }
}
