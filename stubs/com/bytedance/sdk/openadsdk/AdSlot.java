// Stand-in for the Pangle SDK's AdSlot: the publisher's description of the ad place (code id, express size, slot types).
package com.bytedance.sdk.openadsdk;

import org.json.JSONObject;

public class AdSlot {
    /**
     * Nothing sets these fields, so they stay null or zero; the public AdSlot is filled through
     * AdSlot.Builder.
     */
    private String codeId;
    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;
    private int nativeAdType;
    private int durationSlotType;

    public float getExpressViewAcceptedWidth() { return expressViewAcceptedWidth; }
    public float getExpressViewAcceptedHeight() { return expressViewAcceptedHeight; }
    public int getNativeAdType() { return nativeAdType; }
    public int getDurationSlotType() { return durationSlotType; }

    public JSONObject toJsonObj() {
        JSONObject json = new JSONObject();
        try {
            json.put("mCodeId", codeId);
            json.put("mExpressViewAcceptedWidth", expressViewAcceptedWidth);
            json.put("mExpressViewAcceptedHeight", expressViewAcceptedHeight);
            json.put("mNativeAdType", nativeAdType);
            json.put("mDurationSlotType", durationSlotType);
        } catch (Exception ignored) {
        }
        return json;
    }
}
