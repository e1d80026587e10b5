// Stand-in for ironSource's banner ad-view interface: the web view of an ad and the commands sent to it.
package com.ironsource.sdk.c;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public interface AdController {
    WebView a();

    void a(String callbackId, String errorCallbackId);

    void a(String methodName, String url, String command);

    void a(JSONObject params, String state, String callbackId);

    void b(JSONObject params, String callbackId, String errorCallbackId) throws JSONException;

    /** Told of a page's JS command and of its load errors. */
    interface a {
        void a(String command);

        void b(String errorMessage);
    }
}
