// Stand-in for the Mintegral SDK's parsed response: the result or the error, with the raw response.
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.executor.ResponseData;

public final class NetworkResponse<T> {
    public final T result;
    public final ResponseData responseData;
    public final NetworkError error;

    private NetworkResponse(T result, ResponseData responseData, NetworkError error) {
        this.result = result;
        this.responseData = responseData;
        this.error = error;
    }

    public static <T> NetworkResponse<T> success(T result, ResponseData responseData) {
        return new NetworkResponse<>(result, responseData, null);
    }

    public static <T> NetworkResponse<T> create(T result, ResponseData responseData) {
        return success(result, responseData);
    }

    public static <T> NetworkResponse<T> error(NetworkError error) {
        return new NetworkResponse<>(null, error.responseData, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
