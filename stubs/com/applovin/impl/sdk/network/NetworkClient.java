// SKELETON stand-in for com.applovin.impl.sdk.network.NetworkClient
package com.applovin.impl.sdk.network;

public class NetworkClient {

    public interface ResponseCallback {
    }
}
