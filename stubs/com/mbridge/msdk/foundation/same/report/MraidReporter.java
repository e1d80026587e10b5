// Stand-in for the Mintegral SDK's report on saving an ad's MRAID page to disk.
package com.mbridge.msdk.foundation.same.report;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;

public final class MraidReporter {
    private MraidReporter() {
    }

    /** Reports the save: result 1 when no error is given, else 2 with the error. */
    public static void reportSave(CampaignEx campaign, String error, String unitId, String key) {
        if (campaign == null) {
            return;
        }
        String line = "key=" + key + "&cid=" + campaign.getId() + "&rid=" + campaign.getRequestId()
                + "&result=" + (TextUtils.isEmpty(error) ? 1 : 2) + "&reason=" + (error == null ? "" : error);
        ReportRequestFactory.send(DeviceInfoManager.getInstance().getContext(), line, unitId);
    }
}
