/*
 * Handles the result of loading a campaign list and decides, per campaign, whether readiness can
 * be judged at once or a follow-up task must be posted to the controller's handler. With useCmpt
 * false, a campaign with a usable reward template URL gets a FilterTask; otherwise the whole list
 * is checked and a success or failure notice is dispatched. With useCmpt true, a ShowTask is
 * posted only after the template side has succeeded. SingleLoadListener shares c_3, d_3 and e_4
 * with this class, so e_4 lets only the first post happen.
 */
package com.mbridge.msdk.reward.controller;

import android.text.TextUtils;

import app.log.LogFormatter;
import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.reward.a.RewardController;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.reward.adapter.CampaignReadyChecker;
import com.mbridge.msdk.reward.adapter.RewardLoader;
import com.mbridge.msdk.reward.report.RewardReporter;

import java.util.List;

public final class ListLoadListener implements RewardLoader.CampaignLoadListener {
    public final CampaignEx campaign;
    public final RewardController controller;
    public final CampaignReadyChecker filter;
    public final int adType;
    public final boolean useCmpt;

    /**
     * z becomes useCmpt and i becomes adType; both are passed unchanged to the filter's readiness
     * check.
     */
    public ListLoadListener(RewardController rewardController, boolean z, CampaignEx campaign, CampaignReadyChecker filter, int i) {
        this.controller = rewardController;
        this.useCmpt = z;
        this.campaign = campaign;
        this.filter = filter;
        this.adType = i;
    }

    @Override
    public final void onSuccess(String unitId, String str2, String str3, List<CampaignEx> campaigns) {
        // Records that the list has arrived; SingleLoadListener reads this flag before posting its
        // task.
        this.controller.c_3 = true;
        if (!this.useCmpt) {
            for (CampaignEx campaignEx : campaigns) {
                // A campaign takes the immediate-check branch when it is null, has no template or
                // an empty template URL, has a URL containing the string returned by
                // StringDecryptor.decrypt, or when the controller has no handler to post to.
                if (campaignEx == null || campaignEx.getRewardTemplateMode() == null || TextUtils.isEmpty(campaignEx.getRewardTemplateMode().getTemplateUrl()) || campaignEx.getRewardTemplateMode().getTemplateUrl().contains(StringDecryptor.decrypt("")) || RewardController.getHandler(this.controller) == null) {
                    CampaignReadyChecker adapterFilter = this.filter;
                    // The check covers the full list each time, so with several such campaigns it
                    // can run repeatedly. The f and g flags keep the dispatcher from being
                    // notified more than once.
                    if (adapterFilter != null && adapterFilter.isReady(campaigns, this.useCmpt, this.adType)) {
                        if (!(RewardController.getDispatcher(this.controller) == null || this.controller.g)) {
                            this.controller.g = true;
                            Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            RewardReporter.reportCampaignList(RewardController.getContext(this.controller), campaigns, RewardController.getUnitId(this.controller), 0L);
                            RewardController.LoadResultDispatcher.b(RewardController.getDispatcher(this.controller), unitId, str2);
                        }
                    } else {
                        // Not ready: this follows the same failure route the callbacks use, with
                        // str2 passed to RewardController.a and str3 passed into the report.
                        RewardController.a(this.controller, str2, RewardController.b(this.controller));
                        if (!(RewardController.getDispatcher(this.controller) == null || this.controller.f)) {
                            this.controller.f = true;
                            Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            if (RewardController.getCampaigns(this.controller) != null && RewardController.getCampaigns(this.controller).size() > 0) {
                                RewardReporter.reportRewardWithAdSpace((CampaignEx) RewardController.getCampaigns(this.controller).get(0), RewardController.getContext(this.controller), StringDecryptor.decrypt(""), RewardController.getUnitId(this.controller), RewardController.isBidding(this.controller), str3, this.campaign.getRequestIdNotice());
                            }
                            RewardController.LoadResultDispatcher.d(RewardController.getDispatcher(this.controller), StringDecryptor.decrypt(""));
                        }
                    }
                } else {
                    // The campaign has a reward template: finish loading it on the handler thread.
                    RewardController.getHandler(this.controller).post(new FilterTask(this, campaignEx, campaigns, unitId, str2, str3));
                }
            }
        } else if (this.controller.d_3 && !this.controller.e_4 && RewardController.getHandler(this.controller) != null) {
            // Reached only in useCmpt mode after the template load has succeeded. e_4 is set
            // before posting, so later list or template callbacks post nothing more. If the
            // template has not arrived yet, nothing happens here.
            this.controller.e_4 = true;
            RewardController.getHandler(this.controller).post(new ShowTask(this, str3, unitId, str2, campaigns));
        }
    }

    @Override
    public final void onFailed(String unitId, String str2, String str3, List<CampaignEx> campaigns, String msg) {
        // Clears the list flag so a later template success will not post a task, then follows the
        // failure route. Here msg goes only into the report text, not into the dispatched message.
        this.controller.c_3 = false;
        RewardController.a(this.controller, str2, RewardController.b(this.controller));
        if (!(RewardController.getDispatcher(this.controller) == null || this.controller.f)) {
            this.controller.f = true;
            if (RewardController.getCampaigns(this.controller) != null && RewardController.getCampaigns(this.controller).size() > 0) {
                RewardReporter.reportRewardWithAdSpace((CampaignEx) RewardController.getCampaigns(this.controller).get(0), RewardController.getContext(this.controller), LogFormatter.concat("", msg), RewardController.getUnitId(this.controller), RewardController.isBidding(this.controller), str3, this.campaign.getRequestIdNotice());
            }
            RewardController.LoadResultDispatcher.d(RewardController.getDispatcher(this.controller), StringDecryptor.decrypt(""));
        }
    }
}
