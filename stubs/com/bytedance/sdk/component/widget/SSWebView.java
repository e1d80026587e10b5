// Stand-in for the Pangle SDK's web view wrapper: a frame holding one WebView, with the settings calls the SDK makes forwarded to it.
package com.bytedance.sdk.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.report.model.ReportEvent;

import java.util.Map;

public class SSWebView extends FrameLayout {
    /** The wrapped web view. */
    public final WebView innerWebView;
    public StateCallback stateCallback;

    public SSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        innerWebView = new WebView(context);
        addView(innerWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return innerWebView;
    }

    public void loadPageUrl(String url) {
        innerWebView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> headers) {
        innerWebView.loadUrl(url, headers);
    }

    public void setWebViewClient(WebViewClient client) {
        innerWebView.setWebViewClient(client);
    }

    public void setWebChromeClient(WebChromeClient client) {
        innerWebView.setWebChromeClient(client);
    }

    public void setDownloadListener(DownloadListener listener) {
        innerWebView.setDownloadListener(listener);
    }

    public void setDisplayZoomControls(boolean enabled) {
        innerWebView.getSettings().setDisplayZoomControls(enabled);
    }

    public void setDomStorageEnabled(boolean enabled) {
        innerWebView.getSettings().setDomStorageEnabled(enabled);
    }

    public void setUserAgentString(String userAgent) {
        innerWebView.getSettings().setUserAgentString(userAgent);
    }

    public void setMixedContentMode(int mode) {
        innerWebView.getSettings().setMixedContentMode(mode);
    }

    public void setLandingPage(boolean landingPage) {
    }

    public void setMaterialMeta(ReportEvent meta) {
    }

    /** Told when the page's state changes. */
    public interface StateCallback {
        void onStateChanged(boolean active);
    }
}
