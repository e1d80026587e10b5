// Stand-in for the Mintegral SDK's delivery of request progress, cancel and retry events.
package com.mbridge.msdk.foundation.same.net;

public interface ProgressListener {
    void onProgress(Request2<?> request, long total, long current);

    void onComplete(Request2<?> request);

    void onCancel(Request2<?> request);

    void onRetry(Request2<?> request);
}
