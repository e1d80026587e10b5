// Stand-in for the Mintegral SDK's request base: method, URL, headers, body, policy and the result parsing.
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.executor.HttpResponse;
import com.mbridge.msdk.foundation.same.net.executor.ResponseData;
import com.mbridge.msdk.foundation.tools.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request2<T> {
    private final int method;
    private final String url;
    private final ResponseListener<T> listener;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private RequestPolicy policy = new DefaultRequestPolicy();
    private volatile boolean canceled;

    public Request2(int method, String url, ResponseListener<T> listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    public Request2(int method, String url) {
        this(method, url, null);
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public ResponseListener<T> getListener() {
        return listener;
    }

    public void addHeader(String name, String value) {
        if (name != null && !name.isEmpty() && value != null) {
            headers.put(name, value);
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return null;
    }

    public void setPolicy(RequestPolicy policy) {
        if (policy != null) {
            this.policy = policy;
        }
    }

    public RetryPolicy getRetryPolicy() {
        return policy;
    }

    public int getTimeout() {
        return policy.getTimeout();
    }

    public int getConnectTimeout() {
        return 0;
    }

    public int getReadTimeout() {
        return 0;
    }

    public int getWriteTimeout() {
        return 0;
    }

    public int getCallTimeout() {
        return 0;
    }

    public int getPriority() {
        return 0;
    }

    public void setTag(Object tag) {
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void onPreExecute() {
    }

    public void addMarker(String marker) {
        Logger2.d("Request2", marker + " " + url);
    }

    /** Reads the whole body, reporting progress to the listener. */
    public byte[] readResponse(HttpResponse response, ProgressListener progress) throws IOException {
        InputStream in = response.getStream();
        if (in == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    public abstract NetworkResponse<T> parseNetworkResponse(ResponseData responseData);
}
