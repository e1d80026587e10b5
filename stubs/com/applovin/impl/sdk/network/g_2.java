// Stand-in for AppLovin's postback request: a URL fired once (plus method, headers, parameters), built with
// g_2.o()...a().
package com.applovin.impl.sdk.network;

import java.util.Map;

public class g_2 {
    private final String url;
    private final String method;
    private final Map<String, String> headers;
    private final Map<String, ?> parameters;
    private final boolean fireFromWebView;
    private final boolean encodingEnabled;

    private g_2(a builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers;
        this.parameters = builder.parameters;
        this.fireFromWebView = builder.fireFromWebView;
        this.encodingEnabled = builder.encodingEnabled;
    }

    public static a o() {
        return new a();
    }

    @Override
    public String toString() {
        return url;
    }

    /** Builder of a postback request. */
    public static class a {
        private String url;
        private String method = "GET";
        private Map<String, String> headers;
        private Map<String, ?> parameters;
        private boolean fireFromWebView;
        private boolean encodingEnabled;

        public a c(String url) {
            this.url = url;
            return this;
        }

        public a b(String method) {
            this.method = method;
            return this;
        }

        public a b(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public a c(Map<String, ?> parameters) {
            this.parameters = parameters;
            return this;
        }

        public a a(boolean fireFromWebView) {
            this.fireFromWebView = fireFromWebView;
            return this;
        }

        public a b(boolean encodingEnabled) {
            this.encodingEnabled = encodingEnabled;
            return this;
        }

        public g_2 a() {
            return new g_2(this);
        }
    }
}
