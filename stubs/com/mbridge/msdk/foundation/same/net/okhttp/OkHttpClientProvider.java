// Stand-in for the Mintegral SDK's shared OkHttp client (the SDK's repackaged OkHttp is served as okhttp3).
package com.mbridge.msdk.foundation.same.net.okhttp;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider {
    private final OkHttpClient client = new OkHttpClient();

    public OkHttpClient get() {
        return client;
    }

    public static final class Holder {
        private static final OkHttpClientProvider INSTANCE = new OkHttpClientProvider();

        public static OkHttpClientProvider getInstance() {
            return INSTANCE;
        }
    }
}
