// Stand-in for the Mintegral SDK's raw request: hands on the reply bytes as they came.
package com.mbridge.msdk.foundation.same.net.request;

import com.mbridge.msdk.foundation.same.net.NetworkResponse;
import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.executor.ResponseData;

public class RawRequest extends BodyRequest<byte[]> {
    public RawRequest(int method, String url, String body, ResponseListener listener) {
        super(method, url, body, listener);
    }

    @Override
    public NetworkResponse<byte[]> parseNetworkResponse(ResponseData responseData) {
        return NetworkResponse.success(responseData.data, responseData);
    }
}
