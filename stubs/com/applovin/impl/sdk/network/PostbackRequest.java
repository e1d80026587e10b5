// Stand-in for AppLovin's request under its readable name: URL or base URL and endpoint, backup, method,
// headers, parameters, body and retry settings; built with PostbackRequest.builder(sdk)...build().
package com.applovin.impl.sdk.network;

import com.applovin.impl.sdk.CoreSdk;

import org.json.JSONObject;

import java.util.Map;

public class PostbackRequest {
    protected final String url;
    protected final String method;

    protected PostbackRequest(PostbackRequestBuilder builder) {
        this.url = builder.url != null ? builder.url : join(builder.baseUrl, builder.endpoint);
        this.method = builder.method;
    }

    private static String join(String base, String endpoint) {
        if (base == null || base.isEmpty()) return "";
        return endpoint == null ? base : base + endpoint;
    }

    public static PostbackRequestBuilder builder(CoreSdk sdk) {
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
        String method = "POST";

        public PostbackRequestBuilder setUrl(String url) { this.url = url; return this; }

        public PostbackRequestBuilder setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; return this; }

        public PostbackRequestBuilder setEndpoint(String endpoint) { this.endpoint = endpoint; return this; }

        /**
         * From here on each setter returns the builder without keeping its argument, so a built
         * request holds only its URL and method, unlike the SDK's own request builder, which keeps
         * the backup URL, headers, parameters, body, timeout and retry settings for the request it
         * sends.
         */
        public PostbackRequestBuilder setBackupUrl(String backupUrl) { return this; }

        public PostbackRequestBuilder setBackupEndpoint(String backupUrl) { return this; }

        public PostbackRequestBuilder setMethod(String method) { this.method = method; return this; }

        public PostbackRequestBuilder setHttpMethod(String method) { this.method = method; return this; }

        public PostbackRequestBuilder setHeaders(Map<String, String> headers) { return this; }

        public PostbackRequestBuilder setParameters(Map<String, String> parameters) { return this; }

        public PostbackRequestBuilder setBody(JSONObject body) { return this; }

        public PostbackRequestBuilder setJsonBody(JSONObject body) { return this; }

        public PostbackRequestBuilder setBodyObject(Object emptyResponse) { return this; }

        public PostbackRequestBuilder setPayload(Object emptyResponse) { return this; }

        public PostbackRequestBuilder setCompressed(boolean compressed) { return this; }

        public PostbackRequestBuilder setEncodingEnabled(boolean encoded) { return this; }

        public PostbackRequestBuilder setCacheable(boolean cacheable) { return this; }

        public PostbackRequestBuilder setTimeoutMs(int timeoutMillis) { return this; }

        public PostbackRequestBuilder setTimeoutMillis(int timeoutMillis) { return this; }

        public PostbackRequestBuilder setRetryDelayMs(int retryDelayMillis) { return this; }

        public PostbackRequestBuilder setAttemptCount(int attempts) { return this; }

        public PostbackRequestBuilder setAttemptLimit(int attempts) { return this; }

        public PostbackRequestBuilder setRetryAttempts(int attempts) { return this; }

        public PostbackRequestBuilder setShouldRetry(boolean retry) { return this; }

        public PostbackRequest build() {
            return new PostbackRequest(this);
        }
    }
}
