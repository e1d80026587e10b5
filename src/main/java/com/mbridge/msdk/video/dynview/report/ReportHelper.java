/*
 * Sends ad event reports and fires video tracking and impression URLs for campaigns. reportAdEvent
 * builds a key-value text from the network type, the event fields, cached CommonKeys values,
 * optional extra data and the template id. It then either queues that text in ReportManager while
 * batching or posts it straight to HostManager's custom URL. trackVideoTracking and
 * trackImpression hand URLs to ClickHandler. Impressions pick their URL by a type flag and resolve
 * an end-card value from query parameters, falling back to a caller value. All methods are static
 * and only read shared singletons.
 */
package com.mbridge.msdk.video.dynview.report;

import android.content.Context;
import android.text.TextUtils;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.click.ClickHandler;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.same.CommonKeys;
import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.foundation.same.report.ReportManager;
import com.mbridge.msdk.foundation.same.report.ReportRequestFactory;
import com.mbridge.msdk.foundation.same.report.http.HttpReportExecutor;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.DensityUtil;
import com.mbridge.msdk.foundation.tools.UrlUtil;

public class ReportHelper {
    private static final String TAG = "";

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns without reporting if context is null or if str or str2 is empty. str2 goes near the
     * start, str near the end, and str3 only when it is non-empty. Any throwable raised while
     * building or sending is caught and printed, so callers never see a failure.
     */
    public static void reportAdEvent(CampaignEx campaignEx, Context context, String str, String str2, String str3) {
        try {
            if (context == null || TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
                return;
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(StringDecryptor.decrypt(""));
            stringBuffer.append(StringDecryptor.decrypt("")).append(DeviceUtils.getNetworkType(context)).append(StringDecryptor.decrypt(""));
            stringBuffer.append(StringDecryptor.decrypt("")).append(str2).append(StringDecryptor.decrypt(""));
            // Each CommonKeys value is included only when it is set, so the number of fields
            // varies between reports.
            if (!TextUtils.isEmpty(CommonKeys.cachedValueOne)) {
                stringBuffer.append(StringDecryptor.decrypt("")).append(CommonKeys.cachedValueOne).append(StringDecryptor.decrypt(""));
            }
            if (!TextUtils.isEmpty(CommonKeys.cachedValueTwo)) {
                stringBuffer.append(StringDecryptor.decrypt("")).append(CommonKeys.cachedValueTwo).append(StringDecryptor.decrypt(""));
            }
            stringBuffer.append(StringDecryptor.decrypt(""));
            if (!TextUtils.isEmpty(str3)) {
                stringBuffer.append(StringDecryptor.decrypt(""));
                stringBuffer.append(str3);
                stringBuffer.append(StringDecryptor.decrypt(""));
            }
            stringBuffer.append(StringDecryptor.decrypt("")).append(str);
            // The template id is added only when the campaign carries a reward template mode, and
            // it is converted through DensityUtil.toInt.
            if (campaignEx != null && campaignEx.getRewardTemplateMode() != null) {
                stringBuffer.append(StringDecryptor.decrypt(""));
                stringBuffer.append(DensityUtil.toInt(campaignEx.getRewardTemplateMode().getTemplateId()));
            }
            // While batching, the text goes to ReportManager to be sent later instead of being
            // posted now.
            if (ReportManager.getInstance().isBatching()) {
                ReportManager.getInstance().add(stringBuffer.toString());
            } else {
                // Send the report directly over HTTP
                String data = stringBuffer.toString();
                if (!TextUtils.isEmpty(data)) {
                    try {
                        BaseRequest request = new HttpReportExecutor(context);
                        RequestParams params = ReportRequestFactory.create(data, context);
                        // Posts the parameters built by ReportRequestFactory from the report text
                        // to HostManager's customUrl.
                        request.send(0, HostManager.getInstance().customUrl, params, new ResponseListener<String>() {
                            @Override
                            public final void onError(NetworkError error) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.e(TAG, e.getMessage());
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Fires the native video tracking URL when one is present, with both flags false. It then
     * always runs ClickHandler.handleClick for the campaign, using a handler created with str.
     */
    public static void trackVideoTracking(Context context, CampaignEx campaignEx, String str) {
        if (context != null && campaignEx != null) {
            if (campaignEx.getNativeVideoTracking() != null && campaignEx.getNativeVideoTracking().getTrackingUrl() != null) {
                ClickHandler.sendTrackingUrl(context, campaignEx, campaignEx.getCampaignUnitId(), campaignEx.getNativeVideoTracking().getTrackingUrl(), false, false);
            }
            new ClickHandler(context, str).handleClick(campaignEx);
        }
    }

    /**
     * i indexes the ad within the unit, and i2 selects the URL: 0 uses the impression URL, 1 the
     * only-impression URL, and any other value sends nothing.
     */
    public static void trackImpression(CampaignUnit campaignUnit, int i, int i2, String str) {
        if (campaignUnit != null && campaignUnit.getAds() != null && campaignUnit.getAds().size() > 0 && campaignUnit.getAds().get(i) != null) {
            // The end-card value is read from one query parameter of the ad's end-card URL, then
            // from a second one. If both are empty it falls back to str.
            String endcardUrl = UrlUtil.getQueryParameter(campaignUnit.getAds().get(i).getendcard_url(), StringDecryptor.decrypt(""));
            if (TextUtils.isEmpty(endcardUrl)) {
                endcardUrl = UrlUtil.getQueryParameter(campaignUnit.getAds().get(i).getendcard_url(), StringDecryptor.decrypt(""));
            }
            if (TextUtils.isEmpty(endcardUrl)) {
                endcardUrl = str;
            }
            String impressionUrl = null;
            if (i2 == 0) {
                impressionUrl = campaignUnit.getAds().get(i).getImpressionURL();
            } else if (i2 == 1) {
                impressionUrl = campaignUnit.getAds().get(i).getOnlyImpressionURL();
            }
            if (!TextUtils.isEmpty(impressionUrl)) {
                // Uses the DeviceInfoManager context rather than a caller context, and passes true
                // as the last flag, unlike the video tracking call.
                ClickHandler.sendTrackingUrl(DeviceInfoManager.getInstance().getContext(), campaignUnit.getAds().get(i), endcardUrl, impressionUrl, false, true);
            }
        }
    }
}
