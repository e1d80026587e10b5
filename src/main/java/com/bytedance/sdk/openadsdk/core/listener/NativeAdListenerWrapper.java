/*
 * Relays native ad load and error callbacks to a wrapped listener on the main thread. It forwards
 * directly when the caller is already on the main thread and otherwise posts to the shared main
 * handler, which runs posts in order. A null wrapped listener makes both callbacks no-ops.
 */
package com.bytedance.sdk.openadsdk.core.listener;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.core.MainHandlerHolder;

import app.strings.StringDecryptor;

import java.util.List;

public class NativeAdListenerWrapper implements TTAdNative.NativeAdListener {
    private TTAdNative.NativeAdListener listener;

    public NativeAdListenerWrapper(TTAdNative.NativeAdListener adListener) {
        listener = adListener;
    }

    @Override
    public void onError(final int code, String message) {
        if (listener == null) {
            return;
        }
        // A null message is replaced by a fixed default before it reaches the listener.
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
    public void onNativeAdLoad(List<TTNativeAd> ads) {
        if (listener == null) {
            return;
        }
        // The same list reference is passed on, including null, and is not copied before posting.
        final List<TTNativeAd> finalAds = ads;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onNativeAdLoad(finalAds);
        } else {
            MainHandlerHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onNativeAdLoad(finalAds);
                }
            });
        }
    }

}
