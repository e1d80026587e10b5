// SKELETON stand-in for com.applovin.impl.sdk.AdLaunchParams
package com.applovin.impl.sdk;

public class AdLaunchParams {
}
