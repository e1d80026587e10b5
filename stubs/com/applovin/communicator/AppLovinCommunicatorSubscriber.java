// Stand-in for AppLovin's public AppLovinCommunicatorSubscriber: receives messages on the topics it subscribed to.
package com.applovin.communicator;

public interface AppLovinCommunicatorSubscriber {
    String getCommunicatorId();

    void onMessageReceived(AppLovinCommunicatorMessage message);
}
