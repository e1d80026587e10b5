// Stand-in for AppLovin's stats of a video's download: bytes sent and received, attempts, failures, whether
// it completed.
package com.applovin.impl.sdk.stats;

public class RequestStats {
    private long bytesSent;
    private long bytesReceived;
    private long attempts;
    private long failures;
    private boolean completed;

    public synchronized long getBytesSent() {
        return bytesSent;
    }

    public synchronized long getBytesReceived() {
        return bytesReceived;
    }

    public synchronized long getAttempts() {
        return attempts;
    }

    public synchronized long getFailures() {
        return failures;
    }

    public synchronized boolean isCompleted() {
        return completed;
    }
}
