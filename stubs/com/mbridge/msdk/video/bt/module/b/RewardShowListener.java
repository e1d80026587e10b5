// Stand-in for the Mintegral SDK's rewarded show listener: the events of one show of an ad.
package com.mbridge.msdk.video.bt.module.b;

import com.mbridge.msdk.videocommon.config.Reward;

public interface h_2 {
    /** Shown. */
    void a();

    /** End card shown. */
    void b(String placementId, String unitId);

    /** Closed, with the reward. */
    void a(boolean rewarded, Reward reward);

    /** Could not show. */
    void a(String reason);

    /** Clicked (in the video or the end card). */
    void a(boolean inVideo, String placementId, String unitId);

    /** Video finished. */
    void a(String placementId, String unitId);

    /** Closed, interstitial-video reward status. */
    void a(boolean rewarded, int status);

    /** Play event the settings may reload on. */
    void a(int event, String placementId, String unitId);
}
