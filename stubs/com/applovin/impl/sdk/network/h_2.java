// Stand-in for AppLovin's postback request sent by the postback service (URL, headers, whether it is fired
// from a web view), built with h_2.b(sdk)...b().
package com.applovin.impl.sdk.network;

import com.applovin.impl.sdk.CoreSdk;

import java.util.Map;

public class h_2 {
    private final String url;

    private h_2(a builder) {
        this.url = builder.url;
    }

    public static a b(CoreSdk sdk) {
        return new a();
    }

    @Override
    public String toString() {
        return url;
    }

    /** Builder of a postback request. */
    public static class a {
        private String url;

        public a d(String url) {
            this.url = url;
            return this;
        }

        public a d(Map<String, String> headers) {
            return this;
        }

        public a f(boolean fireFromWebView) {
            return this;
        }

        public h_2 b() {
            return new h_2(this);
        }
    }
}
