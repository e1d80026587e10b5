/*
 * Static helpers that send a campaign's tracking URLs through ClickHandler.sendTrackingUrl. Most
 * of them read one URL array from the campaign's native video tracking object and send it when it
 * is present. Repeat sends are prevented in two ways: the shared sentIdsByUnit record for once
 * URLs, and removing fired entries from the campaign's own percent and position maps. Two methods
 * build request URLs themselves, and postReport sends a report through HttpReportExecutor to the
 * host manager's custom URL.
 */
package com.mbridge.msdk.video.module.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.click.ClickHandler;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.same.report.ReportRequestFactory;
import com.mbridge.msdk.foundation.same.report.http.HttpReportExecutor;
import com.mbridge.msdk.foundation.same.report.http.ReportCallback;
import com.mbridge.msdk.foundation.tools.Base64Util;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.same.net.header2.DeviceInfoRequest;
import com.mbridge.msdk.videocommon.config.AdUnitConfig;

import app.strings.StringDecryptor;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class VideoTrackingHelper {

    // 全局 sentIds
    public static HashMap<String, ArrayList<String>> sentIdsByUnit = new HashMap<String, ArrayList<String>>();

    /**
     * 清除指定广告单元的埋点记录
     * @param unitId 广告单元ID
     */
    public static void clearUnitRecords(String unitId) {
        sentIdsByUnit.remove(unitId);
    }

    /** Fires the ad's video click tracking URLs. */
    public static void trackClick(Context context, CampaignEx campaign) {
        // Sends the single tracking URL with the first flag true, unlike the array-based senders
        // below, which pass false.
        if (campaign != null && campaign.getNativeVideoTracking() != null && campaign.getNativeVideoTracking().getTrackingUrl() != null) {
            ClickHandler.sendTrackingUrl(context, campaign, campaign.getCampaignUnitId(), campaign.getNativeVideoTracking().getTrackingUrl(), true, false);
        }
    }

    /**
     * 发送视频开始播放的埋点
     */
    public static void fireVideoStartTrack(Context context, CampaignEx campaign) {
        // Like the other array senders here, it sends nothing when the campaign, its tracking
        // object or the URL array is null.
        if (campaign != null && campaign.getNativeVideoTracking() != null && campaign.getNativeVideoTracking().getStartUrls() != null) {
            String[] urls = campaign.getNativeVideoTracking().getStartUrls();
            ClickHandler.sendTrackingUrl(context, campaign, campaign.getCampaignUnitId(), urls, false, false);
        }
    }

    /**
     * 发送视频进度播放上报
     */
    public static void fireVideoProgressTrack(Context context, CampaignEx campaign) {
        if (campaign != null && campaign.getNativeVideoTracking() != null && campaign.getNativeVideoTracking().getProgressUrls() != null) {
            String[] urls = campaign.getNativeVideoTracking().getProgressUrls();
            ClickHandler.sendTrackingUrl(context, campaign, campaign.getCampaignUnitId(), urls, false, false);
        }
    }


    /**
     * 发送一次性事件上报
     */
    public static void fireVideoOnceTrack(Context context, CampaignEx campaign) {
        if (campaign != null && campaign.getNativeVideoTracking() != null && campaign.getNativeVideoTracking().getOnceUrls() != null) {
            HashMap<String, ArrayList<String>> unitTrackingMap = sentIdsByUnit;
            String key = campaign.getCampaignUnitId();
            ArrayList<String> sentIds = unitTrackingMap.get(key);

            // The list is created on first use for a unit, so later campaigns in that unit share
            // it.
            if (sentIds == null) {
                sentIds = new ArrayList<String>();
                unitTrackingMap.put(key, sentIds);
            }
            // The campaign id is recorded after sending, so a second call for the same unit and
            // campaign sends nothing until the unit is cleared.
            if (!sentIds.contains(campaign.getId())) {
                String[] urls = campaign.getNativeVideoTracking().getOnceUrls();
                ClickHandler.sendTrackingUrl(context, campaign, campaign.getCampaignUnitId(), urls, false, false);
                sentIds.add(campaign.getId());
            }
        }
    }

    /**
     * 发送关闭广告事件上报
     */
    public static void fireVideoCloseTrack(Context context, CampaignEx campaign) {
        if (campaign != null && campaign.getNativeVideoTracking() != null && campaign.getNativeVideoTracking().getCloseUrls() != null) {
            String[] urls = campaign.getNativeVideoTracking().getCloseUrls();
            ClickHandler.sendTrackingUrl(context, campaign, campaign.getCampaignUnitId(), urls, false, false);
        }
    }

    /**
     * 发送视频结束上报
     */
    public static void fireVideoCompleteTrack(Context context, CampaignEx campaign) {
        if (campaign != null && campaign.getNativeVideoTracking() != null && campaign.getNativeVideoTracking().getCompleteUrls() != null) {
            String[] urls = campaign.getNativeVideoTracking().getCompleteUrls();
            ClickHandler.sendTrackingUrl(context, campaign, campaign.getCampaignUnitId(), urls, false, false);
        }
    }

    /**
     * 发送上报请求
     */
    public static void postReport(String finalTrackingUrl, String reportName) {

        try {
            // Returns without sending when there is no application context or when either argument
            // is empty.
            if (DeviceInfoManager.getInstance().getContext() == null) {
                return;
            }

            if (TextUtils.isEmpty(finalTrackingUrl) || TextUtils.isEmpty(reportName)) {
                return;
            }

            BaseRequest baseRequest = new HttpReportExecutor(DeviceInfoManager.getInstance().getContext());
            RequestParams params = ReportRequestFactory.create(finalTrackingUrl,
                    DeviceInfoManager.getInstance().getContext(), reportName);

            // Request type 0 is sent to the host manager's custom URL. Both callbacks only log the
            // message, so a failed report is not retried.
            baseRequest.send(0, HostManager.getInstance().customUrl, params,
                    new ReportCallback() {
                        @Override
                        public final void onSuccess(String message) {
                            Logger2.d(StringDecryptor.decrypt(""), message);
                        }

                        @Override
                        public final void onFailure(String message) {
                            Logger2.d(StringDecryptor.decrypt(""), message);
                        }
                    });
        } catch (Exception exception) {
            exception.printStackTrace();
            Logger2.d(StringDecryptor.decrypt(""), exception.getMessage());
        }

    }


    /**
     * 发送视频尾帧上报
     */
    public static void fireVideoEndCardTrack(Context context, CampaignEx campaign) {
        if (campaign != null && campaign.getNativeVideoTracking() != null && campaign.getNativeVideoTracking().getEndCardUrls() != null) {
            String[] urls = campaign.getNativeVideoTracking().getEndCardUrls();
            ClickHandler.sendTrackingUrl(context, campaign, campaign.getCampaignUnitId(), urls, false, false);
        }
    }

    /**
     * For each spare-offer URL, it builds a one-field JSON object holding `from`, Base64-encodes
     * it and URL-encodes the result. It appends this with the campaign's cbt and the given type,
     * then sends all URLs together with the last flag true. Any Throwable while building or
     * sending is caught and logged at debug level.
     */
    public static void fireSpareOfferTracking(Context context, CampaignEx campaign, int from, int type) {
        try {
            String[] urls = campaign.getNativeVideoTracking().getSpareOfferUrls();
            String[] result;
            if (campaign.getNativeVideoTracking() == null || urls == null) {
                return;
            }

            result = new String[urls.length];

            for (int index = 0; index < urls.length; ++index) {
                String tracking = urls[index];
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecryptor.decrypt(""), from);
                String json = jsonObject.toString();
                String encodedJson = Base64Util.encode(json);
                String encodedParam = URLEncoder.encode(encodedJson);
                String url = tracking + StringDecryptor.decrypt("") + encodedParam;

                if (campaign.getSpareOfferFlag() == 1) {
                    url = url + StringDecryptor.decrypt("") + campaign.getCbt() + StringDecryptor.decrypt("") + type;
                } else {
                    url = url + StringDecryptor.decrypt("") + campaign.getCbt() + StringDecryptor.decrypt("") + type;
                }

                result[index] = url;
            }

            ClickHandler.sendTrackingUrl(context, campaign, campaign.getCampaignUnitId(), result, false, true);
            return;
        } catch (Throwable throwable) {
            Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
    }

    public static void fireProgressTrackings(Context context, CampaignEx campaign, int position, int duration, int type) {
        // A zero duration returns before the percentage is computed, which keeps the division
        // below from dividing by zero.
        if (duration == 0 || context == null || campaign == null) {
            return;
        }

        try {
            List<Map<Integer, String>> trackings = campaign.getNativeVideoTracking().getPlayPercentUrls();
            // 当前播放进度百分比
            int percent = 100 * (position + 1) / duration;
            if (trackings == null) {
                return;
            }

            for (int i = 0; i < trackings.size(); ++i) {
                Map<Integer, String> trackingMap = trackings.get(i);
                if (trackingMap == null || trackingMap.size() <= 0) {
                    continue;
                }

                Iterator<Map.Entry<Integer, String>> iterator = trackingMap.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<Integer, String> entry = iterator.next();

                    int threshold = entry.getKey();
                    String url = entry.getValue();
                    if (campaign.getSpareOfferFlag() == 1) {
                        url = url + StringDecryptor.decrypt("") + campaign.getCbt() + StringDecryptor.decrypt("") + type;
                    } else {
                        url = url + StringDecryptor.decrypt("") + campaign.getCbt() + StringDecryptor.decrypt("") + type;
                    }

                    // Each entry whose threshold has been reached is sent and removed from the
                    // campaign's own map, so later progress calls do not send it again.
                    if (threshold <= percent && !TextUtils.isEmpty(url)) {
                        String[] urls = new String[]{url};
                        ClickHandler.sendTrackingUrl(context, campaign, campaign.getCampaignUnitId(), urls, false, true);
                        iterator.remove();
                        if (trackingMap.isEmpty()) {
                            // Removing an emptied map shifts the list left; the decrement makes
                            // the loop visit the element that moved into index i.
                            trackings.remove(i--);
                        }
                    }
                }
            }

            return;
        } catch (Throwable caughtException) {
            Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        }
    }

    /**
     * Sends each URL whose key equals the position exactly, using the context from
     * DeviceInfoManager. It removes the entry after sending, so the same map never fires it twice;
     * exceptions are printed and the remaining entries are skipped.
     */
    public static void fireTrackingsForKey(CampaignEx campaign, Map<Integer, String> trackings, String unitId, int position) {
        if (campaign != null && trackings != null) {
            try {
                if (trackings.size() > 0) {
                    Iterator<Map.Entry<Integer, String>> iterator = trackings.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, String> entry = iterator.next();
                        Integer key = entry.getKey();
                        String value = entry.getValue();
                        if (position == key && !TextUtils.isEmpty(value)) {
                            Context context = DeviceInfoManager.getInstance().getContext();
                            ClickHandler.sendTrackingUrl(context, campaign, unitId, value, false, false);
                            iterator.remove();
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Sends every non-empty ad URL with the given value as the unit id. The list is not changed,
     * so repeats are prevented only by the caller; VideoPlayController uses its progressTracked
     * flag for this.
     */
    public static void fireAdUrls(CampaignEx campaign, String value) {
        try {
            if (campaign != null) {
                List<String> adUrlList = campaign.getAdUrlList();
                if (adUrlList != null) {
                    if (adUrlList.size() > 0) {
                        Iterator<String> iterator = adUrlList.iterator();
                        while (iterator.hasNext()) {
                            String adUrl = iterator.next();
                            if (!TextUtils.isEmpty(adUrl)) {
                                Context context = DeviceInfoManager.getInstance().getContext();
                                ClickHandler.sendTrackingUrl(context, campaign, value, adUrl, false, false);
                            }
                        }
                    }

                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * 拼接上报地址并发送
     */
    public static void fireVideoReportUrl(CampaignEx campaign, AdUnitConfig config, String unitId, String reportName, String finalReportName) {
        if (campaign != null) {
            if (config != null) {
                DeviceInfoRequest paramsHelper;
                try {
                    paramsHelper = new DeviceInfoRequest(DeviceInfoManager.getInstance().getContext());
                    RequestParams params = new RequestParams();
                    String encodedReportName = Base64Util.encode(reportName);

                    params.put(StringDecryptor.decrypt(""), encodedReportName);
                    params.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    String configLabel = config.getUnitId();
                    params.put(StringDecryptor.decrypt(""), configLabel);
                    String configCount = "" + config.getType();
                    params.put(StringDecryptor.decrypt(""), configCount);
                    params.put(StringDecryptor.decrypt(""), unitId);
                    String requestId = campaign.getRequestIdNotice();
                    params.put(StringDecryptor.decrypt(""), requestId);
                    if (!TextUtils.isEmpty(finalReportName)) {
                        params.put(StringDecryptor.decrypt(""), finalReportName);
                    }

                    paramsHelper.addCommonParams("", params);
                    String baseUrl = campaign.getHost() + StringDecryptor.decrypt("");
                    String query = params.encodeParams().trim();

                    String reportUrl;
                    if (!TextUtils.isEmpty(query)) {
                        // A separator is appended only when the base does not already end with
                        // either of two suffixes. Which separator is used depends on whether the
                        // base already contains a given string.
                        if (!baseUrl.endsWith(StringDecryptor.decrypt("")) && !baseUrl.endsWith(StringDecryptor.decrypt(""))) {
                            if (baseUrl.contains(StringDecryptor.decrypt(""))) {
                                baseUrl = baseUrl + StringDecryptor.decrypt("");
                            } else {
                                baseUrl = baseUrl + StringDecryptor.decrypt("");
                            }
                        }

                        baseUrl = baseUrl + query;
                        reportUrl = baseUrl; // 更新reportUrl，使其与baseUrl保持一致
                    } else {
                        // With an empty query the report URL is the empty string, and that is what
                        // gets passed to sendTrackingUrl below.
                        reportUrl = ""; // 当query为空时，给reportUrl赋予默认值
                    }

                    Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + reportUrl);
                    Context context = DeviceInfoManager.getInstance().getContext();
                    String campaignUnitId = campaign.getCampaignUnitId();
                    ClickHandler.sendTrackingUrl(context, campaign, campaignUnitId, reportUrl, false, false);
                } catch (Throwable throwable) {
                    // Any Throwable while building or sending is logged at error level and not
                    // rethrown.
                    Logger2.e(StringDecryptor.decrypt(""), throwable.getMessage(), throwable);
                }

            }
        }
    }

}
