// Stand-in for the Mintegral SDK's notch helper: the notch insets as the JSON the templates read.
package com.mbridge.msdk.foundation.tools;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotchUtil {
    private NotchUtil() {
    }

    /** Orientation and the left, top, right and bottom insets as a JSON object text. */
    public static String format(int orientation, int left, int top, int right, int bottom) {
        JSONObject json = new JSONObject();
        try {
            json.put("orientation", orientation);
            json.put("left", left);
            json.put("top", top);
            json.put("right", right);
            json.put("bottom", bottom);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
