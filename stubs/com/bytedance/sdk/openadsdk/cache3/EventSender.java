// Stand-in for the Pangle SDK's sender of events to a playable ad's web page.
package com.bytedance.sdk.openadsdk.cache3;

import org.json.JSONObject;

public interface EventSender {
    void send(String event, JSONObject data);
}
