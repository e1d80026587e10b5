// Stand-in for the Mintegral SDK's task that loads the end card of one ad of a loaded list, then checks the list.
package com.mbridge.msdk.reward.controller;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.reward.a.RewardController;
import com.mbridge.msdk.reward.adapter.RewardLoader;

import java.util.List;

public final class FilterTask implements Runnable {
    public final ListLoadListener listener;
    public final CampaignEx campaign;
    public final List<CampaignEx> campaigns;
    private final String placementId;
    private final String unitId;
    private final String requestId;

    public FilterTask(ListLoadListener listener, CampaignEx campaign, List<CampaignEx> campaigns, String placementId,
                      String unitId, String requestId) {
        this.listener = listener;
        this.campaign = campaign;
        this.campaigns = campaigns;
        this.placementId = placementId;
        this.unitId = unitId;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        RewardLoader.getInstance().loadResources(RewardController.getContext(listener.controller), campaign, placementId, unitId, requestId,
                new FilterCallback(this));
    }
}
