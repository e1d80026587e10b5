// SKELETON stand-in for com.applovin.sdk.AppLovinAdClickListener
package com.applovin.sdk;

public class AppLovinAdClickListener {
}
