// Stand-in for the Mintegral SDK's BT play event listener.
package com.mbridge.msdk.video.bt.module.listener;

import com.mbridge.msdk.videocommon.config.AdUnitConfig;

public interface EventListener {
    void onPlayStart();

    void onPlayError(String errorMsg, String reason);

    void onPlayEnd(boolean converted, AdUnitConfig settings);

    void onPlayCancel(String unitId);

    void onLoadResult(boolean result, String unitId, String requestId);

    void onPlayFailed(String unitId, String errorMsg);

    void onProgressChanged(boolean incentive, int delay);

    void onEventReport(int eventType, String first, String second);
}
