// Stand-in for the Mintegral SDK's rewarded video adapter: loads a unit's ads from the ad server (through the
// reward request and reply handler), keeps them in the video campaign cache, downloads their videos, says
// whether they are ready and shows them. The SDK's player activity is not here, so a show ends in a show failure.
package com.mbridge.msdk.reward.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.header.HeaderPair;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.reward.c.RewardDeviceInfoRequest;
import com.mbridge.msdk.reward.c.RewardResponseHandler;
import com.mbridge.msdk.video.bt.module.b.RewardShowListener;
import com.mbridge.msdk.videocommon.cache.CampaignCache;
import com.mbridge.msdk.videocommon.cache2.VideoConfig;
import com.mbridge.msdk.videocommon.download.ResourceDownloader;

import java.util.ArrayList;
import java.util.List;

public final class CampaignReadyChecker implements RewardAdapter {
    private final Context context;
    private final String placementId;
    private final String unitId;
    private boolean interstitial;
    private boolean bidding;
    private RewardLoadListener loadListener;
    private String requestId = "";
    private final List<CampaignEx> campaigns = new ArrayList<>();
    private boolean videoReady;
    /** The request id of the ad last shown. */
    public String shownRequestId = "";

    public CampaignReadyChecker(Context context, String placementId, String unitId) {
        this.context = context;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setInterstitial(boolean interstitial) {
        this.interstitial = interstitial;
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public void setRewardAlert(int showMode, int triggerType, int triggerValue) {
    }

    public void setConfig(VideoConfig config) {
    }

    public void setMode(int mode) {
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId == null ? "" : requestId;
    }

    @Override
    public void setLoadListener(RewardLoadListener listener) {
        this.loadListener = listener;
    }

    /** The key the bid token of the current ads is kept under. */
    public String getTokenKey(boolean bid) {
        return bid ? unitId + "_" + requestId : unitId;
    }

    public List<CampaignEx> getCampaigns() {
        return new ArrayList<>(campaigns);
    }

    public void setCampaigns(List<CampaignEx> list) {
        campaigns.clear();
        if (list != null) {
            campaigns.addAll(list);
        }
    }

    /** Ads are held and their videos are on the device. */
    public boolean isVideoReady() {
        return videoReady && !campaigns.isEmpty();
    }

    /** Ads are held (their videos may still be coming). */
    public boolean isCampaignReady() {
        return !campaigns.isEmpty();
    }

    /** The ads are ready to show: each video (when the ad has one) is on the device. */
    public boolean isReady(List<CampaignEx> list, boolean hasCmpt, int adType) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (CampaignEx campaign : list) {
            String video = campaign.getVideoUrlEncode();
            if (!TextUtils.isEmpty(video) && ResourceDownloader.getInstance().getCachedPath(video) == null) {
                return false;
            }
        }
        return true;
    }

    /** Whether the cache holds ads of the unit, bid ones or the others. */
    public boolean hasCachedCampaigns(boolean bid) {
        List<CampaignEx> cached = CampaignCache.getInstance().queryCampaigns(unitId, 0, bid);
        return cached != null && !cached.isEmpty();
    }

    /** Takes the cached ads of the unit as the current ones. */
    public void useCachedCampaigns(boolean bid) {
        setCampaigns(CampaignCache.getInstance().queryCampaigns(unitId, 0, bid));
        videoReady = isReady(campaigns, false, 0);
    }

    /** Drops the cached ads of the unit. */
    public void clearCachedCampaigns(boolean bid) {
        CampaignCache.getInstance().trimCampaigns(unitId, 0);
    }

    /** Asks the ad server for the unit's ads, then downloads their videos. */
    public void load(int type, int timeout, boolean notify, String bidToken, boolean preload) {
        videoReady = false;
        RewardResponseHandler handler = new RewardResponseHandler() {
            @Override
            public void onCampaignUnitLoaded(List<HeaderPair> headers, CampaignUnit unit) {
                onAds(unit.getAds());
            }

            @Override
            public void onFramesLoaded(List<Frame> frames) {
                List<CampaignEx> all = new ArrayList<>();
                for (Frame frame : frames) {
                    all.addAll(frame.getCampaigns());
                }
                onAds(all);
            }

            @Override
            public void onLoadError(int code, String message) {
                if (loadListener != null) {
                    loadListener.onLoadFailed(message);
                }
            }
        };
        handler.setAdUnitId(unitId);
        handler.unitId = unitId;
        handler.placementId = placementId;
        handler.bidToken = bidToken;
        handler.adType = interstitial ? 287 : 94;
        RequestParams params = new RequestParams();
        params.put("unit_id", unitId);
        if (!TextUtils.isEmpty(bidToken)) {
            params.put("token", bidToken);
        }
        new RewardDeviceInfoRequest(context).postSigned(1, HostManager.getInstance().currentUrl, params, handler);
    }

    private void onAds(List<CampaignEx> ads) {
        setCampaigns(ads);
        if (!ads.isEmpty()) {
            setRequestId(ads.get(0).getRequestId());
            CampaignCache.getInstance().saveCampaigns(unitId, ads, requestId, interstitial ? 287 : 94);
        }
        if (loadListener != null) {
            loadListener.onAdsLoaded("");
        }
        RewardLoader.getInstance().loadCampaigns(context, false, 0, bidding, interstitial ? 287 : 94, placementId, unitId,
                requestId, ads, new RewardLoader.CampaignLoadListener() {
                    @Override
                    public void onSuccess(String placement, String unit, String request, List<CampaignEx> list) {
                        videoReady = true;
                        if (loadListener != null) {
                            loadListener.onVideoReady();
                        }
                    }

                    @Override
                    public void onFailed(String placement, String unit, String request, List<CampaignEx> list, String message) {
                        if (loadListener != null) {
                            loadListener.onLoadFailed(message);
                        }
                    }
                }, null);
    }

    /** Shows the current ad. The SDK's player is not here, so the show fails. */
    public void show(RewardShowListener listener, String rewardId, String extraData, int mode, String extraParam) {
        if (!campaigns.isEmpty()) {
            shownRequestId = campaigns.get(0).getRequestId();
        }
        listener.onShowFail("no player to show the ad");
    }
}
