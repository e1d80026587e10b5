// Stand-in for ironSource's internal banner callbacks.
package com.ironsource.sdk.listeners.internal;

import com.ironsource.sdk.banner.BannerData;

public interface BannerProductListener extends ProductListener {
    void onBannerLoaded(String adId, BannerData data);

    void onBannerLoadFailed(String adId, String reason);
}
