// Stand-in for the Mintegral SDK's raw HTTP result: status code, body bytes and headers.
package com.mbridge.msdk.foundation.same.net.executor;

import com.mbridge.msdk.foundation.same.net.header.HeaderPair;

import java.util.List;

public final class ResponseData {
    public final byte[] data;
    public final List<HeaderPair> headers;

    public ResponseData(int statusCode, byte[] data, List<HeaderPair> headers) {
        this.data = data;
        this.headers = headers;
    }
}
