/*
 * Sends impression tracking for a native campaign and tells the listener. trackImpression gates
 * all URL sends on the campaign's report flag. It then sends, in order, the impression URL and
 * video impression URLs, the once-only impression URL, each entry of the ad URL JSON list and the
 * pv URLs, all through ClickHandler.sendTrackingUrl. Every method except parseAdUrlList is static
 * synchronized on the class, so calls for different campaigns run one after another.
 */
package com.mbridge.msdk.mbnative.track;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.click.ClickHandler;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.ImpressionDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.mbnative.callback.NativeLoadListener;
import com.mbridge.msdk.mbnative.controller.NativeController;

import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 负责处理曝光跟踪相关逻辑
 */
public final class ImpressionTracker {
    /**
     * The report flag is set before any send, so a second call with the same object skips all URL
     * tracking. The listener has its own flag, so it still fires once even if the first call had
     * no listener.
     */
    public static synchronized void trackImpression(final CampaignEx ad, final Context context, final String unitId, NativeLoadListener listener) {
        if (!ad.isReport()) {
            ad.setReport(true);
            trackImpressionUrls(ad, context, unitId);
            trackOnlyImpressionUrl(ad, context, unitId);
            List<String> ad_urlList = parseAdUrlList(ad);
            if (ad_urlList != null && ad_urlList.size() != 0) {
                for (int i = 0; i < ad_urlList.size(); i++) {
                    String ad_url = ad_urlList.get(i);
                    // Empty entries in the ad URL list are skipped.
                    if (!TextUtils.isEmpty(ad_url)) {
                        // 发送曝光上报
                        ClickHandler.sendTrackingUrl(context, ad, unitId, ad_url, false, false);
                    }
                }
            }
            trackPvUrls(ad, context, unitId);
        }
        if (listener != null && !ad.isCallBackImpression()) {
            ad.setCallBackImpression(true);
            listener.onLoggingImpression(ad.getType());
        }
    }

    /**
     * Sends every pv URL. A Throwable from the list or from a send is logged and stops the
     * remaining pv URLs.
     */
    private static synchronized void trackPvUrls(final CampaignEx campaignEx, final Context context, final String unitId) {
        if (campaignEx != null) {
            try {
                List<String> pvUrls = campaignEx.getPv_urls();
                if (pvUrls != null && pvUrls.size() > 0) {
                    for (String pvUrl : pvUrls) {
                        ClickHandler.sendTrackingUrl(context, campaignEx, unitId, pvUrl, false, true);
                    }
                }
            } catch (Throwable e) {
                Logger2.error(StringDecryptor.decrypt(""), e.getMessage());
            }
        }
    }

    private static synchronized void trackOnlyImpressionUrl(final CampaignEx ad, final Context context, final String unitId) {
        if (!TextUtils.isEmpty(ad.getOnlyImpressionURL())) {
            // The map is shared by all campaigns and keyed by URL, so each once-only URL is sent
            // at most once while its entry stays in the map. If the map is null, nothing is sent.
            if (NativeController.onlyImpressionUrlTimes != null && !NativeController.onlyImpressionUrlTimes.containsKey(ad.getOnlyImpressionURL())) {
                NativeController.onlyImpressionUrlTimes.put(ad.getOnlyImpressionURL(), System.currentTimeMillis());
                ClickHandler.sendTrackingUrl(context, ad, unitId, ad.getOnlyImpressionURL(), false, true);
            }
        }
    }

    private static synchronized void trackImpressionUrls(final CampaignEx ad, final Context context, final String unitId) {
        DeviceInfoManager.getInstance().setContextRef(context);
        if (!TextUtils.isEmpty(ad.getImpressionURL())) {
            // The impression record is written on its own thread, so the database call does not
            // hold up the tracking send that follows.
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        ImpressionDao.getInstance(CacheDatabase.getInstance(context)).recordImpression(ad.getId());
                    } catch (Exception e) {
                        Logger2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    }
                }
            }).start();
            ClickHandler.sendTrackingUrl(context, ad, unitId, ad.getImpressionURL(), false, true);
        }
        // Video impression URLs go out only when a unitId is given.
        if (!TextUtils.isEmpty(unitId) && ad.getNativeVideoTracking() != null && ad.getNativeVideoTracking().getImpressionUrls() != null) {
            ClickHandler.sendTrackingUrl(context, ad, unitId, ad.getNativeVideoTracking().getImpressionUrls(), false, false);
        }
    }

    /**
     * Turns the JSON array string into a list. It never returns null: a null campaign, an empty
     * string or JSON that fails to parse gives an empty list.
     */
    private static List<String> parseAdUrlList(CampaignEx campaignEx) {
        List<String> ad_urls = new ArrayList<String>();
        if (campaignEx == null) {
            return ad_urls;
        }
        String urls = campaignEx.getAd_url_list();
        if (TextUtils.isEmpty(urls)) {
            return ad_urls;
        }
        try {
            JSONArray array = new JSONArray(urls);
            for (int i = 0; i < array.length(); i++) {
                ad_urls.add((String) (array.get(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ad_urls;
    }
}
