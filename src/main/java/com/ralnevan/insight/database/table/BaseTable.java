/*
 * Generic base for one SQLite table: subclasses supply the column definitions and the mapping from
 * a record to ContentValues. This class turns those into a schema statement and plain inserts
 * under tableName.
 */
package com.ralnevan.insight.database.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.ralnevan.insight.ErrorLogger;
import com.ralnevan.insight.util2.LogUtils;

import app.strings.StringDecryptor;

import java.util.HashMap;

public abstract class BaseTable<T> {

    public final String idColumn = StringDecryptor.decrypt("");

    public final String tableName;

    public BaseTable(String tableName) {
        this.tableName = tableName;
    }

    public abstract ContentValues toContentValues(T data);

    public abstract HashMap<String, String> getColumns();

    public void createTable(SQLiteDatabase database) {
        try {
            // The statement is a prefix, the table name, an opening piece, then each column as
            // name, space and type, each followed by a separator.
            StringBuilder buffer = new StringBuilder(StringDecryptor.decrypt("")).append(tableName)
                    .append(StringDecryptor.decrypt(""));

            HashMap<String, String> map = getColumns();
            // With null columns nothing is executed and no table is made. HashMap iteration means
            // column order is not fixed.
            if (map != null) {
                for (String key : map.keySet()) {
                    buffer.append(key).append(" ").append(map.get(key)).append(StringDecryptor.decrypt(""));
                }

                // drop the trailing separator
                buffer.delete(buffer.length() - 1, buffer.length());
                buffer.append(StringDecryptor.decrypt(""));
                database.execSQL(buffer.toString());
            }

        } catch (Throwable e) {
            ErrorLogger.getInstance().logError(StringDecryptor.decrypt(""), e);
        }
    }

    public void insert(SQLiteDatabase database, T data) {
        // A null database or record makes this a no-op.
        if (database == null || data == null) {
            return;
        }

        try {
            database.insert(tableName, null, toContentValues(data));
        } catch (Throwable e) {
            // Insert failures are logged and dropped, and the caller is not told.
            LogUtils.logWarn(e);
        }
    }

}
