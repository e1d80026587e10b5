// Stand-in for the Mintegral SDK's request executor contract.
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.executor.ResponseData;

public interface NetworkExecutor {
    ResponseData execute(Request2<?> request) throws NetworkError;
}
