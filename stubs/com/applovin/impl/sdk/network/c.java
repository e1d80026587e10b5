// Stand-in for AppLovin's HTTP request: URL and backup URL, method, headers, query parameters, body, the value
// given for an empty answer, timeout and retry settings; built with c.a(sdk)...a().
package com.applovin.impl.sdk.network;

import com.applovin.impl.sdk.CoreSdk;

import org.json.JSONObject;

import java.util.Map;

public class c<T> {
    private String url;
    private String backupUrl;
    private String method;
    private JSONObject body;
    private T emptyResponse;
    private int attemptsLeft;
    private int attemptNumber;
    private int retryDelayMillis;
    private boolean exponentialRetries;
    private boolean retryOnAllErrors;

    protected c(a<T> builder) {
        this.url = builder.url;
        this.backupUrl = builder.backupUrl;
        this.method = builder.method;
        this.body = builder.body;
        this.emptyResponse = builder.emptyResponse;
        this.attemptsLeft = builder.attempts;
        this.retryDelayMillis = builder.retryDelayMillis;
        this.exponentialRetries = builder.exponentialRetries;
        this.retryOnAllErrors = builder.retryOnAllErrors;
    }

    public static <T> a<T> a(CoreSdk sdk) {
        return new a<>(sdk);
    }

    public String a() {
        return url;
    }

    public void a(String url) {
        this.url = url;
    }

    public void a(int attemptsLeft) {
        this.attemptsLeft = attemptsLeft;
        this.attemptNumber++;
    }

    public String b() {
        return method;
    }

    public void b(String method) {
        this.method = method;
    }

    public JSONObject e() {
        return body;
    }

    public String f() {
        return backupUrl;
    }

    public T g() {
        return emptyResponse;
    }

    public int h() {
        return attemptsLeft;
    }

    public int i() {
        return attemptNumber;
    }

    public int k() {
        return retryDelayMillis;
    }

    public boolean l() {
        return exponentialRetries;
    }

    public boolean m() {
        return retryOnAllErrors;
    }

    /** Builder of a request. */
    public static class a<T> {
        private String url;
        private String backupUrl;
        private String method = "GET";
        private JSONObject body;
        private T emptyResponse;
        private int attempts;
        private int retryDelayMillis;
        private boolean exponentialRetries;
        private boolean retryOnAllErrors;

        public a(CoreSdk sdk) {
            if (sdk != null) {
                Integer timeout = sdk.a(com.applovin.impl.sdk.c.b.cW);
            }
        }

        public a<T> a(String url) {
            this.url = url;
            return this;
        }

        public a<T> c(String backupUrl) {
            this.backupUrl = backupUrl;
            return this;
        }

        public a<T> b(String method) {
            this.method = method;
            return this;
        }

        public a<T> a(Map<String, String> parameters) {
            return this;
        }

        public a<T> b(Map<String, String> headers) {
            return this;
        }

        public a<T> a(JSONObject body) {
            this.body = body;
            return this;
        }

        public a<T> a(T emptyResponse) {
            this.emptyResponse = emptyResponse;
            return this;
        }

        /** Timeout, millis. */
        public a<T> a(int timeoutMillis) {
            return this;
        }

        /** Number of attempts. */
        public a<T> b(int attempts) {
            this.attempts = attempts;
            return this;
        }

        /** Delay between attempts, millis. */
        public a<T> c(int retryDelayMillis) {
            this.retryDelayMillis = retryDelayMillis;
            return this;
        }

        public a<T> a(boolean exponentialRetries) {
            this.exponentialRetries = exponentialRetries;
            return this;
        }

        public a<T> b(boolean retryOnAllErrors) {
            this.retryOnAllErrors = retryOnAllErrors;
            return this;
        }

        public a<T> c(boolean retryOnNoConnection) {
            return this;
        }

        public a<T> d(boolean encodingEnabled) {
            return this;
        }

        public a<T> e(boolean gzipBody) {
            return this;
        }

        public c<T> a() {
            return new c<>(this);
        }
    }
}
