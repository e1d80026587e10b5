// Stand-in for the Mintegral SDK's BT module controller: hands a unit's play events to the template page that
// runs the unit, as "module" events through the bridge.
package com.mbridge.msdk.video.bt.module.controller;

import android.webkit.WebView;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;
import com.mbridge.msdk.videocommon.config.AdUnitConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ModuleController {
    private final WebView page;

    public ModuleController(WebView page) {
        this.page = page;
    }

    private void send(String event, String unitId, Object... pairs) {
        JSONObject data = new JSONObject();
        try {
            data.put("unitId", unitId);
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                data.put(String.valueOf(pairs[i]), pairs[i + 1]);
            }
        } catch (JSONException ignored) {
        }
        WindVaneBridge.getInstance().sendEvent(page, event, data.toString());
    }

    public void onPlayStart(String unitId) {
        send("onPlayStart", unitId);
    }

    public void onPlayError(String unitId, String errorMsg, String reason) {
        send("onPlayError", unitId, "error", errorMsg, "reason", reason);
    }

    public void onPlayEnd(String unitId, boolean converted, AdUnitConfig reward) {
        send("onPlayEnd", unitId, "converted", converted, "reward", reward == null ? "" : reward.getUnitId());
    }

    public void onPlayCancel(String unitId, String target) {
        send("onPlayCancel", unitId, "target", target);
    }

    public void onLoadResult(String unitId, String target, String requestId) {
        send("onLoadResult", unitId, "target", target, "requestId", requestId);
    }

    public void onPlayFailed(String unitId, String target, String errorMsg) {
        send("onPlayFailed", unitId, "target", target, "error", errorMsg);
    }

    public void onEventReport(String unitId, int eventType, String first, String second) {
        send("onEventReport", unitId, "type", eventType, "first", first, "second", second);
    }
}
