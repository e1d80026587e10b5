// Stand-in for the Pangle playable bridge's listener of messages to send to the page.
package com.bytedance.sdk.openadsdk.jsbridge2;

import org.json.JSONObject;

public interface JsMessageListener {
    void onMessage(String message, JSONObject data);
}
