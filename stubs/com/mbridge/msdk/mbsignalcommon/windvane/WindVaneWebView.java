// Stand-in for the Mintegral SDK's template web view: a WebView with JavaScript on, its render id, and the
// "WindVane" JavaScript interface through which a template calls the SDK's bridge commands.
package com.mbridge.msdk.mbsignalcommon.windvane;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class WindVaneWebView extends WebView {
    private String rid = "";

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WindVaneWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), "WindVane");
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid == null ? "" : rid;
    }

    private final class JsInterface {
        @JavascriptInterface
        public void call(String method, String params, String callbackId) {
            final WindVaneCallContext context = new WindVaneCallContext(WindVaneWebView.this, method, callbackId);
            post(() -> WindVaneBridge.getInstance().call(context, params));
        }
    }
}
