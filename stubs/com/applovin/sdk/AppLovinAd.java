// Stand-in for AppLovin's public ad interface (an ad the SDK loaded).
package com.applovin.sdk;

public interface AppLovinAd {
    AppLovinAdSize getSize();

    AppLovinAdType getType();

    long getAdIdNumber();

    String getZoneId();
}
