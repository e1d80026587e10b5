// Stand-in for the Mintegral SDK's query on the stored log entries.
package com.mbridge.msdk.foundation.db;

import com.mbridge.msdk.foundation.entity.LogRecord;

import java.util.ArrayList;
import java.util.List;

public final class LogQuery {
    private final List<LogRecord> logs;

    private LogQuery(CacheDatabase db) {
        logs = db.table("log");
    }

    public static LogQuery forDatabase(CacheDatabase db) {
        return new LogQuery(db);
    }

    public int count() {
        synchronized (logs) {
            return logs.size();
        }
    }

    /** Takes out up to max of the oldest entries. */
    public List<LogRecord> fetch(int max) {
        synchronized (logs) {
            List<LogRecord> batch = new ArrayList<>(logs.subList(0, Math.min(max, logs.size())));
            logs.subList(0, batch.size()).clear();
            return batch;
        }
    }
}
