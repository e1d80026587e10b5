package com.mbridge.msdk.reward.controller;

import android.text.TextUtils;

import app.log.LogFormatter;
import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.reward.a.a;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.reward.adapter.CampaignReadyChecker;
import com.mbridge.msdk.reward.adapter.RewardLoader;
import com.mbridge.msdk.reward.report.RewardReporter;

import java.util.List;

public final class ListLoadListener implements RewardLoader.CampaignLoadListener {
    public final CampaignEx campaign;
    public final a controller;
    public final CampaignReadyChecker filter;
    public final int adType;
    public final boolean useCmpt;

    public ListLoadListener(a rewardController, boolean z, CampaignEx campaign, CampaignReadyChecker filter, int i) {
        this.controller = rewardController;
        this.useCmpt = z;
        this.campaign = campaign;
        this.filter = filter;
        this.adType = i;
    }

    @Override
    public final void onSuccess(String unitId, String str2, String str3, List<CampaignEx> campaigns) {
        this.controller.c_3 = true;
        if (!this.useCmpt) {
            for (CampaignEx campaignEx : campaigns) {
                if (campaignEx == null || campaignEx.getRewardTemplateMode() == null || TextUtils.isEmpty(campaignEx.getRewardTemplateMode().getTemplateUrl()) || campaignEx.getRewardTemplateMode().getTemplateUrl().contains(StringDecryptor.decrypt("")) || a.getHandler(this.controller) == null) {
                    CampaignReadyChecker adapterFilter = this.filter;
                    if (adapterFilter != null && adapterFilter.isReady(campaigns, this.useCmpt, this.adType)) {
                        if (!(a.getDispatcher(this.controller) == null || this.controller.g)) {
                            this.controller.g = true;
                            Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            RewardReporter.reportCampaignList(a.getContext(this.controller), campaigns, a.getUnitId(this.controller), 0L);
                            a.LoadResultDispatcher.b(a.getDispatcher(this.controller), unitId, str2);
                        }
                    } else {
                        a.a(this.controller, str2, a.b(this.controller));
                        if (!(a.getDispatcher(this.controller) == null || this.controller.f)) {
                            this.controller.f = true;
                            Logger2.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            if (a.getCampaigns(this.controller) != null && a.getCampaigns(this.controller).size() > 0) {
                                RewardReporter.reportRewardWithAdSpace((CampaignEx) a.getCampaigns(this.controller).get(0), a.getContext(this.controller), StringDecryptor.decrypt(""), a.getUnitId(this.controller), a.isBidding(this.controller), str3, campaignEx.getRequestIdNotice());
                            }
                            a.LoadResultDispatcher.d(a.getDispatcher(this.controller), StringDecryptor.decrypt(""));
                        }
                    }
                } else {
                    // The campaign has a reward template: finish loading it on the handler thread.
                    a.getHandler(this.controller).post(new FilterTask(this, campaignEx, campaigns, unitId, str2, str3));
                }
            }
        } else if (this.controller.d_3 && !this.controller.e_4 && a.getHandler(this.controller) != null) {
            this.controller.e_4 = true;
            a.getHandler(this.controller).post(new ShowTask(this, str3, unitId, str2, campaigns));
        }
    }

    @Override
    public final void onFailed(String unitId, String str2, String str3, List<CampaignEx> campaigns, String msg) {
        this.controller.c_3 = false;
        a.a(this.controller, str2, a.b(this.controller));
        if (!(a.getDispatcher(this.controller) == null || this.controller.f)) {
            this.controller.f = true;
            if (a.getCampaigns(this.controller) != null && a.getCampaigns(this.controller).size() > 0) {
                RewardReporter.reportRewardWithAdSpace((CampaignEx) a.getCampaigns(this.controller).get(0), a.getContext(this.controller), LogFormatter.concat("", msg), a.getUnitId(this.controller), a.isBidding(this.controller), str3, this.campaign.getRequestIdNotice());
            }
            a.LoadResultDispatcher.d(a.getDispatcher(this.controller), StringDecryptor.decrypt(""));
        }
    }
}
