/*
 * Relays reward video load, cache and error callbacks to a wrapped listener on the main thread.
 * Each method calls the listener directly when already on the main thread and otherwise posts to
 * the shared main handler, where posts run in order. A null wrapped listener drops every callback,
 * and since the field is private it is fixed after construction.
 */
package com.bytedance.sdk.openadsdk.core.listener;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.core.MainHandlerHolder;

import app.strings.StringDecryptor;

public class RewardVideoAdListenerWrapper implements TTAdNative.RewardVideoAdListener {

    private TTAdNative.RewardVideoAdListener listener;

    public RewardVideoAdListenerWrapper(TTAdNative.RewardVideoAdListener adListener) {
        listener = adListener;
    }

    @Override
    public void onError(final int code, String message) {
        if (listener == null) {
            return;
        }
        // A null message is replaced by a fixed default before forwarding.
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
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        if (listener == null) {
            return;
        }
        // The ad object is passed on unchanged, including null.
        final TTRewardVideoAd finalAd = ad;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onRewardVideoAdLoad(finalAd);
        } else {
            MainHandlerHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onRewardVideoAdLoad(finalAd);
                }
            });
        }
    }

    @Override
    public void onRewardVideoCached() {
        if (listener == null) {
            return;
        }
        // This callback carries no data, so the only work is moving it to the main thread when
        // needed.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onRewardVideoCached();
        } else {
            MainHandlerHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onRewardVideoCached();
                }
            });
        }
    }

}
