// Stand-in for AppLovin's public ad-load callback (an ad, or an error code such as 204 for no fill).
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
