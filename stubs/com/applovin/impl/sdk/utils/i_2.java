// Stand-in for AppLovin's listener helpers: tell a publisher listener of an event on the main thread,
// keeping a throwing listener from breaking the SDK.
package com.applovin.impl.sdk.utils;

import com.applovin.impl.mediation.ads.base.MediatedAdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinSdkUtils;

public class i_2 {
    /** The ad was clicked. */
    public static void a(final AppLovinAdClickListener listener, final AppLovinAd ad) {
        if (listener == null) return;
        run(new Runnable() {
            @Override
            public void run() {
                listener.adClicked(ad);
            }
        });
    }

    /** The ad loaded. */
    public static void a(final MaxAdListener listener, final MaxAd ad) {
        if (listener == null) return;
        run(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ad);
            }
        });
    }

    /** The ad failed to load. */
    public static void a(final MediatedAdListener listener, final String adUnitId, final MaxError error) {
        if (listener == null) return;
        run(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFailed(adUnitId, error);
            }
        });
    }

    private static void run(final Runnable call) {
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    call.run();
                } catch (Throwable t) {
                    android.util.Log.e("AppLovinSdk", "Listener threw", t);
                }
            }
        });
    }
}
