// SKELETON stand-in for com.applovin.sdk.AppLovinAdType
package com.applovin.sdk;

public class AppLovinAdType {
}
