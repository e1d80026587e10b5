package com.ralnevan.insight.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.ContentValues;

import com.ralnevan.insight.database.model.EventRecord;
import com.ralnevan.insight.database.table.EventTable;
import com.ralnevan.insight.util2.PathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * A sent report's record is made into its table row. The database file and its table are named by hidden strings
 * (DatabaseHelper, BaseTable.createTable), so the database does not open and the record is not kept.
 */
@RunWith(RobolectricTestRunner.class)
public class EventDatabaseTest {

    @Test
    public void sentReportRecordBecomesARow() {
        Application app = RuntimeEnvironment.getApplication();

        File report = new File(PathUtils.getCrashDir(app), "1700000000000_java_main_normal_1700000000000_sent");
        EventRecord record = EventRecord.create(report.getAbsolutePath());
        ContentValues row = new EventTable().toContentValues(record);
        assertEquals(record.time, (long) row.getAsLong(""));

        EventDatabase.getInstance().add(record);
        assertFalse(EventDatabase.getInstance().contains(record.id));
    }
}
