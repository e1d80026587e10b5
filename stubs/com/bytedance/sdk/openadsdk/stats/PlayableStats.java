// Stand-in for the Pangle SDK's playable-ad stats: reports a playable page's load errors and visits through the monitor.
package com.bytedance.sdk.openadsdk.stats;

import com.bytedance.sdk.openadsdk.monitor.MonitorReporter;

import org.json.JSONObject;

public final class PlayableStats {
    private static final PlayableStats INSTANCE = new PlayableStats();

    public static PlayableStats getInstance() {
        return INSTANCE;
    }

    public void sendWithParams(String url, int errorCode, String errorMessage) {
        try {
            JSONObject data = new JSONObject().put("url", url).put("code", errorCode).put("message", errorMessage);
            MonitorReporter.getInstance().report("playable_error", data);
        } catch (Exception ignored) {
        }
    }

    public void reportSimple(String url) {
        try {
            MonitorReporter.getInstance().report("playable_show", new JSONObject().put("url", url));
        } catch (Exception ignored) {
        }
    }
}
