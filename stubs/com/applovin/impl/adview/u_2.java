// Stand-in for AppLovin's countdown/companion view settings read from the ad JSON.
package com.applovin.impl.adview;

import android.view.Gravity;

import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

public class u_2 {
    private final JSONObject json;

    public u_2(JSONObject json) {
        this.json = json != null ? json : new JSONObject();
    }

    /** Width, percent of the screen. */
    public double a() {
        return JsonUtils.getInt(json, "width_percent", 30);
    }

    /** Height, percent of the screen. */
    public double b() {
        return JsonUtils.getInt(json, "height_percent", 10);
    }

    /** Margin, dp. */
    public int c() {
        return JsonUtils.getInt(json, "margin", 10);
    }

    /** Gravity. */
    public int d() {
        return JsonUtils.getInt(json, "gravity", Gravity.TOP | Gravity.LEFT);
    }

    /** Whether a tap toggles the view. */
    public boolean e() {
        Boolean value = JsonUtils.getBoolean(json, "tap_to_fade", Boolean.FALSE);
        return value != null && value;
    }

    /** Toggle fade duration, millis. */
    public long f() {
        return JsonUtils.getLong(json, "tap_to_fade_duration", 500L);
    }

    /** Fade-in duration, millis. */
    public long g() {
        return JsonUtils.getLong(json, "fade_in_duration", 500L);
    }

    /** Fade-out duration, millis. */
    public long h() {
        return JsonUtils.getLong(json, "fade_out_duration", 500L);
    }

    /** Fade-in delay, seconds. */
    public float i() {
        return JsonUtils.getFloat(json, "fade_in_delay", 0f);
    }

    /** Fade-out delay, seconds. */
    public float j() {
        return JsonUtils.getFloat(json, "fade_out_delay", 0f);
    }
}
