// Stand-in for AppLovin's request under its readable name: URL or base URL and endpoint, backup, method,
// headers, parameters, body and retry settings; built with PostbackRequest.builder(sdk)...build().
package com.applovin.impl.sdk.network;

import com.applovin.impl.sdk.k_2;

import org.json.JSONObject;

import java.util.Map;

public class PostbackRequest {
    protected final String url;
    protected final String backupUrl;
    protected final String method;
    protected final Map<String, String> headers;
    protected final Map<String, String> parameters;
    protected final JSONObject body;
    protected final int attempts;
    protected final int timeoutMillis;

    protected PostbackRequest(PostbackRequestBuilder builder) {
        this.url = builder.url != null ? builder.url : join(builder.baseUrl, builder.endpoint);
        this.backupUrl = builder.backupUrl;
        this.method = builder.method;
        this.headers = builder.headers;
        this.parameters = builder.parameters;
        this.body = builder.body;
        this.attempts = builder.attempts;
        this.timeoutMillis = builder.timeoutMillis;
    }

    private static String join(String base, String endpoint) {
        if (base == null || base.isEmpty()) return "";
        return endpoint == null ? base : base + endpoint;
    }

    public static PostbackRequestBuilder builder(k_2 sdk) {
        return new PostbackRequestBuilder();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return method + " " + url;
    }

    /** Builder of a request. */
    public static class PostbackRequestBuilder {
        String url;
        String baseUrl;
        String endpoint;
        String backupUrl;
        String method = "POST";
        Map<String, String> headers;
        Map<String, String> parameters;
        JSONObject body;
        Object emptyResponse;
        int attempts = 1;
        int timeoutMillis;
        int retryDelayMillis;
        boolean retry;
        boolean compressed;
        boolean encoded;
        boolean cacheable;

        public PostbackRequestBuilder setUrl(String url) { this.url = url; return this; }

        public PostbackRequestBuilder setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; return this; }

        public PostbackRequestBuilder setEndpoint(String endpoint) { this.endpoint = endpoint; return this; }

        public PostbackRequestBuilder setBackupUrl(String backupUrl) { this.backupUrl = backupUrl; return this; }

        public PostbackRequestBuilder setBackupEndpoint(String backupUrl) { this.backupUrl = backupUrl; return this; }

        public PostbackRequestBuilder setMethod(String method) { this.method = method; return this; }

        public PostbackRequestBuilder setHttpMethod(String method) { this.method = method; return this; }

        public PostbackRequestBuilder setHeaders(Map<String, String> headers) { this.headers = headers; return this; }

        public PostbackRequestBuilder setParameters(Map<String, String> parameters) { this.parameters = parameters; return this; }

        public PostbackRequestBuilder setBody(JSONObject body) { this.body = body; return this; }

        public PostbackRequestBuilder setJsonBody(JSONObject body) { this.body = body; return this; }

        public PostbackRequestBuilder setBodyObject(Object emptyResponse) { this.emptyResponse = emptyResponse; return this; }

        public PostbackRequestBuilder setPayload(Object emptyResponse) { this.emptyResponse = emptyResponse; return this; }

        public PostbackRequestBuilder setCompressed(boolean compressed) { this.compressed = compressed; return this; }

        public PostbackRequestBuilder setEncodingEnabled(boolean encoded) { this.encoded = encoded; return this; }

        public PostbackRequestBuilder setCacheable(boolean cacheable) { this.cacheable = cacheable; return this; }

        public PostbackRequestBuilder setTimeoutMs(int timeoutMillis) { this.timeoutMillis = timeoutMillis; return this; }

        public PostbackRequestBuilder setTimeoutMillis(int timeoutMillis) { this.timeoutMillis = timeoutMillis; return this; }

        public PostbackRequestBuilder setRetryDelayMs(int retryDelayMillis) { this.retryDelayMillis = retryDelayMillis; return this; }

        public PostbackRequestBuilder setAttemptCount(int attempts) { this.attempts = attempts; return this; }

        public PostbackRequestBuilder setAttemptLimit(int attempts) { this.attempts = attempts; return this; }

        public PostbackRequestBuilder setRetryAttempts(int attempts) { this.attempts = attempts; return this; }

        public PostbackRequestBuilder setShouldRetry(boolean retry) { this.retry = retry; return this; }

        public PostbackRequest build() {
            return new PostbackRequest(this);
        }
    }
}
