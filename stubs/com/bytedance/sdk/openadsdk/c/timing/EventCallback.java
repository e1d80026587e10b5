// Stand-in for the Pangle SDK's event callback: fills the event's JSON just before it is sent.
package com.bytedance.sdk.openadsdk.c.timing;

import org.json.JSONException;
import org.json.JSONObject;

public interface EventCallback {
    void fillJson(JSONObject json) throws JSONException;
}
