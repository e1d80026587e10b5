// Stand-in for the Mintegral SDK's banner load report: reports the ads a banner request returned.
package com.mbridge.msdk.mbbanner.common.loader;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.report.ReportRequestFactory;

public final class ReportTask implements Runnable {
    private final CampaignUnit unit;

    public ReportTask(BannerLoader loader, CampaignUnit unit) {
        this.unit = unit;
    }

    @Override
    public void run() {
        if (unit != null && !unit.getAds().isEmpty()) {
            CampaignEx first = unit.getAds().get(0);
            ReportRequestFactory.reportCampaignRequest(DeviceInfoManager.getInstance().getContext(), unit.getAds(),
                    first.getCampaignUnitId(), false);
        }
    }
}
