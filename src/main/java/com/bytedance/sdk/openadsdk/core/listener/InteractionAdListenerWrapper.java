/*
 * Delivers interaction ad load and error callbacks to a wrapped listener on the main thread. It
 * calls directly when already there and posts to the shared main handler from any other thread.
 * Nothing happens when the wrapped listener is null. Because the field is public, a posted task
 * uses whatever listener the field holds when the task runs.
 */
package com.bytedance.sdk.openadsdk.core.listener;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.core.MainHandlerHolder;

import app.strings.StringDecryptor;

public class InteractionAdListenerWrapper implements TTAdNative.InteractionAdListener {

    public TTAdNative.InteractionAdListener listener;

    public InteractionAdListenerWrapper(TTAdNative.InteractionAdListener adListener) {
        listener = adListener;
    }

    @Override
    public void onError(final int code, String message) {
        if (listener == null) {
            return;
        }
        // Null messages are swapped for a fixed default, so listeners never see null.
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
    public void onInteractionAdLoad(TTInteractionAd ad) {
        if (listener == null) {
            return;
        }
        // The ad is forwarded unchanged, including null.
        final TTInteractionAd finalAd = ad;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onInteractionAdLoad(finalAd);
        } else {
            MainHandlerHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onInteractionAdLoad(finalAd);
                }
            });
        }
    }

}
