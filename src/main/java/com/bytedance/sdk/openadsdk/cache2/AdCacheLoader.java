/*
 * Builds the flush request for a batch of cached events: evaluateEvents puts each event's JSON
 * into one array under a single key of a new object and returns what the EventFactory's build
 * makes from it. A null or empty batch, or a non-primary ModeSwitcher mode, yields null without
 * building.
 */
package com.bytedance.sdk.openadsdk.cache2;

import com.bytedance.sdk.openadsdk.core.EventFactory;
import com.bytedance.sdk.openadsdk.core.SdkContainer;
import com.bytedance.sdk.openadsdk.core.settings.ModeSwitcher;
import com.bytedance.sdk.openadsdk.report.cache.EventManager;

import app.strings.StringDecryptor;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdCacheLoader extends EventFlushThread<EventManager.CachedEvent> {

    private EventFactory<EventRecord> sender;

    public AdCacheLoader(String tag,String threadName, AdCache cache,
                         EventFactory sender, EventFlushThread.FlushConfig flushConfig, EventFlushThread.FlushGate gate) {
        super(tag, threadName, cache, sender, flushConfig, gate);

        // The sender argument only reaches the superclass; this field comes from SdkContainer, and
        // evaluateEvents fetches it again if it is still null.
        this.sender = SdkContainer.getEventFactory();
    }

    @Override
    public AdResult evaluateEvents(List<EventManager.CachedEvent> data) {
        if(sender == null) {
            sender = SdkContainer.getEventFactory();
       }
        if (data == null || data.size() == 0 || !ModeSwitcher.isPrimaryMode()) {
            return null;
        }

        JSONObject body = new JSONObject();
        try {
            JSONArray events = new JSONArray();
            for (EventManager.CachedEvent cachedEvent : data) {
                events.put(cachedEvent.data);
            }
            // A failure here is swallowed, so build can receive an object without the events key.
            body.put(StringDecryptor.decrypt(""), events);
        } catch (Exception ignored){
        }

        return sender.build(body);
    }

}
