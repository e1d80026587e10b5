// Stand-in for the Mintegral SDK's request failure: an error code (see ErrorMessages) and the response, if any.
package com.mbridge.msdk.foundation.same.net.error;

import com.mbridge.msdk.foundation.same.net.executor.ResponseData;

public final class NetworkError extends Exception {
    public final int code;
    public final ResponseData responseData;

    public NetworkError(int code, ResponseData responseData) {
        super("network error " + code);
        this.code = code;
        this.responseData = responseData;
    }
}
