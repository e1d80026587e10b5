// Stand-in for the Mintegral SDK's task that loads the end card of a list's ad once its template is in.
package com.mbridge.msdk.reward.controller;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.reward.a.RewardController;
import com.mbridge.msdk.reward.adapter.RewardLoader;

import java.util.List;

public final class ShowTask implements Runnable {
    public final ListLoadListener listener;
    public final List<CampaignEx> campaigns;
    private final String requestId;
    private final String placementId;
    private final String unitId;

    public ShowTask(ListLoadListener listener, String requestId, String placementId, String unitId, List<CampaignEx> campaigns) {
        this.listener = listener;
        this.requestId = requestId;
        this.placementId = placementId;
        this.unitId = unitId;
        this.campaigns = campaigns;
    }

    @Override
    public void run() {
        RewardLoader.getInstance().loadResources(RewardController.getContext(listener.controller), listener.campaign, placementId, unitId, requestId,
                new ShowCallback(this));
    }
}
