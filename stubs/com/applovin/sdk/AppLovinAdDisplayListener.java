// SKELETON stand-in for com.applovin.sdk.AppLovinAdDisplayListener
package com.applovin.sdk;

public class AppLovinAdDisplayListener {
}
