// Stand-in for the Mintegral SDK's end card choice listener: the ad the user picked, or the countdown ran out.
package com.mbridge.msdk.video.dynview.listener;

import com.mbridge.msdk.foundation.entity.CampaignEx;

public interface SelectionListener {
    void onSelected(CampaignEx campaign);

    void onCountdownFinish();
}
