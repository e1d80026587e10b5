/*
 * Reports load failures, HTTP errors and renderer loss to a listener, and passes request
 * interception, page-finished and resource-loaded events to CreativeInfoManager. Each error
 * callback builds a message from a fixed lead, a per-callback label and the numeric code, hands it
 * to the listener's a method, then calls the superclass. Exceptions from the listener are caught
 * and printed, so the superclass call still happens.
 */
package com.ironsource.sdk.webview;

import static app.strings.StringDecryptor.decrypt;

import android.annotation.TargetApi;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.sdk.c.AdController;
import com.ironsource.sdk.utils.Logger;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;

public class WebViewErrorClient extends WebViewClient {
    private static final String TAG = WebViewErrorClient.class.getSimpleName();
    private final AdController.a listener;

    public WebViewErrorClient(AdController.a callback) {
        this.listener = callback;
    }

    /**
     * Concatenates a fixed lead, the label and the code in that order; for example, an HTTP 404
     * ends the message with "404".
     */
    private static String buildErrorMessage(String prefix, String code) {
        return new StringBuilder(decrypt("")).append(prefix).append("").append(code).toString();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // The superclass result goes to CreativeInfoManager, and its return value is what the
        // WebView uses, so the manager decides the final response.
        return CreativeInfoManager.onWebViewResponseWithHeaders("", webView, webResourceRequest, super.shouldInterceptRequest(webView, webResourceRequest));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Older URL-only overload, handled the same way as the request-based one.
        return CreativeInfoManager.onWebViewResponse("", url, super.shouldInterceptRequest(webView, url));
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        CreativeInfoManager.onWebViewPageFinished("", webView, url);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        CreativeInfoManager.onResourceLoaded("", webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        try {
            this.listener.a(buildErrorMessage(decrypt(""), String.valueOf(errorCode)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    @TargetApi(23)
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        try {
            this.listener.a(buildErrorMessage(decrypt(""), String.valueOf(webResourceError.getErrorCode())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        try {
            this.listener.a(buildErrorMessage(decrypt(""), String.valueOf(webResourceResponse.getStatusCode())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    @TargetApi(26)
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        try {
            Logger.e(TAG, new StringBuilder(decrypt("")).append(renderProcessGoneDetail.didCrash()).toString());
            this.listener.b(renderProcessGoneDetail.didCrash() ? decrypt("") : decrypt(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true tells the WebView that renderer loss was handled, so the app process is
        // not terminated by default.
        return true;
    }
}
