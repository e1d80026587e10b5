// Stand-in for com.safedk.android.internal.partials.OpenMeasurementNetworkBridge (SafeDK): each bridge makes the call it wraps.
package com.safedk.android.internal.partials;

import android.webkit.WebView;

public class OpenMeasurementNetworkBridge {
    public static void webviewLoadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
