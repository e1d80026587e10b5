// Stand-in for the Pangle playable bridge's listener of the page's ad events.
package com.bytedance.sdk.openadsdk.jsbridge2;

import org.json.JSONObject;

public interface JsAdListener {
    JsEnvType getEnvType();

    void onBridgeReady();

    void onStateEvent(JSONObject data);

    void onDataEvent(JSONObject data);

    void onReportEvent(JSONObject data);
}
