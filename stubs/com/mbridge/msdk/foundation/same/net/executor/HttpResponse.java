// Stand-in for the Mintegral SDK's open HTTP response: status, headers and the body stream.
package com.mbridge.msdk.foundation.same.net.executor;

import com.mbridge.msdk.foundation.same.net.header.HeaderPair;

import java.io.InputStream;
import java.util.List;

public final class HttpResponse {
    private final int statusCode;
    private final List<HeaderPair> headers;
    private final InputStream stream;

    public HttpResponse(int statusCode, List<HeaderPair> headers, InputStream stream) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.stream = stream;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<HeaderPair> getHeaders() {
        return headers;
    }

    public InputStream getStream() {
        return stream;
    }
}
