/*
 * Forwards full-screen video load, cache and error callbacks to a wrapped listener on the main
 * thread. It calls the listener directly when already on the main thread and otherwise posts to
 * the shared main handler. A null listener drops every callback. The listener field is public, and
 * posted tasks read it when they run, so a listener assigned after posting receives the pending
 * callback.
 */
package com.bytedance.sdk.openadsdk.core.listener;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.core.MainHandlerHolder;

import app.strings.StringDecryptor;

public class FullScreenVideoAdListenerWrapper implements TTAdNative.FullScreenVideoAdListener {

    public TTAdNative.FullScreenVideoAdListener listener;

    public FullScreenVideoAdListenerWrapper(TTAdNative.FullScreenVideoAdListener adListener) {
        listener = adListener;
    }

    @Override
    public void onError(final int code, String message) {
        if (listener == null) {
            return;
        }
        // Null messages become a fixed default string before forwarding.
        final String finalMessage = (message == null ? StringDecryptor.decrypt("") : message);

        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onError(code, finalMessage);
        } else {
            MainHandlerHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(code, finalMessage);
                }
            });
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        if (listener == null) {
            return;
        }
        // The ad object is forwarded unchanged, including null.
        final TTFullScreenVideoAd finalAd = ad;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onFullScreenVideoAdLoad(finalAd);
        } else {
            MainHandlerHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onFullScreenVideoAdLoad(finalAd);
                }
            });
        }
    }

    @Override
    public void onFullScreenVideoCached() {
        if (listener == null) {
            return;
        }
        // This callback carries no data, so only the move to the main thread applies.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onFullScreenVideoCached();
        } else {
            MainHandlerHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onFullScreenVideoCached();
                }
            });
        }
    }
}
