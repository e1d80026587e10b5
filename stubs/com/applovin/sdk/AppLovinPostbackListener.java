// SKELETON stand-in for com.applovin.sdk.AppLovinPostbackListener
package com.applovin.sdk;

public class AppLovinPostbackListener {
}
