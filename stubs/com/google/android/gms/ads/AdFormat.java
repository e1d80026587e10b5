// Stand-in for com.google.android.gms.ads.AdFormat (Google Mobile Ads; play-services-ads is not served): the ad formats signals are asked for.
package com.google.android.gms.ads;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED
}
