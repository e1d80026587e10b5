// Stand-in for ironSource's banner listener.
package com.ironsource.sdk.listeners;

import com.ironsource.sdk.banner.BannerData;

public interface BannerListener extends SdkListener {
    void onBannerInitSuccess();

    void onBannerInitFailed(String reason);

    void onBannerLoadSuccess(BannerData data);

    void onBannerLoadFail(String reason);

    void onBannerShowSuccess();

    void onBannerClick();
}
