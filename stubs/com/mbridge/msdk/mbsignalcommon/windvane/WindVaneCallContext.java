// Stand-in for the Mintegral SDK's bridge call context: the web view that called, the command and its callback id.
package com.mbridge.msdk.mbsignalcommon.windvane;

public class WindVaneCallContext {
    public final WindVaneWebView webView;
    public final String method;
    public final String callbackId;

    public WindVaneCallContext(WindVaneWebView webView, String method, String callbackId) {
        this.webView = webView;
        this.method = method;
        this.callbackId = callbackId;
    }
}
