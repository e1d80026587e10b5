// Stand-in for the Mintegral SDK's stored reward report: its text, kind, URL, type and time.
package com.mbridge.msdk.foundation.entity;

public class CacheRecord {
    private String data;
    private String key;
    private String url;
    private int type;
    private long time;

    public void setData(String data) {
        this.data = data;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
