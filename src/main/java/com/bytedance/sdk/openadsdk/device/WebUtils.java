/*
 * Passes a URI to an ad controller when the controller accepts it, and builds a user-agent string
 * for a WebView.
 */
package com.bytedance.sdk.openadsdk.device;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import app.log2.Logger2;
import app.strings.StringDecryptor;

import com.bytedance.sdk.openadsdk.core.AdController;

// Handle URIs through a controller and build WebView user agents
public class WebUtils {
    public static void handleUriWith(Uri uri, AdController customAdController) {
        // Nothing happens when the controller is null or declines the URI; exceptions from handle
        // are logged as warnings, not rethrown.
        if (customAdController != null
                && customAdController.canHandle(uri)) {
            try {
                customAdController.handle(uri);
            } catch (Exception e) {
                Logger2.warn(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""
                        ) + e
                );
            }
        }
    }


    /**
     * Returns the WebView's user agent followed by two fixed pieces and the number i4. It returns
     * an empty string when the WebView is null or its user agent is empty.
     */
    public static String buildUserAgent(WebView webView, int i4) {
        if (webView == null) {
            return "";
        }
        String userAgentString = webView.getSettings().getUserAgentString();
        if (TextUtils.isEmpty(userAgentString)) {
            return "";
        }
        StringBuilder append = new StringBuilder(userAgentString).append(StringDecryptor.decrypt(""));
        append.append(StringDecryptor.decrypt(""));
        append.append(i4);
        return append.toString();
    }
}
