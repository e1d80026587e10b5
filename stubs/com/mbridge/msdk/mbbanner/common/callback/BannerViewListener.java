// Stand-in for the Mintegral SDK's banner view events.
package com.mbridge.msdk.mbbanner.common.callback;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.List;

public interface BannerViewListener {
    void onImpression(CampaignEx campaign);

    void onAdLoaded(List<CampaignEx> campaigns);

    void onFullScreenOpened();

    void onFullScreenClosed();

    void onClose();

    void onLeave();

    void onClick();

    void onError(String message);
}
