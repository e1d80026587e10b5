// Stand-in for the Pangle web bridge's JavaScript interface object: the page's messages go to the bridge it points at.
package app.render.webview;

import android.webkit.JavascriptInterface;

import e.g.a.a.webbridge.JsBridge;

import java.lang.ref.WeakReference;

public class JsCallbackHolder {
    public WeakReference<JsBridge> bridgeRef;

    public JsCallbackHolder(JsBridge bridge) {
        this.bridgeRef = new WeakReference<>(bridge);
    }

    @JavascriptInterface
    public void invokeMethod(String message) {
        JsBridge bridge = bridgeRef.get();
        if (bridge != null) bridge.onMessage(message, null);
    }
}
