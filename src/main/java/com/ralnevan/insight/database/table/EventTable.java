/*
 * SQLite table of EventRecord rows that stores each record's id and time. Its insert first calls
 * exists so that an id already in the table is skipped. It then inserts through BaseTable and runs
 * one further statement against the same table, built from constant pieces. exists counts rows
 * that match a one-argument selection bound to the id.
 */
package com.ralnevan.insight.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import com.ralnevan.insight.database.model.EventRecord;
import com.ralnevan.insight.util2.LogUtils;

import java.util.HashMap;

public class EventTable extends BaseTable<EventRecord> {

    public EventTable() {
        super(StringDecryptor.decrypt(""));
    }

    @Override
    public ContentValues toContentValues(EventRecord data) {
        ContentValues contentValues = new ContentValues();
        // Only id and time are written; no other field of EventRecord is stored.
        contentValues.put(StringDecryptor.decrypt(""), data.id);
        contentValues.put(StringDecryptor.decrypt(""), data.time);
        return contentValues;
    }

    @Override
    public HashMap<String, String> getColumns() {
        HashMap<String, String> columns = new HashMap<>();
        // The innermost putEncoded call runs first, and each result, together with the columns
        // map, feeds the next call. The outermost result becomes a key whose value is the
        // decrypted type string.
        columns.put(LogFormatter.putEncoded("", columns,
                LogFormatter.putEncoded("", columns,
                        LogFormatter.putEncoded("", columns, StringDecryptor.decrypt(""), ""), ""), ""),
                StringDecryptor.decrypt(""));
        return columns;
    }


    @Override
    public void insert(SQLiteDatabase database, EventRecord data) {
        // exists returns false for an empty id, so records with an empty id are never skipped
        // here.
        if (data == null || exists(database, data.id)) {
            return;
        }
        super.insert(database, data);
        try {
            // This runs whether or not the insert above succeeded, and its failure is logged
            // without undoing that insert.
            database.execSQL(
                    StringDecryptor.decrypt("") + tableName + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                            + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + tableName + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") +
                            StringDecryptor.decrypt("") + "" + StringDecryptor.decrypt(""));
        } catch (Exception e) {
            LogUtils.logWarn(e);
        }
    }

    public boolean exists(SQLiteDatabase database, String idStr) {
        if (database == null || TextUtils.isEmpty(idStr)) {
            return false;
        }
        try {
            // Only the row count is read. The selection's single placeholder is bound to idStr.
            Cursor cursor = database.query(tableName, null, StringDecryptor.decrypt(""), new String[]{idStr}, null, null, null);
            int count = cursor.getCount();
            cursor.close();
            if (count > 0) {
                return true;
            }
        } catch (Throwable e) {
            // A query error is logged, and the id then counts as absent, so insert goes ahead.
            LogUtils.logWarn(e);
        }

        return false;
    }
}
