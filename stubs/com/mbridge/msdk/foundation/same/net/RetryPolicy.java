// Stand-in for the Mintegral SDK's retry rule of a request.
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.error.NetworkError;

public interface RetryPolicy {
    int getMaxRetryCount();

    int getCurrentRetryCount();

    /** Counts one more attempt; false when no attempt is left. */
    boolean retry(NetworkError error);
}
