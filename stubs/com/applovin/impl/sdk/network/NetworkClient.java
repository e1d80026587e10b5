// Stand-in for AppLovin's network client callbacks under their readable names.
package com.applovin.impl.sdk.network;

public class NetworkClient {
    /** The answer of a request. */
    public interface ResponseCallback<T> {
        void onSuccess(T response, int statusCode);

        void onFailure(int statusCode, String message, T errorResponse);
    }
}
