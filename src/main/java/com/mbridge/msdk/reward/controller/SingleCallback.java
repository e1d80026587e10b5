/*
 * Receives the resource load result for a SingleTask, the task SingleLoadListener posts once both
 * the template and the campaign list are in, and turns it into at most one success or failure
 * notice. Unlike the other callbacks, the campaign list that is checked and reported lives on the
 * listener rather than on the task. The controller's f and g flags guard the two notices in the
 * same way as elsewhere.
 */
package com.mbridge.msdk.reward.controller;

import app.log.LogFormatter;
import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.reward.a.RewardController;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.reward.adapter.RewardLoader;
import com.mbridge.msdk.reward.report.RewardReporter;
import com.mbridge.msdk.videocommon.NoticeSender;

public final class SingleCallback implements RewardLoader.ResourceLoadListener {
    /**
     * This task is the only link to shared state: through task.listener come the controller,
     * filter, campaigns, useCmpt, adType and the campaign that supplies the request id.
     */
    public final SingleTask task;

    public SingleCallback(SingleTask singleTask) {
        this.task = singleTask;
    }

    @Override
    public final void onSuccess(String unitId, String str2, String str3, String str4, String str5, NoticeSender.Notice notice) {
        // The filter is called directly, so the listener must have been built with a non-null
        // filter. Readiness is judged over the listener's whole campaign list.
        if (!this.task.listener.filter.isReady(this.task.listener.campaigns, this.task.listener.useCmpt, this.task.listener.adType)) {
            SingleTask singleTask = this.task;
            RewardController.a(singleTask.listener.controller, str3, RewardController.b(this.task.listener.controller));
            // The failure notice is sent only when a dispatcher exists and f is still false. f is
            // set first so later callbacks for this controller stay silent.
            if (!(RewardController.getDispatcher(this.task.listener.controller) == null || this.task.listener.controller.f)) {
                this.task.listener.controller.f = true;
                if (RewardController.getCampaigns(this.task.listener.controller) != null && RewardController.getCampaigns(this.task.listener.controller).size() > 0) {
                    // This reads element 0 of the controller's campaign list, hence the null and
                    // size check. With an empty list only the notice is dispatched.
                    RewardReporter.reportRewardWithAdSpace((CampaignEx) RewardController.getCampaigns(this.task.listener.controller).get(0), RewardController.getContext(this.task.listener.controller), StringDecryptor.decrypt(""), RewardController.getUnitId(this.task.listener.controller), RewardController.isBidding(this.task.listener.controller), str4, this.task.listener.campaign.getRequestIdNotice());
                }
                RewardController.LoadResultDispatcher.d(RewardController.getDispatcher(this.task.listener.controller), StringDecryptor.decrypt(""));
                return;
            }
            return;
        }
        SingleTask singleTask2 = this.task;
        // The success path uses g the same way the failure path uses f, then reports the
        // listener's campaigns before dispatching str2 and str3.
        if (!(RewardController.getDispatcher(singleTask2.listener.controller) == null || this.task.listener.controller.g)) {
            this.task.listener.controller.g = true;
            Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            RewardReporter.reportCampaignList(RewardController.getContext(this.task.listener.controller), this.task.listener.campaigns, RewardController.getUnitId(this.task.listener.controller), 0L);
            RewardController.LoadResultDispatcher.b(RewardController.getDispatcher(this.task.listener.controller), str2, str3);
        }
    }

    @Override
    public final void onFailed(String unitId, String str2, String str3, String str4, String str5, NoticeSender.Notice notice, String msg) {
        SingleTask singleTask = this.task;
        // A failed load gets no readiness check. RewardController.a runs unconditionally, even
        // when the dispatcher is missing or f is already set.
        RewardController.a(singleTask.listener.controller, str3, RewardController.b(this.task.listener.controller));
        if (!(RewardController.getDispatcher(this.task.listener.controller) == null || this.task.listener.controller.f)) {
            this.task.listener.controller.f = true;
            if (RewardController.getCampaigns(this.task.listener.controller) != null && RewardController.getCampaigns(this.task.listener.controller).size() > 0) {
                RewardReporter.reportRewardWithAdSpace((CampaignEx) RewardController.getCampaigns(this.task.listener.controller).get(0), RewardController.getContext(this.task.listener.controller), LogFormatter.buildString("", new StringBuilder(), msg), RewardController.getUnitId(this.task.listener.controller), RewardController.isBidding(this.task.listener.controller), str4, this.task.listener.campaign.getRequestIdNotice());
            }
            RewardController.LoadResultDispatcher.d(RewardController.getDispatcher(this.task.listener.controller), StringDecryptor.decrypt("") + msg);
        }
    }
}
