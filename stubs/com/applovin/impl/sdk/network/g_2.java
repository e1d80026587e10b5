// Stand-in for AppLovin's postback request: a URL fired once (plus method, headers, parameters), built with
// g_2.o()...a().
package com.applovin.impl.sdk.network;

import java.util.Map;

public class g_2 {
    private final String url;

    private g_2(a builder) {
        this.url = builder.url;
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

        public a c(String url) {
            this.url = url;
            return this;
        }

        public a b(String method) {
            return this;
        }

        public a b(Map<String, String> headers) {
            return this;
        }

        public a c(Map<String, ?> parameters) {
            return this;
        }

        public a a(boolean fireFromWebView) {
            return this;
        }

        public a b(boolean encodingEnabled) {
            return this;
        }

        public g_2 a() {
            return new g_2(this);
        }
    }
}
