// Stand-in for AppLovin's VAST ad caching task: caches the ad's images and its video file, then hands the
// ad to the load listener.
package com.applovin.impl.sdk.e;

import android.net.Uri;

import com.applovin.sdk.AppLovinAdLoadListener;

public class CacheVastAdTask extends c {
    private final com.applovin.impl.a.a vastAd;

    public CacheVastAdTask(com.applovin.impl.a.a ad, com.applovin.impl.sdk.CoreSdk sdk, AppLovinAdLoadListener listener) {
        super("TaskCacheVastAd", ad, sdk, listener);
        this.vastAd = ad;
    }

    @Override
    public void run() {
        super.run();
        c();
        com.applovin.impl.a.VastMediaFile file = vastAd.m();
        if (file != null && file.a() != null && !b()) {
            Uri cached = e(file.a().toString());
            if (cached != null) file.a(cached);
        }
        i();
        a();
    }
}
