// Stand-in for the Pangle SDK's event payload interface: a payload writes its fields into the event's JSON.
package com.bytedance.sdk.openadsdk.cache2.event.model;

import org.json.JSONObject;

public interface JsonSerializable {
    void fillJson(JSONObject json);
}
