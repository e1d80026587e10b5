// Stand-in for the Mintegral SDK's banner unit state: its session and how many ads it has asked for so far.
package com.mbridge.msdk.mbbanner.common.request;

public class BannerUnit {
    private String sessionId;
    private int requestCount;
    private final int maxCount;

    public BannerUnit(String unitId, String sessionId, int requestCount, int maxCount) {
        this.sessionId = sessionId;
        this.requestCount = requestCount;
        this.maxCount = maxCount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public int getMaxCount() {
        return maxCount;
    }
}
