// Stand-in for the Mintegral SDK's task that loads the end card of an ad once its template is in.
package com.mbridge.msdk.reward.controller;

import com.mbridge.msdk.reward.a.RewardController;
import com.mbridge.msdk.reward.adapter.RewardLoader;

public final class SingleTask implements Runnable {
    public final SingleLoadListener listener;
    private final String requestId;
    private final String placementId;
    private final String unitId;

    public SingleTask(SingleLoadListener listener, String requestId, String placementId, String unitId) {
        this.listener = listener;
        this.requestId = requestId;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    @Override
    public void run() {
        RewardLoader.getInstance().loadResources(RewardController.getContext(listener.controller), listener.campaign, placementId, unitId, requestId,
                new SingleCallback(this));
    }
}
