/*
 * Receives image-load results. On success it shows the bitmap in the held ImageView. On failure it
 * stores a report row with the campaign's ids, image URL, unit id and the failure reason in the
 * local report database. The one-argument constructor leaves the campaign and unit id null, so
 * failures through such an instance are only logged and produce no report.
 */
package com.mbridge.msdk.video.module.playback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.strings.StringDecryptor;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.ReportDao;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.ClickReport;
import com.mbridge.msdk.foundation.same.image.ImageLoadListener;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.Logger2;

public class ImageLoadCallback implements ImageLoadListener {
    private CampaignEx campaign;
    /**
     * Public and may be null; onSuccessLoad checks it before use.
     */
    public ImageView imageView;
    private String unitId;

    public ImageLoadCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    public ImageLoadCallback(ImageView imageView, CampaignEx campaignEx, String unitId) {
        this.imageView = imageView;
        this.campaign = campaignEx;
        this.unitId = unitId;
    }

    @Override
    public void onFailedLoad(String str, String str2) {
        try {
            // The DAO is fetched before the null-campaign check. Any exception from getting the
            // database or inserting is printed and then falls through to the final debug log, but
            // the null-campaign return below skips that log.
            ReportDao reportDao = ReportDao.getInstance(CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext()));
            if (this.campaign == null) {
                Logger2.logError(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                return;
            } else {
                ClickReport clickReport = new ClickReport();
                clickReport.setType(StringDecryptor.decrypt(""));
                clickReport.setNetworkType(DeviceUtils.getNetworkType(DeviceInfoManager.getInstance().getContext()));
                clickReport.setCampaignId(this.campaign.getId());
                clickReport.setImageUrl(this.campaign.getImageUrl());
                clickReport.setRequestId(this.campaign.getRequestId());
                clickReport.setRequestIdNotice(this.campaign.getRequestIdNotice());
                clickReport.setUnitId(this.unitId);
                // The first callback argument is the value stored as the failure reason.
                clickReport.setReason(str);
                reportDao.insert(clickReport);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger2.logDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + str);
    }

    @Override
    public void onSuccessLoad(Bitmap bitmap, String str) {
        try {
            // A null bitmap is only logged. A recycled bitmap or a missing view is skipped
            // silently, since a recycled bitmap cannot be drawn.
            if (bitmap == null) {
                Logger2.logDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            } else if (this.imageView != null && !bitmap.isRecycled()) {
                this.imageView.setImageBitmap(bitmap);
                // Visibility is forced to VISIBLE whatever it was before, once the bitmap is set.
                this.imageView.setVisibility(View.VISIBLE);
            }
        } catch (Throwable th) {
            if (MBridgeConstans.DEBUG) {
                th.printStackTrace();
            }
        }
    }
}
