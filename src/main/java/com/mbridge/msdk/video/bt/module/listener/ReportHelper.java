/*
 * Builds report strings about a campaign and delivers them. Each report is either queued in
 * ReportManager while it is batching or sent at once over HTTP. The two public builders put fields
 * such as network type, unit id, campaign id, end-card URL, OS version and request ids into a
 * StringBuffer, then make the same dispatch choice. sendReport posts to HostManager's customUrl
 * and, if the request fails, stores the report as a ReportRecord in the cache database. Exceptions
 * raised while building or sending are caught and only printed or logged, so callers of the public
 * methods never see them.
 */
package com.mbridge.msdk.video.bt.module.listener;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.ReportDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.ReportRecord;
import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.foundation.same.report.ReportManager;
import com.mbridge.msdk.foundation.same.report.ReportRequestFactory;
import com.mbridge.msdk.foundation.same.report.http.HttpReportExecutor;
import com.mbridge.msdk.foundation.same.report.http.ReportCallback;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.Logger2;

import java.net.URLEncoder;

import app.strings.StringDecryptor;

public class ReportHelper {

    /**
     * Every log call in this class uses this tag; getTag lets the anonymous callback use the same
     * one.
     */
    private static final String TAG = "com.mbridge.msdk.video.bt.module.b.f";

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns silently unless the report and unitID are non-empty. When DeviceInfoManager holds a
     * context, it replaces the one passed in, so the argument is only a fallback.
     */
    private static void sendReport(Context context, final String report, String unitID) {
        if (DeviceInfoManager.getInstance().getContext() != null) {
            context = DeviceInfoManager.getInstance().getContext();
        }
        if (context == null || TextUtils.isEmpty(report) || TextUtils.isEmpty(unitID)) {
            return;
        }
        try {
            BaseRequest httpReportExecutor = new HttpReportExecutor(context);
            RequestParams requestParams = ReportRequestFactory.create(report, context, unitID);
            // The context parameter is reassigned above and so is not effectively final; this
            // final copy is what the anonymous callback can capture for its database write.
            final Context appContext = context;
            // customUrl is read here for the request and read again in onFailure, so the stored
            // record holds whatever value the field has when the failure arrives.
            httpReportExecutor.send(0, HostManager.getInstance().customUrl, requestParams, new ReportCallback() {
                @Override
                public final void onSuccess(String str) {
                    Logger2.info(ReportHelper.getTag(), str);
                }

                @Override
                public final void onFailure(String str) {
                    // keep the report in the database so it can be sent again later
                    ReportRecord record = new ReportRecord();
                    record.setData(report);
                    record.setTime(System.currentTimeMillis());
                    record.setState(0);
                    record.setType(StringDecryptor.decrypt(""));
                    record.setUrl(HostManager.getInstance().customUrl);
                    // Opens the cache database through appContext, the same context that was
                    // chosen for the request.
                    ReportDao.getInstance(CacheDatabase.getInstance(appContext)).insert(record);
                    Logger2.info(ReportHelper.getTag(), str);
                }
            });
        } catch (Exception e) {
            // Catches exceptions raised while building the request or starting the send; a failure
            // reported later through onFailure is handled by the callback instead.
            e.printStackTrace();
            Logger2.info(TAG, e.getMessage());
        }
    }

    /**
     * Builds the shorter report. It does nothing unless context and campaign are non-null and
     * unitID is non-empty.
     */
    public static void reportEvent(Context context, CampaignEx campaign, String unitID) {
        try {
            if (!(context == null || campaign == null) && !TextUtils.isEmpty(unitID)) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(StringDecryptor.decrypt(""));
                stringBuffer.append(StringDecryptor.decrypt("") + DeviceUtils.getNetworkType(context) + StringDecryptor.decrypt(""));
                stringBuffer.append(StringDecryptor.decrypt("") + unitID + StringDecryptor.decrypt(""));
                stringBuffer.append(StringDecryptor.decrypt("") + campaign.getId() + StringDecryptor.decrypt(""));
                stringBuffer.append(StringDecryptor.decrypt(""));
                stringBuffer.append(StringDecryptor.decrypt(""));
                // Exactly one of three fixed segments is appended, chosen by ad type: 287 gets the
                // first, 94 the second, and any other value, for example 0, gets the third.
                if (campaign.getAdType() == 287) {
                    stringBuffer.append(StringDecryptor.decrypt(""));
                } else if (campaign.getAdType() == 94) {
                    stringBuffer.append(StringDecryptor.decrypt(""));
                } else {
                    stringBuffer.append(StringDecryptor.decrypt(""));
                }
                // The end-card URL is encoded with the single-argument URLEncoder overload, so
                // characters such as & or = become %xx sequences. A null URL makes encode throw,
                // and the Throwable catch below swallows it, so no report goes out.
                stringBuffer.append(StringDecryptor.decrypt("") + URLEncoder.encode(campaign.getendcard_url()) + StringDecryptor.decrypt(""));
                stringBuffer.append(StringDecryptor.decrypt("") + DeviceUtils.getOsVersion() + StringDecryptor.decrypt(""));
                stringBuffer.append(StringDecryptor.decrypt("") + campaign.getRequestIdNotice());
                stringBuffer.append(StringDecryptor.decrypt("") + campaign.getAdSpaceT());
                // While batching, the string is only queued, and unitID does not travel with it
                // because sendReport is not called.
                if (ReportManager.getInstance().isBatching()) {
                    ReportManager.getInstance().add(stringBuffer.toString());
                } else {
                    sendReport(context, stringBuffer.toString(), unitID);
                }
            }
        } catch (Throwable th) {
            // Any Throwable from the builders, the encoder or the dispatch is printed here and
            // goes no further.
            th.printStackTrace();
        }
    }

    /**
     * Detailed variant in which str takes the unit id's place in the report and in the send, and
     * str2 is added as an extra field. Both must be non-empty, and context and campaignEx must be
     * non-null.
     */
    public static void reportEventDetailed(Context context, CampaignEx campaignEx, String str, String str2) {
        try {
            if (!(context == null || campaignEx == null) && !TextUtils.isEmpty(str) & !TextUtils.isEmpty(str2)) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(StringDecryptor.decrypt(""));
                stringBuffer.append(StringDecryptor.decrypt("") + DeviceUtils.getNetworkType(context) + StringDecryptor.decrypt(""));
                stringBuffer.append(StringDecryptor.decrypt("") + str + StringDecryptor.decrypt(""));
                stringBuffer.append(StringDecryptor.decrypt("") + campaignEx.getId() + StringDecryptor.decrypt(""));
                stringBuffer.append(StringDecryptor.decrypt("") + str2 + StringDecryptor.decrypt(""));
                stringBuffer.append(StringDecryptor.decrypt(""));
                stringBuffer.append(StringDecryptor.decrypt("") + URLEncoder.encode(campaignEx.getendcard_url()) + StringDecryptor.decrypt(""));
                stringBuffer.append(StringDecryptor.decrypt("") + DeviceUtils.getOsVersion() + StringDecryptor.decrypt(""));
                // Makes the same three-way ad-type choice as reportEvent, but here it comes after
                // the OS version instead of before the end-card URL.
                if (campaignEx.getAdType() == 287) {
                    stringBuffer.append(StringDecryptor.decrypt(""));
                } else if (campaignEx.getAdType() == 94) {
                    stringBuffer.append(StringDecryptor.decrypt(""));
                } else {
                    stringBuffer.append(StringDecryptor.decrypt(""));
                }
                stringBuffer.append(StringDecryptor.decrypt(""));
                // Unlike reportEvent, this report carries getRequestId as well as
                // getRequestIdNotice.
                stringBuffer.append(campaignEx.getRequestId());
                stringBuffer.append(StringDecryptor.decrypt(""));
                stringBuffer.append(StringDecryptor.decrypt("") + campaignEx.getRequestIdNotice());
                stringBuffer.append(StringDecryptor.decrypt(""));
                stringBuffer.append(StringDecryptor.decrypt("") + campaignEx.getAdSpaceT());
                if (ReportManager.getInstance().isBatching()) {
                    ReportManager.getInstance().add(stringBuffer.toString());
                } else {
                    // str, not str2, is used as the unit id for the request and its guard.
                    sendReport(context, stringBuffer.toString(), str);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
