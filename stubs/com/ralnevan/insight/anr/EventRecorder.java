// Stand-in for the APM crash SDK's EventRecorder: the main looper's message history, kept by a BlockDetector it starts.
package com.ralnevan.insight.anr;

import org.json.JSONArray;

public final class EventRecorder {
    private static EventRecorder instance;

    private final BlockDetector detector;

    private EventRecorder() {
        detector = new BlockDetector(300, true);
        detector.start();
    }

    public static synchronized EventRecorder getInstance() {
        if (instance == null) instance = new EventRecorder();
        return instance;
    }

    /** The recorded main-looper messages, oldest first. */
    public JSONArray toJsonArray() {
        return detector.toJson();
    }

    public JSONArray getRecentEvents() {
        return detector.toJson();
    }

    /** The message the main looper is dispatching now. */
    public BlockDetector.MessageRecord snapshot(long now) {
        return detector.currentRecord(now);
    }
}
