/*
 * Sends banner tracking reports. reportEvent builds a URL-encoded query from the bid flag, the
 * request ids, the campaign id, the unit id, the event id and the network type. When ReportManager
 * is batching, the string is queued; otherwise it is sent at once through HttpReportExecutor to
 * HostManager's custom URL. reportTplError makes the same queue-or-send choice for a query from
 * BannerRequestBuilder after setting its ad type.
 */
package com.mbridge.msdk.mbbanner.common.report;

import app.strings.StringDecryptor;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.foundation.same.report.ReportManager;
import com.mbridge.msdk.foundation.same.report.ReportRequestFactory;
import com.mbridge.msdk.foundation.same.report.http.HttpReportExecutor;
import com.mbridge.msdk.foundation.same.report.http.ReportCallback;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.mbbanner.common.request.BannerRequestBuilder;

import java.net.URLEncoder;

public final class BannerReporter {

    /**
     * 上报事件
     */
    public static void reportEvent(String unitId, CampaignEx campaignEx, String evId) {
        // Every exception, including a null campaign or an encoding error, is swallowed; the stack
        // trace prints only when DEBUG is on.
        try {
            BaseRequest httpReportExecutor = new HttpReportExecutor(DeviceInfoManager.getInstance().getContext());
            RequestParams requestParams;
            StringBuilder reportBuilder = new StringBuilder();
            if (campaignEx.isBidCampaign()) {
                // Bid campaigns get an extra flag field with value 1 ahead of the common fields.
                reportBuilder.append(StringDecryptor.decrypt("")).append(1);
                reportBuilder.append(StringDecryptor.decrypt(""));
            }
            // Each field value is URL-encoded with the same charset name.
            reportBuilder.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(URLEncoder.encode(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
            reportBuilder.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(URLEncoder.encode(campaignEx.getRequestIdNotice(), StringDecryptor.decrypt("")));
            reportBuilder.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(URLEncoder.encode(campaignEx.getRequestId(), StringDecryptor.decrypt("")));
            reportBuilder.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(URLEncoder.encode(campaignEx.getId(), StringDecryptor.decrypt("")));
            reportBuilder.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(URLEncoder.encode(unitId, StringDecryptor.decrypt("")));
            reportBuilder.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(URLEncoder.encode(evId, StringDecryptor.decrypt("")));
            // The network type code is sent as a decimal string.
            reportBuilder.append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(StringDecryptor.decrypt("")).append(URLEncoder.encode(String.valueOf(DeviceUtils.getNetworkType(DeviceInfoManager.getInstance().getContext())), StringDecryptor.decrypt("")));

            // While batching, the string is only queued, and no request parameters are built.
            if (ReportManager.getInstance().isBatching()) {
                ReportManager.getInstance().add(reportBuilder.toString());
                return;
            }
            requestParams = ReportRequestFactory.create(reportBuilder.toString(), DeviceInfoManager.getInstance().getContext(), unitId);
            // Both callbacks are empty, so the send result is not observed and nothing is retried.
            httpReportExecutor.send(0, HostManager.getInstance().customUrl, requestParams, new ReportCallback() {
                @Override
                public final void onSuccess(String response) {
                }

                @Override
                public final void onFailure(String response) {
                }
            });
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    public static void reportTplError(BannerRequestBuilder requestBuilder, String unitId) {
        // A null builder sends nothing. The ad type is set before toQueryString, so the queued and
        // the sent queries match.
        if (requestBuilder != null) {
            requestBuilder.setAdType(StringDecryptor.decrypt(""));
            if (ReportManager.getInstance().isBatching()) {
                ReportManager.getInstance().add(requestBuilder.toQueryString());
                return;
            }
            ReportRequestFactory.send(DeviceInfoManager.getInstance().getContext(), requestBuilder.toQueryString(), unitId);
        }
    }

}
