// Stand-in for the Mintegral SDK's query on the event reports.
package com.mbridge.msdk.foundation.db;

import com.mbridge.msdk.foundation.entity.ClickReport;

import java.util.ArrayList;
import java.util.List;

public final class EventQuery {
    private final List<ClickReport> events;

    private EventQuery(CacheDatabase db) {
        events = db.table("event_report");
    }

    public static EventQuery forDatabase(CacheDatabase db) {
        return new EventQuery(db);
    }

    public int count() {
        synchronized (events) {
            return events.size();
        }
    }

    /** Takes out up to max of the oldest event reports. */
    public List<ClickReport> fetch(int max) {
        synchronized (events) {
            List<ClickReport> batch = new ArrayList<>(events.subList(0, Math.min(max, events.size())));
            events.subList(0, batch.size()).clear();
            return batch;
        }
    }
}
