// Stand-in for the Mintegral SDK's query on the reports kept for a later send.
package com.mbridge.msdk.foundation.db;

import com.mbridge.msdk.foundation.entity.ReportRecord;

import java.util.ArrayList;
import java.util.List;

public final class ReportQuery {
    private final List<ReportRecord> records;

    private ReportQuery(CacheDatabase db) {
        records = db.table("report_record");
    }

    public static ReportQuery forDatabase(CacheDatabase db) {
        return new ReportQuery(db);
    }

    public int count() {
        synchronized (records) {
            return records.size();
        }
    }

    /** Takes out up to max of the oldest reports. */
    public List<ReportRecord> fetch(int max) {
        synchronized (records) {
            List<ReportRecord> batch = new ArrayList<>(records.subList(0, Math.min(max, records.size())));
            records.subList(0, batch.size()).clear();
            return batch;
        }
    }
}
