// Stand-in for the Mintegral SDK's URL helper.
package com.mbridge.msdk.foundation.tools;

import android.net.Uri;
import android.text.TextUtils;

public final class UrlUtil {
    private UrlUtil() {
    }

    /** The URL without its fragment and surrounding blanks, so equal pages give equal keys. */
    public static String normalize(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String trimmed = url.trim();
        int hash = trimmed.indexOf('#');
        return hash >= 0 ? trimmed.substring(0, hash) : trimmed;
    }

    public static String getQueryParameter(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter(key);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
