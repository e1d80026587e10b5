// SKELETON stand-in for com.applovin.sdk.AppLovinAd
package com.applovin.sdk;

public class AppLovinAd {
}
