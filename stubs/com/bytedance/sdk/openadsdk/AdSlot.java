// Stand-in for the Pangle SDK's AdSlot: the publisher's description of the ad place (code id, express size, slot types).
package com.bytedance.sdk.openadsdk;

import org.json.JSONObject;

public class AdSlot {
    private String codeId;
    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;
    private int nativeAdType;
    private int durationSlotType;

    public String getCodeId() { return codeId; }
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

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewAcceptedWidth = width;
            slot.expressViewAcceptedHeight = height;
            return this;
        }
        public Builder setNativeAdType(int type) { slot.nativeAdType = type; return this; }
        public Builder setDurationSlotType(int type) { slot.durationSlotType = type; return this; }
        public AdSlot build() { return slot; }
    }
}
