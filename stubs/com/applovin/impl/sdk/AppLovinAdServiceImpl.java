// Stand-in for AppLovin's ad service as the fullscreen video ad uses it: a video click opens the click URI
// (a browser or the app that handles it).
package com.applovin.impl.sdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;

import com.applovin.adview.AppLovinAdView;

public class AppLovinAdServiceImpl {
    private final CoreSdk sdk;

    public AppLovinAdServiceImpl(CoreSdk sdk) {
        this.sdk = sdk;
    }

    public void trackAndLaunchVideoClick(com.applovin.impl.sdk.a.g_2 ad, AppLovinAdView adView, Uri clickUri, PointF clickPoint) {
        if (clickUri == null) return;
        Context context = adView != null ? adView.getContext() : sdk.J();
        Intent intent = new Intent(Intent.ACTION_VIEW, clickUri);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            sdk.z().e("AppLovinAdService", "No app opens " + clickUri);
        }
    }
}
