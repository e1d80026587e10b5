// Stand-in for the Mintegral SDK's stored reward report: its text, kind, URL, type and time.
package com.mbridge.msdk.foundation.entity;

public class CacheRecord {

    public void setData(String data) {
    }

    public void setKey(String key) {
    }

    public void setUrl(String url) {
    }

    public void setType(int type) {
    }

    public void setTime(long time) {
    }
}
