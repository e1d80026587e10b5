/*
 * Loads a URL into the given web view with one fixed extra HTTP header.
 */
package com.bytedance.sdk.openadsdk.device;

import com.bytedance.sdk.component.widget.SSWebView;

import app.strings.StringDecryptor;

import java.util.HashMap;

// Load URLs into WebView with an extra header
public class WebViewLoader {
    /**
     * A new header map is built on each call and passed to loadUrl with the URL.
     */
    public static void loadUrlWithHeaders(SSWebView webView, String url) {
        HashMap hashMap = new HashMap();
        hashMap.put(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
        );
        webView.loadUrl(url, hashMap);
    }
}
