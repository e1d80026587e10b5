// Stand-in for AppLovin's public AppLovinAdView: the view an AppLovin ad is rendered into. No ad server is
// reached, so it only ever holds an ad handed to it.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdView extends FrameLayout {

    public AppLovinAdView(Context context) {
        super(context);
    }

    /**
     * No-op here; AppLovin's class renders the ad.
     */
    public void renderAd(AppLovinAd ad) {
    }
}
