// Stand-in for the APM crash SDK's FeatureSwitch: test switches (bit flags) that turn reporter steps off; all are off here.
package com.ralnevan.insight.util2;

import org.json.JSONObject;

import java.util.Map;

public final class FeatureSwitch {
    private static volatile int flags;

    public static boolean isEnabled(int flag) {
        return (flags & flag) != 0;
    }

    /** The flag that skips writing the entity of a collection step. */
    public static int stepFlag(int step) {
        return 1 << (step + 17);
    }

    public static int toFlag(int step) {
        return stepFlag(step);
    }

    /** Marks in the report which switches were on. */
    public static void apply(JSONObject json) {
        if (flags == 0) return;
        try {
            json.put("feature_switch", flags);
        } catch (Throwable ignored) {
        }
    }

    public static void applyTo(JSONObject json) {
        apply(json);
    }

    /** The largest value of the map (0 when empty). */
    public static Float maxValue(Map<String, Float> values) {
        float max = 0f;
        for (Float value : values.values()) {
            if (value != null && value > max) max = value;
        }
        return max;
    }
}
