// Stand-in for the Pangle SDK's tracker of an ad web page: it records the page's events and sends them as one JSON event when asked.
package com.bytedance.sdk.openadsdk.cache2;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatsReporter {
    public final int source;
    public final String dimension;
    public final AdRequestInfo ad;
    public final JSONArray events = new JSONArray();
    public boolean enabled;

    public StatsReporter(int source, String dimension, AdRequestInfo ad) {
        this.source = source;
        this.dimension = dimension;
        this.ad = ad;
    }

    private synchronized void record(String name, JSONObject data) {
        try {
            JSONObject event = new JSONObject().put("name", name).put("time", System.currentTimeMillis());
            if (data != null) event.put("data", data);
            events.put(event);
        } catch (Exception ignored) {
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void reportStart() {
        record("start", null);
    }

    public void reportShow() {
        record("show", null);
    }

    public void reportSilently() {
        record("silent", null);
    }

    public void reportReward() {
        record("reward", null);
    }

    public void reportSkip() {
        record("skip", null);
    }

    public void reportEnd() {
        record("end", null);
    }

    public void reportPause() {
        record("pause", null);
    }

    public void reportClose() {
        record("close", null);
    }

    public void reportJson(JSONObject data) {
        record("json", data);
    }

    public void reportEvent(int code, String message) {
        try {
            record("event", new JSONObject().put("code", code).put("message", message));
        } catch (Exception ignored) {
        }
    }

    public void reportMainResourceLoad(String url, long start, long end, int hit) {
        resource("main", url, start, end, hit);
    }

    public void reportSubResourceLoad(String url, long start, long end, int hit) {
        resource("sub", url, start, end, hit);
    }

    private void resource(String kind, String url, long start, long end, int hit) {
        try {
            record(kind, new JSONObject().put("url", url).put("start", start).put("end", end).put("hit", hit));
        } catch (Exception ignored) {
        }
    }

    public void flushClicks() {
        record("clicks", null);
    }

    public void flushEvents() {
        sendReport();
    }

    /** Sends the recorded events as one event of the ad, when enabled. */
    public synchronized void sendReport() {
        if (!enabled || events.length() == 0) return;
        try {
            JSONObject data = new JSONObject().put("source", source).put("events", new JSONArray(events.toString()));
            EventReporter.reportJsonWithDefault(AppContext.getContext(), ad, dimension, "web_page", data);
        } catch (Exception ignored) {
        }
        while (events.length() > 0) events.remove(0);
    }
}
