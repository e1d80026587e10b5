// Stand-in for the Mintegral SDK's resource notices: marks of ad resources (templates, end cards) to clean up,
// and the notice URLs of ads that were dropped.
package com.mbridge.msdk.videocommon;

import com.mbridge.msdk.click.ClickHandler;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;
import java.util.List;

public final class NoticeSender {
    private static final List<String> pending = new ArrayList<>();

    private NoticeSender() {
    }

    /** One ad resource a notice is about. */
    public static final class Notice {

        public Notice(String unitId, String campaignId, String requestId) {
        }
    }

    /** Records the resource key for the next flush. */
    public static void send(String key) {
        synchronized (pending) {
            pending.add(key);
        }
    }

    /** Fires the notice URL of a dropped ad. */
    public static void send(int adType, CampaignEx campaign) {
        if (campaign != null) {
            ClickHandler.sendTrackingUrl(DeviceInfoManager.getInstance().getContext(), campaign, campaign.getCampaignUnitId(),
                    campaign.getNoticeUrl(), false, false);
        }
    }

    /** Hands the recorded keys on and forgets them. */
    public static List<String> flush() {
        synchronized (pending) {
            List<String> keys = new ArrayList<>(pending);
            pending.clear();
            return keys;
        }
    }

    public static void clear() {
        synchronized (pending) {
            pending.clear();
        }
    }
}
