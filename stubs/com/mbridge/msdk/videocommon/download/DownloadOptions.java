// Stand-in for the Mintegral SDK's video download task of an ad: its campaign, target file and cancel switch.
package com.mbridge.msdk.videocommon.download;

import com.mbridge.msdk.foundation.entity.CampaignEx;

public class DownloadOptions {
    private final CampaignEx campaign;
    private final String filePath;

    public DownloadOptions(CampaignEx campaign, String filePath) {
        this.campaign = campaign;
        this.filePath = filePath;
    }

    public CampaignEx getCampaign() {
        return campaign;
    }

    public String getFilePath() {
        return filePath;
    }

    public void cancel(boolean deleteFile) {
        if (deleteFile && filePath != null) {
            new java.io.File(filePath).delete();
        }
    }
}
