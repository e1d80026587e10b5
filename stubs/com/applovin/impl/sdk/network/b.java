// Stand-in for AppLovin's connection manager. The ad servers are absent here, so each request is answered at
// once with error -1009 (no connection); the request statistics record the attempt.
package com.applovin.impl.sdk.network;

import com.applovin.impl.sdk.CoreSdk;

public class b {
    /** The answer of a request: a(code, message, errorBody) on failure, a(response, code) on success. */
    public interface c<T> {
        void a(int errorCode, String errorMessage, T errorResponse);

        void a(T response, int statusCode);
    }

    /** Statistics of one request: when it was sent and how many bytes came back. */
    public static class a {
        private long requestTimeMillis;
        private long responseSize;

        public long a() {
            return requestTimeMillis;
        }

        public long b() {
            return responseSize;
        }

        public void a(long requestTimeMillis) {
            this.requestTimeMillis = requestTimeMillis;
        }
    }

    private final CoreSdk sdk;

    public b(CoreSdk sdk) {
        this.sdk = sdk;
    }

    public <T> void a(com.applovin.impl.sdk.network.c<T> request, a stats, c<T> callback) {
        if (stats != null) stats.a(System.currentTimeMillis());
        if (sdk != null) sdk.z().b("ConnectionManager", "No ad server here: " + request.b() + " " + request.a() + " not sent");
        callback.a(-1009, "No connection", request.g());
    }
}
