/*
 * Wraps a feed ad listener so each callback reaches it on the main thread. A call made on the main
 * thread is forwarded at once, and one made on any other thread is posted to the shared main
 * handler, where it runs later in posting order. A null wrapped listener turns every callback into
 * a no-op.
 */
package com.bytedance.sdk.openadsdk.core.listener;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.core.MainHandlerHolder;

import app.strings.StringDecryptor;

import java.util.List;

public class FeedAdListenerWrapper implements TTAdNative.FeedAdListener {

    private TTAdNative.FeedAdListener listener = null;

    public FeedAdListenerWrapper(TTAdNative.FeedAdListener adListener) {
        listener = adListener;
    }

    @Override
    public void onError(final int code, String message) {
        if (listener == null) {
            return;
        }
        // A null message is replaced by a fixed default, so the listener never receives null.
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
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        if (listener == null) {
            return;
        }
        // The same list reference is forwarded, including null, with no copy made before posting.
        final List<TTFeedAd> finalAds = ads;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onFeedAdLoad(finalAds);
        } else {
            MainHandlerHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onFeedAdLoad(finalAds);
                }
            });
        }
    }

}
