// Stand-in for ironSource's JS bridge listener: told of the bridge's callbacks to the SDK.
package com.ironsource.sdk.webview;

import org.json.JSONObject;

public interface a {
    void a(String callbackName, String message, String sessionId);

    void a(String callbackName, JSONObject data);
}
