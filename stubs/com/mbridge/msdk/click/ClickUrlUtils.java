// Stand-in for the Mintegral SDK's click URL helper: adds the click position to a click URL.
package com.mbridge.msdk.click;

import android.net.Uri;
import android.text.TextUtils;

public final class ClickUrlUtils {
    private ClickUrlUtils() {
    }

    /** The URL with the x and y of the click as query values; unchanged when it is empty. */
    public static String appendClickPosition(String url, String x, String y) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("mb_x", x).appendQueryParameter("mb_y", y).build().toString();
    }

    public static String buildClickUrl(String url, String x, String y) {
        return appendClickPosition(url, x, y);
    }
}
