// SKELETON stand-in for com.applovin.communicator.AppLovinCommunicatorSubscriber
package com.applovin.communicator;

public interface AppLovinCommunicatorSubscriber {
}
