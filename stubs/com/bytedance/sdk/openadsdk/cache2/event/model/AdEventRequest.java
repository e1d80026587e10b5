// Stand-in for the Pangle SDK's video event request: the ad, its tag, the event's JSON and a typed payload.
package com.bytedance.sdk.openadsdk.cache2.event.model;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

import org.json.JSONObject;

public class AdEventRequest<T extends JsonSerializable> {
    private final Context context;
    private final AdRequestInfo adInfo;
    private final String tag;
    private final JSONObject json;
    private final T payload;

    public AdEventRequest(Context context, AdRequestInfo adInfo, String tag, JSONObject json, T payload) {
        this.context = context;
        this.adInfo = adInfo;
        this.tag = tag;
        this.json = json == null ? new JSONObject() : json;
        this.payload = payload;
    }

    public boolean isValid() {
        return context != null && adInfo != null;
    }

    public AdRequestInfo getAdInfo() { return adInfo; }
    public String getTag() { return tag; }
    public JSONObject getJson() { return json; }
    public T getPayload() { return payload; }
    public void setFlag(boolean flag) { }
}
