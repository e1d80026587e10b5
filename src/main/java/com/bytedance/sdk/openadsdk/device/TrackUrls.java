/*
 * Reports a tracking URL taken from a request's extra parameters, but only when a type entry
 * parses to 2. Placeholders are replaced with the price and, in the second method, the request and
 * doc IDs. Query values are then URL-encoded, and the result goes as a one-item list to
 * AppContext's URL tracker.
 */
package com.bytedance.sdk.openadsdk.device;

import android.text.TextUtils;

import app.log2.Logger2;
import app.strings.StringDecryptor;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

import java.net.URLEncoder;
import java.util.Map;

public class TrackUrls {
    public static void sendTrackUrl(AdRequestInfo adRequestInfo, Double price) {
        if (adRequestInfo == null || adRequestInfo.getExtraParams() == null) {
            return;
        }
        Map<String, Object> extraParams = adRequestInfo.getExtraParams();

        try {
            Object object = adRequestInfo.getExtraParams().get(StringDecryptor.decrypt(""));
            // The type value can be any object, but its toString must parse as an integer equal to
            // 2. A parse failure lands in the catch, which only logs.
            if (object == null || Integer.parseInt(object.toString()) != 2) {
                return;
            }
            String trackUrl = (String) extraParams.get(StringDecryptor.decrypt(""));
            if (TextUtils.isEmpty(trackUrl)) {
                return;
            }
            // A null argument leaves its placeholder in the URL. String.replace swaps every
            // occurrence.
            if (price != null) {
                trackUrl = trackUrl.replace(StringDecryptor.decrypt(""), String.valueOf(price));
            }

            AppContext.getUrlTracker().report(java.util.Collections.singletonList(encodeUrlParams(trackUrl)));
        } catch (Throwable e) {
            Logger2.errorMessage(StringDecryptor.decrypt(""));
        }
    }

    public static void sendTrackUrlWithParams(AdRequestInfo adRequestInfo, Double price, String requestId, String docId) {
        if (adRequestInfo == null || adRequestInfo.getExtraParams() == null) {
            return;
        }
        Map<String, Object> extraParams = adRequestInfo.getExtraParams();

        try {
            Object object = adRequestInfo.getExtraParams().get(StringDecryptor.decrypt(""));
            if (object == null || Integer.parseInt(object.toString()) != 2) {
                return;
            }
            String trackUrl = (String) extraParams.get(StringDecryptor.decrypt(""));
            if (TextUtils.isEmpty(trackUrl)) {
                return;
            }
            if (price != null) {
                trackUrl = trackUrl.replace(StringDecryptor.decrypt(""), String.valueOf(price));
            }
            // Each ID is replaced only when given, so a null requestId or docId keeps its
            // placeholder in the reported URL.
            if (requestId != null) {
                trackUrl = trackUrl.replace(StringDecryptor.decrypt(""), requestId);
            }
            if (docId != null) {
                trackUrl = trackUrl.replace(StringDecryptor.decrypt(""), docId);
            }

            AppContext.getUrlTracker().report(java.util.Collections.singletonList(encodeUrlParams(trackUrl)));
        } catch (Throwable e) {
            Logger2.errorMessage(StringDecryptor.decrypt(""));
        }
    }

    /**
     * Splits at the first query marker: indexOf + 1 keeps the marker in baseUrl, and a URL without
     * the marker gives 0, so the whole URL is treated as parameters. Each parameter keeps its name
     * up to the first key marker, and only the value is encoded; a parameter without that marker
     * is encoded whole. Any exception returns the input unchanged.
     */
    private static String encodeUrlParams(String url) {
        String baseUrl;
        String encodedUrl = url;
        try {
            int queryStart = url.indexOf(StringDecryptor.decrypt("")) + 1;
            baseUrl = url.substring(0, queryStart);
            String[] params = url.substring(queryStart).split(StringDecryptor.decrypt(""));

            StringBuilder stringBuilder = new StringBuilder();
            for (String param : params) {
                int eqStart = param.indexOf(StringDecryptor.decrypt("")) + 1;
                stringBuilder.append(param.substring(0, eqStart))
                        .append(URLEncoder.encode(param.substring(eqStart), StringDecryptor.decrypt("")))
                        .append(StringDecryptor.decrypt(""));
            }
            // Removes the last character of the built query, which comes from the separator
            // appended after the final parameter.
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            encodedUrl = baseUrl + stringBuilder.toString();
        } catch (Throwable err) {
            Logger2.errorMessage(StringDecryptor.decrypt(""));
        }
        return encodedUrl;
    }
}
