// Stand-in for the Pangle SDK's tracking URL record with its remaining tries.
package com.bytedance.sdk.openadsdk.report2;

public class ReportRecord {
    private final String id;
    private final String url;
    private int retryCount;

    public ReportRecord(String id, String url, int retryCount) {
        this.id = id;
        this.url = url;
        this.retryCount = retryCount;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
