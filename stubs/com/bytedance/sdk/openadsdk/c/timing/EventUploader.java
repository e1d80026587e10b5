// Stand-in for the Pangle SDK's event stamper chain: each link adds its fields to an event's JSON.
package com.bytedance.sdk.openadsdk.c.timing;

import org.json.JSONException;
import org.json.JSONObject;

public interface EventUploader {
    void appendTimestamp(JSONObject json) throws JSONException;
}
