/*
 * Forwards native express ad load and error callbacks to a wrapped listener on the main thread. It
 * calls directly on the main thread and posts to the shared main handler from any other thread. A
 * null listener drops both callbacks. The field is public, so a posted task calls whichever
 * listener the field holds when it runs.
 */
package com.bytedance.sdk.openadsdk.core.listener;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.core.MainHandlerHolder;

import app.strings.StringDecryptor;

import java.util.List;

public class NativeExpressAdListenerWrapper implements TTAdNative.NativeExpressAdListener {

    public TTAdNative.NativeExpressAdListener listener;

    public NativeExpressAdListenerWrapper(TTAdNative.NativeExpressAdListener adListener) {
        listener = adListener;
    }

    @Override
    public void onError(final int code, String message) {
        if (listener == null) {
            return;
        }
        // Null messages are replaced by a fixed default, so the listener always gets a string.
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
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (listener == null) {
            return;
        }
        // The list reference is forwarded unchanged, including null, with no copy taken.
        final List<TTNativeExpressAd> finalAds = ads;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onNativeExpressAdLoad(finalAds);
        } else {
            MainHandlerHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onNativeExpressAdLoad(finalAds);
                }
            });
        }
    }

}
