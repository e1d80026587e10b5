// SKELETON stand-in for com.applovin.impl.sdk.AppLovinAdBase
package com.applovin.impl.sdk;

public class AppLovinAdBase {
}
