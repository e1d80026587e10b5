/*
 * Builds bid report strings and sends them to the reporting host. Each public method first checks
 * its inputs. It then joins a series of decoded fragments, the app version code and one caller
 * value into one string. That string is either queued with ReportManager or sent through an
 * HttpReportExecutor to HostManager's customUrl. The send callbacks only log the server reply, so
 * a failed report is not kept, and any exception while building or sending is caught and logged so
 * callers never see it.
 */
package com.mbridge.msdk.mbbid.common.report;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.foundation.same.report.ReportManager;
import com.mbridge.msdk.foundation.same.report.ReportRequestFactory;
import com.mbridge.msdk.foundation.same.report.http.HttpReportExecutor;
import com.mbridge.msdk.foundation.same.report.http.ReportCallback;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.Logger2;

import app.strings.StringDecryptor;

/**
 * 上报bid信息
 */
public class BidReporter {

    /**
     * Log tag shared by the static methods and, through getTag, by the anonymous callbacks.
     */
    private static final String TAG = "com.mbridge.msdk.mbbid.common.c.a";

    public BidReporter() {
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Sends one bid report right away, with no batching check. data becomes the request parameter
     * and bidToken ends the report string. A null context or empty data drops the call silently.
     */
    public static void sendBidReport(final Context context, String data, String bidToken) {
        if (context == null || TextUtils.isEmpty(data)) {
            return;
        }

        try {
            String errorStr = StringDecryptor.decrypt("");
            String part2 = StringDecryptor.decrypt("");
            String part3 = StringDecryptor.decrypt("");
            String part4 = StringDecryptor.decrypt("");
            String part5 = StringDecryptor.decrypt("");
            String part6 = StringDecryptor.decrypt("");
            String part7 = StringDecryptor.decrypt("");
            // The version code sits between the fixed fragments and the trailing labels, so the
            // order of the join below must be kept.
            int versionCevel = DeviceUtils.getVersionCode(context);
            String statusLabel = StringDecryptor.decrypt("");
            String tokenDataLabel = StringDecryptor.decrypt("");

            String info = errorStr + part2 + part3 + part4 + part5 + part6 + part7 + versionCevel + statusLabel + tokenDataLabel + bidToken;
            BaseRequest baseRequest = new HttpReportExecutor(context);
            RequestParams params = ReportRequestFactory.buildParams(info, context, data);
            String url = HostManager.getInstance().customUrl;
            // Success and failure both only log the reply, so a report that fails to send is lost.
            baseRequest.send(0, url, params, new ReportCallback() {
                @Override
                public final void onSuccess(final String result) {
                    Logger2.d(BidReporter.getTag(), result);
                }

                @Override
                public final void onFailure(String result) {
                    Logger2.d(BidReporter.getTag(), result);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.d(TAG, e.getMessage());
        }
    }

    /**
     * Same report layout as sendBidReport, but it ends with isEnd and it follows ReportManager
     * batching.
     */
    public static void reportBidInfo(Context context, String status, String isEnd) {
        if (context == null || TextUtils.isEmpty(status)) {
            return;
        }

        try {
            StringBuilder requestString = new StringBuilder();
            requestString.append(StringDecryptor.decrypt(""));
            requestString.append(StringDecryptor.decrypt(""));
            requestString.append(StringDecryptor.decrypt(""));
            requestString.append(StringDecryptor.decrypt(""));
            requestString.append(StringDecryptor.decrypt(""));
            requestString.append(StringDecryptor.decrypt(""));
            requestString.append(StringDecryptor.decrypt(""));
            requestString.append(DeviceUtils.getVersionCode(context));
            requestString.append(StringDecryptor.decrypt(""));
            requestString.append(StringDecryptor.decrypt(""));
            requestString.append(isEnd);
            // While batching, only the built string is queued. status is used only as the
            // parameter of the direct request, so it never reaches the batch.
            if (ReportManager.getInstance().isBatching()) {
                ReportManager.getInstance().add(requestString.toString());
            } else {
                BaseRequest baseRequest = new HttpReportExecutor(context);
                RequestParams params = ReportRequestFactory.buildParams(requestString.toString(), context, status);
                baseRequest.send(0, HostManager.getInstance().customUrl, params, new ReportCallback() {
                    @Override
                    public final void onSuccess(final String result) {
                        Logger2.d(BidReporter.getTag(), result);
                    }

                    @Override
                    public final void onFailure(String result) {
                        Logger2.d(BidReporter.getTag(), result);
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions from decoding, the version lookup or building the request end here after
            // being logged.
            e.printStackTrace();
            Logger2.d(TAG, e.getMessage());
        }
    }
}
