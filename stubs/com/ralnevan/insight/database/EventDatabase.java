// Stand-in for the APM crash SDK's upload-record database: the report files that were sent but could not be
// deleted, kept through the SDK's own DatabaseHelper and EventTable.
package com.ralnevan.insight.database;

import android.database.sqlite.SQLiteDatabase;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.database.model.EventRecord;
import com.ralnevan.insight.database.table.EventTable;

public final class EventDatabase {
    private static EventDatabase instance;

    private final DatabaseHelper helper;
    private final EventTable table = new EventTable();

    private EventDatabase() {
        helper = new DatabaseHelper(InsightCore.getContext());
    }

    public static synchronized EventDatabase getInstance() {
        if (instance == null) instance = new EventDatabase();
        return instance;
    }

    private SQLiteDatabase database() {
        try {
            return helper.getWritableDatabase();
        } catch (Throwable t) {
            return null;
        }
    }

    public synchronized void add(EventRecord record) {
        table.insert(database(), record);
    }

    public synchronized boolean contains(String id) {
        return table.exists(database(), id);
    }
}
