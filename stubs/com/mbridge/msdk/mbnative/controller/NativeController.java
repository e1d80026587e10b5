// Stand-in for the Mintegral SDK's native ad controller: asks the ad server for the unit's ads (the cache first),
// hands them to the load callback, and tracks impressions and clicks of the views an app registers.
package com.mbridge.msdk.mbnative.controller;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.click.ClickHandler;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.header.HeaderPair;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.mbnative.cache.CampaignCache;
import com.mbridge.msdk.mbnative.callback.NativeLoadListener;
import com.mbridge.msdk.mbnative.loader.request.NativeHeaderRequest;
import com.mbridge.msdk.mbnative.loader.request.NativeResponseHandler;
import com.mbridge.msdk.mbnative.track.ImpressionTracker;
import com.mbridge.msdk.mbnative.track.NativeReporter;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.NativeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NativeController {
    /** When each "only impression" URL was fired. */
    public static Map<String, Long> onlyImpressionUrlTimes = new ConcurrentHashMap<>();

    private final NativeLoadListener callback;
    private final NativeListener.NativeTrackingListener trackingListener;
    private final Context context;
    private final String unitId;
    private final int adCount;
    private final CampaignCache cache = new CampaignCache(0);

    /** params carries the unit id ("unit_id") and the ad count ("ad_num"). */
    public NativeController(NativeLoadListener callback, NativeListener.NativeTrackingListener trackingListener,
                            Map<String, Object> params, Context context) {
        this.callback = callback;
        this.trackingListener = trackingListener;
        this.context = context == null ? DeviceInfoManager.getInstance().getContext() : context.getApplicationContext();
        Object unit = params == null ? null : params.get("unit_id");
        Object count = params == null ? null : params.get("ad_num");
        this.unitId = unit == null ? "" : String.valueOf(unit);
        this.adCount = count instanceof Integer ? (Integer) count : 1;
    }

    public String getUnitId() {
        return unitId;
    }

    /** Fetches the unit's ads ahead of the app's load. */
    public void startLoad() {
        load(1, "");
    }

    /** Serves cached ads when there are any, else asks the ad server. */
    @SuppressWarnings("unchecked")
    public void load(int type, String message) {
        Object cached = cache.loadValidCampaigns(unitId, adCount);
        if (cached instanceof List && !((List<Campaign>) cached).isEmpty()) {
            deliver((List<Campaign>) cached);
            return;
        }
        NativeResponseHandler handler = new NativeResponseHandler() {
            @Override
            public void onLoadError(int code, String msg) {
                callback.finishLoading();
                callback.onAdLoadError(msg);
            }

            @Override
            public void onCampaignLoaded(List<HeaderPair> headers, CampaignUnit unit) {
                cache.saveCampaigns(unitId, unit.getAds());
                deliver(new ArrayList<Campaign>(unit.getAds()));
            }

            @Override
            public void onFramesLoaded(List<Frame> frames) {
                List<Campaign> all = new ArrayList<>();
                for (Frame frame : frames) {
                    all.addAll(frame.getCampaigns());
                }
                deliver(all);
            }
        };
        handler.setRequestType(0);
        handler.unitId = unitId;
        RequestParams params = new RequestParams();
        params.put("unit_id", unitId);
        params.put("ad_num", String.valueOf(adCount));
        new NativeHeaderRequest(context).postSigned(1, HostManager.getInstance().currentUrl, params, handler);
    }

    private void deliver(List<Campaign> campaigns) {
        callback.finishLoading();
        NativeReporter.reportCampaignShow(context, campaigns, "");
        callback.onAdLoaded(campaigns, 0);
    }

    public void registerView(Campaign campaign, View view) {
        bindView(campaign, view);
    }

    public void registerViews(Campaign campaign, View view, List<View> views) {
        bindViews(campaign, view, views);
    }

    public void bindViews(Campaign campaign, View view, List<View> views) {
        if (views == null || views.isEmpty()) {
            bindView(campaign, view);
            return;
        }
        for (View clickable : views) {
            bindClick(campaign, clickable);
        }
        trackImpression(campaign);
    }

    /** Tracks the ad's impression and opens its landing page when the view is tapped. */
    public void bindView(Campaign campaign, View view) {
        bindClick(campaign, view);
        trackImpression(campaign);
    }

    private void trackImpression(Campaign campaign) {
        if (campaign instanceof CampaignEx) {
            ImpressionTracker.trackImpression((CampaignEx) campaign, context, unitId, callback);
        }
    }

    private void bindClick(final Campaign campaign, View view) {
        if (view == null || !(campaign instanceof CampaignEx)) {
            return;
        }
        view.setOnClickListener(v -> {
            CampaignEx ad = (CampaignEx) campaign;
            callback.onAdClick(campaign);
            if (trackingListener != null) {
                trackingListener.onStartRedirection(campaign, ad.getClickURL());
            }
            ClickHandler.openUrl(v.getContext(), ad, unitId, ad.getClickURL(), true, true);
            if (trackingListener != null) {
                trackingListener.onFinishRedirection(campaign, ad.getClickURL());
            }
        });
    }
}
