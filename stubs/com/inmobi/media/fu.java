// Stand-in for the InMobi SDK (not served): its error reporter; reported events are kept in memory.
package com.inmobi.media;

import java.util.ArrayList;
import java.util.List;

public final class fu {
    private static final fu INSTANCE = new fu();
    public final List<gu> events = new ArrayList<>();

    public static fu a() {
        return INSTANCE;
    }

    public synchronized void a(gu event) {
        events.add(event);
    }
}
