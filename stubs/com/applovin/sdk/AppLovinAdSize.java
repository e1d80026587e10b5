// SKELETON stand-in for com.applovin.sdk.AppLovinAdSize
package com.applovin.sdk;

public class AppLovinAdSize {
}
