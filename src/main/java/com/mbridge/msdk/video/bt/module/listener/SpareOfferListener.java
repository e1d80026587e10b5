/*
 * Wraps another EventListener for one playback. The constructor marks the campaign as a spare
 * offer or not; afterwards, callbacks are relayed to the wrapped listener together with numbered
 * event reports. Each override first runs the inherited logging, then forwards only if the wrapped
 * listener is non-null. Start, cancel and end are forwarded at most once per instance through
 * their sent flags, and progress stops being forwarded once the end has been sent. Errors,
 * failures and load results are forwarded on every call.
 */
package com.mbridge.msdk.video.bt.module.listener;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.config.SdkConfig;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.videocommon.cache2.CacheConfig;
import com.mbridge.msdk.videocommon.cache2.ConfigManager;
import com.mbridge.msdk.videocommon.cache2.VideoConfig;
import com.mbridge.msdk.videocommon.config.AdUnitConfig;

public final class SpareOfferListener extends LoggingListener {
    private VideoConfig settings;
    private EventListener listener;
    private String requestId;
    private String placementId;
    /**
     * These flags are set once and never reset, so a second start, cancel or end on the same
     * instance is only logged.
     */
    private boolean startSent = false;
    private boolean closeSent = false;
    private boolean completeSent = false;
    private boolean fromCache;
    private Context context;

    public SpareOfferListener(Context context, boolean fromCache, VideoConfig settings, CampaignEx campaign, EventListener listener, String placementId, String requestId) {
        this.listener = listener;
        this.settings = settings;
        this.requestId = requestId;
        this.placementId = placementId;
        this.fromCache = fromCache;
        this.context = context;
        try {
            // The idle timeout comes from the per-user SdkConfig, or from a default setting if
            // none is cached, and is multiplied by 1000; for example, 30 becomes 30000. Without a
            // user id it stays 0.
            String userId = DeviceInfoManager.getInstance().getUserId();
            long idleTime = 0L;
            long idleTimerOut = 0L;
            if (!TextUtils.isEmpty(userId)) {
                SdkConfig sdkConfig = SettingCacheManager.getInstance().loadSetting(userId);
                if (sdkConfig == null) {
                    sdkConfig = SettingCacheManager.getInstance().createDefaultSetting();
                }
                if (sdkConfig != null) {
                    idleTimerOut = sdkConfig.getIdleTimeout() * 1000L;
                }
            }

            // Retry seconds from the cache config are used without the 1000 factor; with no config
            // the value stays 0.
            CacheConfig config = ConfigManager.getInstance().getConfig();
            if (config != null) {
                idleTime = config.getRetrySeconds();
            }
            if (campaign != null) {
                // If isSpareOffer accepts the two values, cbt follows orientation: 1 gives cbt 1,
                // and any other value gives 0. Otherwise the flag and cbt are both set to 0.
                if (campaign.isSpareOffer(idleTime, idleTimerOut)) {
                    campaign.setSpareOfferFlag(1);
                    int orientation = settings.getOrientation();
                    if (orientation != 1) {
                        campaign.setCbt(0);
                    } else {
                        campaign.setCbt(1);
                    }
                } else {
                    campaign.setSpareOfferFlag(0);
                    campaign.setCbt(0);
                }
            }
        } catch (Exception e) {
            // the campaign's spare-offer flags are left as they were
        }
    }

    @Override
    public final void onPlayStart() {
        super.onPlayStart();
        if (this.listener != null && !this.startSent) {
            this.startSent = true;
            this.listener.onPlayStart();
            // Report code 2 follows the start callback, with placementId and requestId placed in
            // the errorMsg and msg slots.
            this.listener.onEventReport(2, this.placementId, this.requestId);
        }
    }

    @Override
    public final void onPlayError(String errorMsg, String reason) {
        super.onPlayError(errorMsg, reason);
        if (this.listener != null) {
            this.listener.onPlayError(errorMsg, reason);
            // No flag guards errors, so each one is forwarded and produces a code 6 report
            // carrying the error's own message and reason.
            this.listener.onEventReport(6, errorMsg, reason);
        }
    }

    @Override
    public final void onPlayEnd(boolean converted, AdUnitConfig settings) {
        super.onPlayEnd(converted, settings);
        if (this.listener != null && !this.completeSent) {
            this.completeSent = true;
            // Here the code 7 report goes out before onPlayEnd, the reverse of start and cancel.
            // Setting completeSent also stops any later progress updates from being forwarded.
            this.listener.onEventReport(7, this.placementId, this.requestId);
            this.listener.onPlayEnd(converted, settings);
        }
    }

    @Override
    public final void onProgressChanged(boolean isIncentive, int delayVal) {
        super.onProgressChanged(isIncentive, delayVal);
        if (this.listener != null && !this.completeSent) {
            // Forwarded only until completeSent is set by onPlayEnd.
            this.listener.onProgressChanged(isIncentive, delayVal);
        }
    }

    @Override
    public final void onPlayCancel(String unitId) {
        super.onPlayCancel(unitId);
        if (this.listener != null && !this.closeSent) {
            this.closeSent = true;
            this.listener.onPlayCancel(unitId);
            // Code 4 follows the cancel. onPlayCancel receives the event's own unitId, not
            // placementId.
            this.listener.onEventReport(4, this.placementId, this.requestId);
        }
    }

    @Override
    public final void onLoadResult(boolean result, String unitId, String requestId) {
        super.onLoadResult(result, unitId, requestId);
        if (this.listener != null) {
            // Forwarded unchanged on every call, with no event report.
            this.listener.onLoadResult(result, unitId, requestId);
        }
    }

    @Override
    public final void onPlayFailed(String unitId, String errorMsg) {
        super.onPlayFailed(unitId, errorMsg);
        if (this.listener != null) {
            this.listener.onPlayFailed(unitId, errorMsg);
            // Code 5 carries the failure's own unitId and errorMsg and, with no flag, is sent on
            // every failure.
            this.listener.onEventReport(5, unitId, errorMsg);
        }
    }
}
