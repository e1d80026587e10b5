// Stand-in for the Pangle SDK's monitor reporter: sends SDK health events through its event uploader, off the main thread.
package com.bytedance.sdk.openadsdk.monitor;

import com.bytedance.sdk.openadsdk.core.SdkContainer;

import org.json.JSONObject;

import app.task.PriorityTask;
import app.task.ThreadPools;

public final class MonitorReporter {
    private static final MonitorReporter INSTANCE = new MonitorReporter();

    public static MonitorReporter getInstance() {
        return INSTANCE;
    }

    public void report(final String event, final JSONObject data) {
        ThreadPools.executeBackground(new PriorityTask("monitor") {
            @Override
            public void run() {
                try {
                    JSONObject body = new JSONObject();
                    body.put("event", event);
                    body.put("data", data == null ? new JSONObject() : data);
                    SdkContainer.getEventFactory().build(body);
                } catch (Exception ignored) {
                }
            }
        });
    }
}
