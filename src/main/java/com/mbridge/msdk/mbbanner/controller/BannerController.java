/*
 * Coordinates one banner placement by holding its view, size, refresh interval and full-screen
 * settings and driving the shared BannerCache. load sends a request through BannerCache with
 * loadListener. onSuccess stores the CampaignUnit, and onReady then sets needsLoad and calls
 * loadBannerAd, which hands the unit to a BannerShowManager created on first use. viewListener
 * receives that manager's impression, click, close and full-screen events, forwards them to the
 * BannerAdListener, and schedules the next load through refreshAd after impressions and errors.
 * After destroy, both refreshAd and loadBannerAd return at once.
 */
package com.mbridge.msdk.mbbanner.controller;

import app.strings.StringDecryptor;
import com.mbridge.msdk.config.AdConfig;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.config.SettingLoader;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.report.ReportRequestFactory;
import com.mbridge.msdk.foundation.tools.ViewUtil;
import com.mbridge.msdk.mbbanner.common.callback.BannerCallback;
import com.mbridge.msdk.mbbanner.common.callback.BannerViewListener;
import com.mbridge.msdk.mbbanner.common.loader.BannerCache;
import com.mbridge.msdk.mbbanner.common.loader.BannerShowManager;
import com.mbridge.msdk.mbbanner.common.request.BannerLoadParams;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

import java.util.List;

/**
 * Banner邏輯的封装类. <br>
 * 负责管理广告请求，广告招待，广告刷新等.
 */
public final class BannerController {

    private MBBannerView bannerView;
    private BannerShowManager adController;

    private boolean isVisible;

    // 使用/不使用 全屏展示广告
    private boolean isFullScreenEnabled;
    // 正在进行全屏展示
    private boolean isFullScreen;

    /**
     * This value is in seconds and is multiplied by 1000 for BannerLoadParams, so 30 becomes
     * 30000.
     */
    private int refreshInterval;
    /**
     * -1 means setRefreshInterval has not been used. While it stays -1, each loadConfig call
     * overwrites refreshInterval from the unit setting.
     */
    private int customRefreshInterval = -1;

    /**
     * onReady sets this and loadBannerAd clears it on both paths, so a ready unit is pushed to the
     * show manager only once.
     */
    private boolean needsLoad;

    private boolean hasFocus;

    /**
     * 0: not set, 1: full screen enabled, 2: full screen disabled
     */
    private int showMode;

    /**
     * 是否结束
     */
    private boolean isDestroyed;

    private String placementId;
    private String unitId;

    private CampaignUnit campaignUnit;

    private AdConfig unitSetting;

    private SettingLoader adLoader;

    private MBridgeIds mbridgeIds;

    private int height;
    private int width;

    private BannerAdListener adListener;

    private static String stringValue = StringDecryptor.decrypt("");

    private BannerViewListener viewListener = new BannerViewListener() {

        // refreshAd runs before the app callback, so a new refresh is scheduled for every
        // impression even with no listener set.
        @Override
        public final void onImpression(CampaignEx copy) {
            refreshAd();
            if (adListener != null) {
                adListener.onLogImpression(mbridgeIds);
            }
        }

        @Override
        public final void onAdLoaded(List<CampaignEx> campaigns) {
            if (adListener != null) {
                adListener.onLoadSuccessed(mbridgeIds);
            }
        }

        @Override
        public final void onFullScreenOpened() {
            if (adListener != null) {
                adListener.showFullScreen(mbridgeIds);
                isFullScreen = true;
                // Opening full screen sends state 2 with no params, and closing it sends state 3
                // with params rebuilt from the current size and interval. Both happen only when an
                // adListener is set.
                BannerCache.getInstance().updateState(2, placementId, unitId, null, null);
            }
        }

        @Override
        public final void onFullScreenClosed() {
            if (adListener != null) {
                adListener.closeFullScreen(mbridgeIds);
                isFullScreen = false;
                BannerCache.getInstance()
                        .updateState(3, placementId, unitId, new BannerLoadParams(width + StringDecryptor.decrypt("") + height, refreshInterval * 1000), loadListener);
            }
        }

        @Override
        public final void onClose() {
            if (adListener != null) {
                adListener.onCloseBanner(mbridgeIds);
            }
        }

        @Override
        public final void onLeave() {
            if (adListener != null) {
                adListener.onLeaveApp(mbridgeIds);
            }
        }

        @Override
        public final void onClick() {
            if (adListener != null) {
                adListener.onClick(mbridgeIds);
            }
        }

        @Override
        public final void onError(String erroMsg) {
            onLoadFailed2(erroMsg);
        }
    };

    private BannerCallback loadListener = new BannerCallback() {
        @Override
        public final void onSuccess(String placementId, CampaignUnit campaignUnit, boolean isCache) {
            // The unit is only stored here, and showing it waits for onReady.
            BannerController.this.campaignUnit = campaignUnit;
        }

        @Override
        public final void onFailed(String errorMsg, boolean isCache) {
            if (adListener != null) {
                adListener.onLoadFailed(mbridgeIds, StringDecryptor.decrypt(""));
            }
            // Both failure callbacks notify the app, schedule a new load through refreshAd, and
            // report the failed request with the isCache flag.
            BannerController.this.refreshAd();
            //上报请求广告失败
            ReportRequestFactory.reportCampaignRequest(DeviceInfoManager.getInstance().getContext(), StringDecryptor.decrypt(""), unitId, isCache);
        }

        @Override
        public final void onError(String placementId, String errorMsg, boolean isCache) {
            if (adListener != null) {
                adListener.onLoadFailed(mbridgeIds, errorMsg);
            }
            BannerController.this.refreshAd();
            //上报请求广告失败
            ReportRequestFactory.reportCampaignRequest(DeviceInfoManager.getInstance().getContext(), errorMsg, unitId, isCache);
        }

        @Override
        public final void onReady(String placementId, boolean isCache) {
            // This reports the ads of the unit stored by onSuccess, if there is one.
            if (campaignUnit != null) {
                ReportRequestFactory.reportCampaignRequest(DeviceInfoManager.getInstance().getContext(), campaignUnit.getAds(), unitId, isCache);
            }
            // It loads only while a view is attached. destroy nulls bannerView, so a late onReady
            // shows nothing.
            if (bannerView != null) {
                needsLoad = true;
                loadBannerAd();
            }
        }
    };

    /**
     * Size is optional here; without it width and height stay 0 and load fails until setBannerSize
     * is called. The settings fetch is started before loadConfig, which reads cached settings and
     * falls back to defaults.
     */
    public BannerController(MBBannerView bannerView, BannerSize bannerSize, String placementId, String unitId) {
        this.bannerView = bannerView;
        if (bannerSize != null) {
            this.height = bannerSize.getHeight();
            this.width = bannerSize.getWidth();
        }
        this.unitId = unitId;
        this.placementId = placementId;
        this.mbridgeIds = new MBridgeIds(placementId, unitId);
        final String userId = DeviceInfoManager.getInstance().getUserId();
        String appKey = DeviceInfoManager.getInstance().getDeviceId();
        if (this.adLoader == null) {
            this.adLoader = new SettingLoader();
        }
        this.adLoader.fetchUnitSettings(DeviceInfoManager.getInstance().getContext(), userId, appKey, this.unitId);
        loadConfig();
    }

    /**
     * Loads a banner with the given bid token.
     * Fails when the banner size has not been set.
     */
    public final void load(String bidToken) {
        // Both dimensions must be at least 1. A size of 320x0 reports onLoadFailed and sends no
        // request.
        if (height < 1 || width < 1) {
            if (adListener != null) {
                adListener.onLoadFailed(mbridgeIds, StringDecryptor.decrypt(""));
            }
            return;
        }
        // The size key is width and height joined without a separator, so 320 and 50 give "32050",
        // and the interval is passed in milliseconds.
        BannerLoadParams params
                = new BannerLoadParams(width + "" + height, refreshInterval * 1000);
        params.setBidToken(bidToken);
        params.setPlacementId(placementId);
        // State 1 follows loadBanner, using the same params and listener.
        BannerCache.getInstance().loadBanner(placementId, unitId, params, loadListener);
        BannerCache.getInstance().updateState(1, placementId, unitId, params, loadListener);
    }

    /**
     * Sets the banner view size.
     *
     * @param size the desired banner view size
     */
    public final void setBannerSize(BannerSize size) {
        if (size != null) {
            this.height = size.getHeight();
            this.width = size.getWidth();
        }
    }

    /**
     * Sets the visibility of the banner view.
     *
     * @param visible whether the banner view is visible
     */
    public final void setVisible(boolean visible) {
        this.isVisible = visible;
        updateVisibility();

        // loadBannerAd does nothing unless onReady has set needsLoad, so this call only shows a
        // unit that is pending.
        loadBannerAd();
    }

    /**
     * Sets whether the banner view has focus.
     *
     * @param hasFocus whether the banner view has focus
     */
    public final void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
        updateVisibility();
    }

    /**
     * Sets the refresh interval for the banner view.
     * Positive values are clamped to the range of 10 to 180 seconds.
     *
     * @param interval the refresh interval in seconds
     */
    public final void setRefreshInterval(int interval) {
        // Positive values are clamped, so 5 becomes 10 and 300 becomes 180, while 0 or negative
        // values are kept as they are. Passing -1 leaves customRefreshInterval at -1, so the unit
        // setting takes over again.
        refreshInterval = clampRefreshInterval(interval);
        customRefreshInterval = refreshInterval;
    }

    /**
     * Enable/disable full screen for the banner view.
     *
     * @param enable whether to enable full screen
     */
    public final void setFullScreenEnabled(boolean enable) {
        this.isFullScreenEnabled = enable;
        // Recording an explicit choice makes showMode non-zero, so loadConfig stops deriving full
        // screen from the unit setting.
        this.showMode = enable ? 1 : 2;
    }

    public final void setAdListener(BannerAdListener l) {
        this.adListener = l;
    }

    /**
     * 更新View的位置.
     */
    public final void setViewBounds(int l, int t, int w, int h) {
        if (null != adController) {
            adController.setViewBounds(l, t, w, h);
        }
    }

    /**
     * 回收資源.
     */
    public final void destroy() {
        // The flag is set first so that later refreshAd or loadBannerAd calls return early.
        // clearAll takes no unit id, so it acts on the whole shared BannerCache.
        isDestroyed = true;
        if (adListener != null) {
            adListener = null;
        }
        if (loadListener != null) {
            loadListener = null;
        }
        if (viewListener != null) {
            viewListener = null;
        }
        if (bannerView != null) {
            bannerView = null;
        }
        BannerCache.getInstance().updateState(4, placementId, unitId, null, null);
        BannerCache.getInstance().cancelHandler(unitId);
        BannerCache.getInstance().clearAll();
        if (adController != null) {
            this.adController.release();
        }
    }

    /**
     * This failure path is shared by view errors and a missing unit: it notifies the app, then
     * schedules a new load.
     */
    private void onLoadFailed2(String s) {
        if (this.adListener != null) {
            this.adListener.onLoadFailed(mbridgeIds, s);
        }
        refreshAd();
    }

    /**
     * 处理广告的自动刷新.
     */
    public final void refreshAd() {
        if (isDestroyed) {
            return;
        }
        // The timer state is updated first, then config is reloaded, so the retry params use the
        // current interval and full-screen setting.
        updateRefreshTimer();
        loadConfig();
        BannerLoadParams params
                = new BannerLoadParams(width + "" + height, refreshInterval * 1000);
        params.setPlacementId(placementId);
        BannerCache.getInstance().scheduleRetry(placementId, unitId, params, loadListener);
    }

    public final void reportShow() {
        BannerCache.getInstance().updateState(4, placementId, unitId, new BannerLoadParams(width + "" + height, refreshInterval * 1000), loadListener);
    }

    public final void reportLeaveApp() {
        BannerCache.getInstance().updateState(3, placementId, unitId, new BannerLoadParams(width + "" + height, refreshInterval * 1000), loadListener);
    }

    /**
     * It returns an empty string rather than null when there is no unit or no request id.
     */
    public final String getRequestId() {
        if (campaignUnit != null && campaignUnit.getRequestId() != null) {
            return campaignUnit.getRequestId();
        }
        return "";
    }

    /**
     * Hands the loaded campaign unit to the banner loader.
     */
    private void loadBannerAd() {
        if (isDestroyed || !this.needsLoad) {
            return;
        }
        if (this.campaignUnit != null) {
            // The show manager is built once, with the full-screen flag and settings of that
            // moment. Later calls only reconfigure it and hand it the new unit.
            if (adController == null) {
                adController = new BannerShowManager(
                        this.bannerView, viewListener, placementId,
                        unitId, isFullScreenEnabled, unitSetting);
            }
            adController.setVisible(isVisible);
            adController.setHasFocus(hasFocus);
            adController.configure(isFullScreenEnabled, showMode);
            adController.setCampaignUnit(this.campaignUnit);
        } else {
            // A ready signal without a stored unit is reported as a failure and triggers a
            // refresh.
            onLoadFailed2(StringDecryptor.decrypt(""));
        }
        this.needsLoad = false;
    }

    /**
     * 控制广告可见性.
     */
    private void updateVisibility() {
        updateRefreshTimer();
        if (adController != null) {
            adController.setVisible(isVisible);
            adController.setHasFocus(hasFocus);
        }
    }

    /**
     * 处理广告的刷新定時器.
     */
    private void updateRefreshTimer() {
        if (bannerView == null) {
            return;
        }
        // Refreshing runs (state 3) only when the view is visible, focused, not full screen and
        // not hidden. Any other case sends state 2 with no params.
        if (isVisible && hasFocus && !isFullScreen &&
                !ViewUtil.isViewHidden(bannerView)) {
            BannerCache.getInstance().updateState(3, placementId, unitId, new BannerLoadParams(width + "" + height, refreshInterval * 1000), loadListener);

        } else {
            BannerCache.getInstance().updateState(2, placementId, unitId, null, null);
        }
        // When invisible, state 4 and a handler cancel follow the state 2 above.
        if (!isVisible) {
            BannerCache.getInstance().updateState(4, placementId, unitId, null, null);
            BannerCache.getInstance().cancelHandler(unitId);
        }
    }

    private void loadConfig() {
        // Settings come from the cache first, and a default config is created when the cache has
        // no entry.
        this.unitSetting = SettingCacheManager.getInstance().getEntryAndMark(DeviceInfoManager.getInstance().getUserId(), unitId);
        if (this.unitSetting == null) {
            this.unitSetting = AdConfig.createDefault(unitId);
        }
        if (customRefreshInterval == -1) {  //未设置
            refreshInterval = clampRefreshInterval(unitSetting.getRefreshInterval());
        }

        if (showMode == 0) {
            // When the app has not chosen, a source type of 1 enables full screen, and an existing
            // show manager is updated to match.
            isFullScreenEnabled = unitSetting.getSourceType() == 1;
            if (adController != null) {
                adController.setFullScreen(isFullScreenEnabled);
            }
        }
    }

    private int clampRefreshInterval(int seconds) {
        if (seconds > 0) {
            if (seconds < 10) {
                return 10;
            } else if (seconds > 180) {
                return 180;
            }
        }
        // Values of 0 or below come back unchanged; only positive values are held to 10 through
        // 180.
        return seconds;
    }
}
