// Stand-in for com.safedk.android.internal.special.SpecialsBridge (SafeDK): each bridge makes the call it wraps.
package com.safedk.android.internal.special;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.mbridge.msdk.video.module.MBridgeVideoView;

public class SpecialsBridge {
    public static void appLovinAdViewRenderAd(AppLovinAdView adView, AppLovinAd ad) {
        adView.renderAd(ad);
    }

    public static void MBridgeVideoView_videoOperate(MBridgeVideoView view, int operation) {
        view.videoOperate(operation);
    }
}
