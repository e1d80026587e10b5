// Stand-in for the Mintegral SDK's request callback; subclasses pick the events they need.
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.error.NetworkError;

public abstract class ResponseListener<T> {
    public String unitId;
    public String placementId;
    public String bidToken;
    public int adType;
    protected long startTime;

    public void onStart() {
        startTime = System.currentTimeMillis();
    }

    public void onResponse(NetworkResponse<T> response) {
    }

    public void onError(NetworkError error) {
    }

    public void onProgress(long total, long current) {
    }

    public void onCancel() {
    }

    public void setResponseTime(long time) {
    }

    public void setResultCount(int count) {
    }

    public void setPlacementFlag(int flag) {
    }
}
