// Stand-in for ironSource's AdInfoHelper: the product name of a request.
package com.ironsource.sdk;

public final class AdInfoHelper {
    public static String getAdType(AdRequest request) {
        return request.isBanner() ? "banner" : "interstitial";
    }
}
