// Stand-in for the Mintegral SDK's notice lookup result: whether a notice id is held and which.
package com.mbridge.msdk.foundation.entity;

public class CacheResult {
    private int status;
    private String value;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getValue() {
        return value;
    }

    public void setNoticeId(String value) {
        this.value = value;
    }
}
