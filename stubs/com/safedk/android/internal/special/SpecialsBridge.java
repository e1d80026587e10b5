// Stand-in for com.safedk.android.internal.special.SpecialsBridge (SafeDK): the bridge makes the AppLovin call it wraps.
package com.safedk.android.internal.special;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;

public class SpecialsBridge {
    public static void appLovinAdViewRenderAd(AppLovinAdView adView, AppLovinAd ad) {
        adView.renderAd(ad);
    }
}
