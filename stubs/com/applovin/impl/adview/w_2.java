// Stand-in for AppLovin's companion web view client: tells its listener about clicks and close requests.
package com.applovin.impl.adview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

public class w_2 extends WebViewClient {
    /** Companion view events: a click, a skip, a close. */
    public interface a {
        void a(v_2 view);

        void b(v_2 view);

        void c(v_2 view);
    }

    private WeakReference<a> listener = new WeakReference<>(null);

    public w_2(com.applovin.impl.sdk.CoreSdk sdk) {
    }

    public void a(WeakReference<a> listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        a l = listener.get();
        if (l == null || !(view instanceof v_2) || url == null) return false;
        v_2 companion = (v_2) view;
        if (url.endsWith("/close_ad")) {
            l.c(companion);
        } else if (url.endsWith("/skip_ad")) {
            l.b(companion);
        } else {
            l.a(companion);
        }
        return true;
    }
}
