// SKELETON stand-in for com.applovin.sdk.AppLovinAdVideoPlaybackListener
package com.applovin.sdk;

public class AppLovinAdVideoPlaybackListener {
}
