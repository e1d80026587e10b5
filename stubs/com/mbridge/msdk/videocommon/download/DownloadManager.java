// Stand-in for the Mintegral SDK's video download manager: whether background video downloads may run.
package com.mbridge.msdk.videocommon.download;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.List;

public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private volatile boolean active = true;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Starts downloading the videos of a unit's cached ads while downloads may run. */
    public void createUnitCache(Context context, String unitId, List<CampaignEx> campaigns, int adType, Object listener) {
        if (!active || campaigns == null) {
            return;
        }
        for (CampaignEx campaign : campaigns) {
            if (!TextUtils.isEmpty(campaign.getVideoUrlEncode())) {
                ResourceDownloader.getInstance().download(campaign.getVideoUrlEncode(), null);
            }
        }
    }
}
