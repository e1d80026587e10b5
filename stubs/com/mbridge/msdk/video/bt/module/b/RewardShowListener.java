// Stand-in for the Mintegral SDK's rewarded show listener: the events of one show of an ad.
package com.mbridge.msdk.video.bt.module.b;

import com.mbridge.msdk.videocommon.config.Reward;

public interface RewardShowListener {
    /** Shown. */
    void onAdShow();

    /** End card shown. */
    void onEndcardShow(String placementId, String unitId);

    /** Closed, with the reward. */
    void onAdClose(boolean rewarded, Reward reward);

    /** Could not show. */
    void onShowFail(String reason);

    /** Clicked (in the video or the end card). */
    void onVideoAdClicked(boolean inVideo, String placementId, String unitId);

    /** Video finished. */
    void onVideoComplete(String placementId, String unitId);

    /** Closed, interstitial-video reward status. */
    void onAdCloseWithIVReward(boolean rewarded, int status);

    /** Show event the settings may reload on. */
    void onShowEvent(int event, String placementId, String unitId);
}
