/*
 * Describes one outgoing request: an id, a URL, optional headers and a listener, plus state fields
 * that callers change later.
 */
package com.ironsource.sdk.model;

import com.ironsource.sdk.listeners.SdkListener;

import java.util.HashMap;
import java.util.Map;

import app.strings.StringDecryptor;

public final class RequestInfo {
    public String requestId;
    public String requestUrl;
    public Map<String, String> headers;
    public SdkListener callback;
    public int state;
    public int priority = -1;
    public boolean finished;

    public RequestInfo(String id, String url, Map<String, String> requestHeaders, SdkListener listener) {
        requestId = id;
        requestUrl = url;
        headers = requestHeaders;
        callback = listener;
        state = 0;
        finished = false;
    }

    /**
     * The id and URL go in first, so a header that uses either of the same keys replaces it. Null
     * headers add nothing. For example, id r1, url u and headers {h: v} give three entries.
     */
    public final Map<String, String> buildParams() {
        Map<String, String> result = new HashMap<String, String>();

        result.put(StringDecryptor.decrypt(""), requestId);
        result.put(StringDecryptor.decrypt(""), requestUrl);

        if (headers != null) {
            result.putAll(headers);
        }

        return result;
    }

    public final synchronized void setState(int s) {
        this.state = s;
    }
}
