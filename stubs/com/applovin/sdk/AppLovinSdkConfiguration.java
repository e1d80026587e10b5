// Stand-in for AppLovin's public AppLovinSdkConfiguration (what the SDK learnt at start-up).
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
