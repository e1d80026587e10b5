// Stand-in for the Pangle SDK's click details: touch points, the ad's frame, the click's kind and extras.
package com.bytedance.sdk.openadsdk.core.request;

import android.util.SparseArray;

import org.json.JSONObject;

public class AdInfoBuilder {
    public float downX, downY, upX, upY;
    public int clickMode;
    public int clickType;
    public int adX, adY, adWidth, adHeight;
    public SparseArray<?> clickInfoMap;
    public JSONObject clickExtras;
    public String clickAreaName;
    /** The clicked button's kind and the click's extra data. */
    public int buttonType;
    public JSONObject extra;

    public static class Builder {
        private final AdInfoBuilder info = new AdInfoBuilder();

        public Builder downX(float v) { info.downX = v; return this; }

        public Builder downY(float v) { info.downY = v; return this; }

        public Builder upX(float v) { info.upX = v; return this; }

        public Builder upY(float v) { info.upY = v; return this; }

        public Builder clickMode(int v) { info.clickMode = v; return this; }

        public Builder clickType(int v) { info.clickType = v; info.buttonType = v; return this; }

        public Builder adX(int v) { info.adX = v; return this; }

        public Builder adY(int v) { info.adY = v; return this; }

        public Builder adWidth(int v) { info.adWidth = v; return this; }

        public Builder adHeight(int v) { info.adHeight = v; return this; }

        public Builder clickInfoMap(SparseArray<?> v) { info.clickInfoMap = v; return this; }

        public Builder clickExtras(JSONObject v) { info.clickExtras = v; info.extra = v; return this; }

        public Builder clickAreaName(String v) { info.clickAreaName = v; return this; }

        public AdInfoBuilder build() {
            return info;
        }
    }
}
