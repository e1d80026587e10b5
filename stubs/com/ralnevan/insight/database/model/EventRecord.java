// Stand-in for the APM crash SDK's upload record: a report file that was sent but could not be deleted.
package com.ralnevan.insight.database.model;

public class EventRecord {
    public String id;
    public long time;

    public static EventRecord create(String id) {
        EventRecord record = new EventRecord();
        record.id = id;
        record.time = System.currentTimeMillis();
        return record;
    }
}
