// Stand-in for the Mintegral SDK's report kept for a later send: its text, kind, target URL, time and state.
package com.mbridge.msdk.foundation.entity;

public class ReportRecord {
    private String content;
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(String content) {
        this.content = content;
    }

    public void setKey(String key) {
    }

    public void setType(String key) {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTimestamp(long timestamp) {
    }

    public void setTime(long timestamp) {
    }

    public void setState(int state) {
    }
}
