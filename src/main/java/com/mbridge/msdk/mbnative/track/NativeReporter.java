/*
 * Reports native ad events as delimited strings: a campaign show for a session, and unit setup
 * info. Each method checks its inputs and builds the string from decoded fragments plus values
 * from the campaign, the device and CommonKeys. While batching is on, the string is queued with
 * ReportManager; otherwise it is sent through HttpReportExecutor to HostManager's customUrl. A
 * failed direct send is stored in ReportDao as a ReportRecord with state 0 and its URL instead of
 * being dropped. An outer Throwable catch means neither method throws to its caller.
 */
package com.mbridge.msdk.mbnative.track;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.ReportDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.ReportRecord;
import com.mbridge.msdk.foundation.same.CommonKeys;
import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.foundation.same.report.ReportManager;
import com.mbridge.msdk.foundation.same.report.ReportRequestFactory;
import com.mbridge.msdk.foundation.same.report.http.HttpReportExecutor;
import com.mbridge.msdk.foundation.same.report.http.ReportCallback;
import com.mbridge.msdk.foundation.tools.DensityUtil;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.out.Campaign;

import app.strings.StringDecryptor;

import java.util.List;

public final class NativeReporter {
    /**
     * Reports that campaigns were shown in a session. Nothing happens without a context, a
     * non-empty list and a sessionId.
     */
    public static void reportCampaignShow(final Context context, List<Campaign> campaignList, String sessionId) {
        try {
            if (context != null && campaignList != null && campaignList.size() > 0 && !TextUtils.isEmpty(sessionId)) {
                StringBuffer requestStringBuffer = new StringBuffer();
                requestStringBuffer.append(StringDecryptor.decrypt(""));
                if (campaignList.size() > 0) {
                    requestStringBuffer.append(StringDecryptor.decrypt("") +
                            campaignList.get(0).getId() + StringDecryptor.decrypt(""));
                }
                // The version code follows the campaign id, and the session follows it; the append
                // order is the field order of the report.
                requestStringBuffer.append(StringDecryptor.decrypt("") +
                        DeviceUtils.getVersionCode(context) + StringDecryptor.decrypt(""));
                requestStringBuffer.append(StringDecryptor.decrypt("") + sessionId + StringDecryptor.decrypt(""));
                // Both branches read only the first campaign, so a list of one or of ten appends
                // the same fields. These are a bid marker of 1 for a bid campaign, the rtins type
                // when it counts as rtins, then its request id and request id notice. If that
                // first element is not a CampaignEx, the cast fails and the outer Throwable catch
                // ends the call.
                if (campaignList.size() > 1) {
                    CampaignEx campaignEx = (CampaignEx) campaignList.get(0);
                    if (campaignEx.isBidCampaign()) {
                        requestStringBuffer.append(StringDecryptor.decrypt(""));
                        requestStringBuffer.append(1);
                        requestStringBuffer.append(StringDecryptor.decrypt(""));
                    }
                    if (DensityUtil.isRtinsCampaign(campaignEx)) {
                        requestStringBuffer.append(StringDecryptor.decrypt(""));
                        requestStringBuffer.append(campaignEx.getRtinsType());
                        requestStringBuffer.append(StringDecryptor.decrypt(""));
                    }
                    requestStringBuffer.append(StringDecryptor.decrypt("") + campaignEx.getRequestId() + StringDecryptor.decrypt(""));
                    requestStringBuffer.append(StringDecryptor.decrypt("") + campaignEx.getRequestIdNotice());
                } else if (campaignList.size() == 1) {
                    CampaignEx campaignEx = (CampaignEx) campaignList.get(0);
                    if (campaignEx.isBidCampaign()) {
                        requestStringBuffer.append(StringDecryptor.decrypt(""));
                        requestStringBuffer.append(1);
                        requestStringBuffer.append(StringDecryptor.decrypt(""));
                    }
                    if (DensityUtil.isRtinsCampaign(campaignEx)) {
                        requestStringBuffer.append(StringDecryptor.decrypt(""));
                        requestStringBuffer.append(campaignEx.getRtinsType());
                        requestStringBuffer.append(StringDecryptor.decrypt(""));
                    }
                    requestStringBuffer.append(StringDecryptor.decrypt("") + campaignEx.getRequestId() + StringDecryptor.decrypt(""));
                    requestStringBuffer.append(StringDecryptor.decrypt("") + campaignEx.getRequestIdNotice());
                }

                // While batching, only the string is queued; no request parameters are built.
                if (ReportManager.getInstance().isBatching()) {
                    ReportManager.getInstance().add(requestStringBuffer.toString());
                } else {
                    final String content = requestStringBuffer.toString();
                    if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(sessionId)) {
                        try {
                            BaseRequest baseRequest = new HttpReportExecutor(context);
                            // sessionId is passed again as the extra request parameter, besides
                            // being in the string.
                            RequestParams params = ReportRequestFactory.buildParams(content, context, sessionId);
                            baseRequest.send(0, HostManager.getInstance().customUrl, params, new ReportCallback() {
                                @Override
                                public final void onSuccess(final String result) {
                                    Logger2.d(StringDecryptor.decrypt(""), result);
                                }

                                // The failed report is kept with its content, the current time,
                                // state 0 and the URL. content is final so this callback can read
                                // it.
                                @Override
                                public final void onFailure(final String result) {
                                    ReportRecord record = new ReportRecord();
                                    record.setContent(content);
                                    record.setTimestamp(System.currentTimeMillis());
                                    record.setState(0);
                                    record.setKey(StringDecryptor.decrypt(""));
                                    // customUrl is read again at failure time, so the stored URL
                                    // is whatever HostManager holds then.
                                    record.setUrl(HostManager.getInstance().customUrl);
                                    ReportDao.getInstance(CacheDatabase.getInstance(context)).insert(record);
                                    Logger2.d(StringDecryptor.decrypt(""), result);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger2.d(StringDecryptor.decrypt(""), e.getMessage());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports unit setup info; context, unitId and appId must all be non-empty.
     */
    public static void reportUnitInfo(final Context context, String unitId, String appId, boolean isCachedData) {
        try {
            if (context != null && !TextUtils.isEmpty(unitId) && !TextUtils.isEmpty(appId)) {
                StringBuffer requestStringBuffer = new StringBuffer();
                requestStringBuffer.append(StringDecryptor.decrypt(""));
                requestStringBuffer.append(StringDecryptor.decrypt("") + DeviceUtils.getVersionCode(context) + StringDecryptor.decrypt(""));
                requestStringBuffer.append(StringDecryptor.decrypt("") + appId + StringDecryptor.decrypt(""));
                // Both CommonKeys values are static and optional. Each is appended only when set,
                // so the fields present vary with what has been cached.
                if (!TextUtils.isEmpty(CommonKeys.cachedValueOne)) {
                    requestStringBuffer.append(StringDecryptor.decrypt("") + CommonKeys.cachedValueOne + StringDecryptor.decrypt(""));
                }
                if (!TextUtils.isEmpty(CommonKeys.cachedValueTwo)) {
                    requestStringBuffer.append(StringDecryptor.decrypt("") + CommonKeys.cachedValueTwo + StringDecryptor.decrypt(""));
                }
                // isCachedData only adds a marker; when it is false nothing takes its place.
                if (isCachedData) {
                    requestStringBuffer.append(StringDecryptor.decrypt(""));
                }
                // unitId is always the last field.
                requestStringBuffer.append(StringDecryptor.decrypt("") + unitId);

                if (ReportManager.getInstance().isBatching()) {
                    ReportManager.getInstance().add(requestStringBuffer.toString());
                } else {
                    final String content = requestStringBuffer.toString();
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            final BaseRequest baseRequest = new HttpReportExecutor(context);
                            // Unlike reportCampaignShow, the params carry only the content, with
                            // no session value.
                            RequestParams params1 = ReportRequestFactory.buildParams(content, context);
                            baseRequest.send(0, HostManager.getInstance().customUrl, params1, new ReportCallback() {
                                @Override
                                public final void onSuccess(final String result) {
                                    Logger2.d(StringDecryptor.decrypt(""), result);
                                }

                                @Override
                                public final void onFailure(final String result) {
                                    // Same stored failure record as in reportCampaignShow, with
                                    // this report's own content.
                                    ReportRecord record = new ReportRecord();
                                    record.setContent(content);
                                    record.setTimestamp(System.currentTimeMillis());
                                    record.setState(0);
                                    record.setKey(StringDecryptor.decrypt(""));
                                    record.setUrl(HostManager.getInstance().customUrl);
                                    ReportDao.getInstance(CacheDatabase.getInstance(context)).insert(record);
                                    Logger2.d(StringDecryptor.decrypt(""), result);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger2.d(StringDecryptor.decrypt(""), e.getMessage());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
