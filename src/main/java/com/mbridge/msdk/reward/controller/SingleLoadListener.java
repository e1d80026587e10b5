/*
 * Handles the template load result and pairs it with the campaign list result that
 * ListLoadListener records in c_3. On success it sets d_3 and, if the list is already in and no
 * task has been posted, posts one SingleTask to the handler. On failure it clears d_3 and
 * dispatches the failure notice at most once.
 */
package com.mbridge.msdk.reward.controller;

import app.log.LogFormatter;
import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.reward.a.RewardController;
import com.mbridge.msdk.reward.adapter.CampaignReadyChecker;
import com.mbridge.msdk.reward.adapter.RewardLoader;
import com.mbridge.msdk.reward.report.RewardReporter;

import java.util.List;

public final class SingleLoadListener implements RewardLoader.TemplateLoadListener {
    public final CampaignEx campaign;
    public final RewardController controller;
    public final List campaigns;
    public final CampaignReadyChecker filter;
    public final int adType;
    public final boolean useCmpt;

    /**
     * The campaigns list, filter, useCmpt and adType are kept for SingleCallback, which checks
     * readiness against them.
     */
    public SingleLoadListener(RewardController rewardController, CampaignEx campaign, List campaigns, CampaignReadyChecker filter, boolean z, int i) {
        this.controller = rewardController;
        this.campaign = campaign;
        this.campaigns = campaigns;
        this.filter = filter;
        this.useCmpt = z;
        this.adType = i;
    }

    @Override
    public final void onSuccess(String unitId, String str2, String str3, String str4) {
        // Marks the template as loaded even when no task is posted here, so in useCmpt mode
        // ListLoadListener can post its ShowTask if the list arrives later.
        this.controller.d_3 = true;
        if (this.controller.c_3 && !this.controller.e_4 && RewardController.getHandler(this.controller) != null) {
            this.controller.e_4 = true;
            RewardController.getHandler(this.controller).post(new SingleTask(this, str3, unitId, str2));
        }
    }

    @Override
    public final void onFailed(String unitId, String str2, String str3, String str4, String str5) {
        // RewardController.a runs before the flag changes and regardless of the dispatcher.
        // Clearing d_3 stops a later list success from posting a ShowTask, and str5 becomes the
        // report text.
        RewardController.a(this.controller, str2, RewardController.b(this.controller));
        this.controller.d_3 = false;
        if (!(RewardController.getDispatcher(this.controller) == null || this.controller.f)) {
            this.controller.f = true;
            if (RewardController.getCampaigns(this.controller) != null && RewardController.getCampaigns(this.controller).size() > 0) {
                RewardReporter.reportRewardWithAdSpace((CampaignEx) RewardController.getCampaigns(this.controller).get(0), RewardController.getContext(this.controller), LogFormatter.concat("", str5), RewardController.getUnitId(this.controller), RewardController.isBidding(this.controller), str3, this.campaign.getRequestIdNotice());
            }
            RewardController.LoadResultDispatcher.d(RewardController.getDispatcher(this.controller), StringDecryptor.decrypt(""));
        }
    }
}
