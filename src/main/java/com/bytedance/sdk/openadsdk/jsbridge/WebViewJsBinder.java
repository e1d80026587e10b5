/*
 * Attaches a JsBridge to its WebView as a JavaScript interface through a per-WebView holder kept
 * in the shared WebViewPool. registerInterface reuses or creates the holder keyed by the WebView's
 * hashCode and points it at this bridge. unregisterInterface empties the holder's reference and
 * removes the interface, but leaves the holder in the pool.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import android.text.TextUtils;
import android.webkit.WebView;

import app.render.webview.JsCallbackHolder;
import app.render.webview.WebViewPool;
import e.g.a.a.webbridge.JsBridge;

import java.lang.ref.WeakReference;

public class WebViewJsBinder extends JsBridge {

    /**
     * 流程分析
     * 1、按WebView的hashCode查找回调持有者，已有则更新引用，否则新建并保存
     * 2、以bridgeName把回调持有者注册为JavascriptInterface
     */
    @Override
    public void registerInterface() {
        if (webView != null) {
            WebViewPool pool = WebViewPool.getInstance();
            WebView view = this.webView;
            String name = this.bridgeName;
            if (view != null && !TextUtils.isEmpty(name)) {
                // Keying by hashCode lets a re-registration point the existing holder at the new
                // bridge instead of creating another.
                JsCallbackHolder holder = pool.callbackMap.get(view.hashCode());
                if (holder != null) {
                    holder.bridgeRef = new WeakReference<>(this);
                } else {
                    holder = new JsCallbackHolder(this);
                    pool.callbackMap.put(view.hashCode(), holder);
                }
                // The holder, not the bridge, is the object exposed to JavaScript, under
                // bridgeName.
                view.addJavascriptInterface(holder, name);
            }
        }
    }

    /**
     * 流程分析
     * 1、清空回调持有者的引用
     * 2、移除以bridgeName注册的JavascriptInterface
     */
    @Override
    public void unregisterInterface() {
        WebViewPool pool = WebViewPool.getInstance();
        WebView view = this.webView;
        String name = this.bridgeName;
        if (view != null && !TextUtils.isEmpty(name)) {
            JsCallbackHolder holder = pool.callbackMap.get(view.hashCode());
            if (holder != null) {
                // The holder stays in the map with an empty reference, ready for the next
                // registration.
                holder.bridgeRef = new WeakReference<>(null);
            }
            view.removeJavascriptInterface(name);
        }
    }
}
