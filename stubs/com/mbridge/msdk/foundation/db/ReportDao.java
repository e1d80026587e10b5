// Stand-in for the Mintegral SDK's report table: event reports and reports kept for a later send.
package com.mbridge.msdk.foundation.db;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.ClickReport;
import com.mbridge.msdk.foundation.entity.ReportRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ReportDao {
    private static ReportDao instance;
    private final List<ClickReport> events;
    private final List<ReportRecord> records;

    private ReportDao(CacheDatabase db) {
        events = db.table("event_report");
        records = db.table("report_record");
    }

    public static synchronized ReportDao getInstance(CacheDatabase db) {
        if (instance == null) {
            instance = new ReportDao(db);
        }
        return instance;
    }

    public void insert(ClickReport report) {
        if (report != null) {
            synchronized (events) {
                events.add(report);
            }
        }
    }

    public void insert(ReportRecord record) {
        if (record != null) {
            synchronized (records) {
                records.add(record);
            }
        }
    }

    public int count() {
        synchronized (events) {
            return events.size();
        }
    }

    /** Takes out and returns the event reports of the kind. */
    public List<ClickReport> query(String key) {
        List<ClickReport> result = new ArrayList<>();
        synchronized (events) {
            for (Iterator<ClickReport> it = events.iterator(); it.hasNext(); ) {
                ClickReport report = it.next();
                if (TextUtils.equals(report.getKey(), key)) {
                    result.add(report);
                    it.remove();
                }
            }
        }
        return result;
    }
}
