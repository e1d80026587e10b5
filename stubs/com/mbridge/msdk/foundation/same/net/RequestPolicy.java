// Stand-in for the Mintegral SDK's request policy: the time limits and the retry budget of a request.
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.error.NetworkError;

public abstract class RequestPolicy implements RetryPolicy {
    private final int timeoutMs;
    private final int maxRetries;
    private int retries;

    protected RequestPolicy(int timeoutMs, int maxRetries) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
    }

    public int getTimeout() {
        return timeoutMs;
    }

    @Override
    public int getMaxRetryCount() {
        return maxRetries;
    }

    @Override
    public int getCurrentRetryCount() {
        return retries;
    }

    @Override
    public boolean retry(NetworkError error) {
        retries++;
        return retries <= maxRetries;
    }
}
