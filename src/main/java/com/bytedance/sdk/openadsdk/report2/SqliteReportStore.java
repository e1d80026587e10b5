/*
 * Persists pending report records in a table reached through MultiProcessDb, so rows written by
 * one process can be read back by query in another. insert, update and delete each build their
 * arguments from one ReportRecord, and query rebuilds records from every row. All four are
 * synchronized on the store instance, so calls on one instance run one at a time.
 */
package com.bytedance.sdk.openadsdk.report2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bytedance.sdk.openadsdk.multipro.aidl.ProxyCursor;
import com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDb;
import app.strings.StringDecryptor;

import java.util.LinkedList;
import java.util.List;

public class SqliteReportStore implements ReportStore {
  private Context context;

  public SqliteReportStore(Context context) {
    this.context = context;
  }

  /**
   * Concatenates twelve StringDecryptor results, in order, into one string; the fragments are
   * resolved again on every call.
   */
  public static String buildString() {
    return StringDecryptor.decrypt("") +
        StringDecryptor.decrypt("") +
        StringDecryptor.decrypt("") +
        StringDecryptor.decrypt("") +
        StringDecryptor.decrypt("") +
        StringDecryptor.decrypt("") +
        StringDecryptor.decrypt("") +
        StringDecryptor.decrypt("") +
        StringDecryptor.decrypt("") +
        StringDecryptor.decrypt("") +
        StringDecryptor.decrypt("") +
        StringDecryptor.decrypt("") ;
  }

  @Override
  public synchronized void insert(ReportRecord record) {
    ContentValues cv = new ContentValues();
    cv.put(StringDecryptor.decrypt(""), record.getId());
    cv.put(StringDecryptor.decrypt(""), record.getUrl());
    final int unreported = 1;
    // Every row is written with this flag column set to 1, next to the record's current retry
    // count; column and table names all come from StringDecryptor.
    cv.put(StringDecryptor.decrypt(""), unreported);
    cv.put(StringDecryptor.decrypt(""), record.getRetryCount());
    MultiProcessDb.insert(context, StringDecryptor.decrypt(""), cv);
  }

  @Override
  public synchronized void update(ReportRecord record) {
    ContentValues cv = new ContentValues();
    cv.put(StringDecryptor.decrypt(""), record.getId());
    cv.put(StringDecryptor.decrypt(""), record.getUrl());
    final int unreported = 1;
    cv.put(StringDecryptor.decrypt(""), unreported);
    cv.put(StringDecryptor.decrypt(""), record.getRetryCount());
    // Rewrites id, url, flag and retry count, with the record id as the only selection argument.
    MultiProcessDb.update(context, StringDecryptor.decrypt(""), cv, StringDecryptor.decrypt(""), new String[]{record.getId()});
  }

  @Override
  public synchronized void delete(ReportRecord record) {
    // Rows are removed by record id alone; the url and retry count play no part.
    MultiProcessDb.delete(context, StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""), new String[]{record.getId()});
  }

  @Override
  public synchronized List<ReportRecord> query() {
    List<ReportRecord> records = new LinkedList<>();

    // All columns and rows are requested with no selection or ordering, and the result is wrapped
    // in ProxyCursor and read through the plain Cursor interface.
    ProxyCursor remoteCursor = new ProxyCursor(MultiProcessDb.query(context, StringDecryptor.decrypt(""),
        null, null, null, null, null, null));
    Cursor cursor = remoteCursor;
    try {
      while (cursor.moveToNext()) {
        // Column indices are looked up by name on each row; the flag written by insert is not read
        // back, so records carry only id, url and retry count.
        int idIndex = cursor.getColumnIndex(StringDecryptor.decrypt(""));
        String id = cursor.getString(idIndex);
        int urlIndex = cursor.getColumnIndex(StringDecryptor.decrypt(""));
        String url = cursor.getString(urlIndex);
        int retryCountIndex = cursor.getColumnIndex(StringDecryptor.decrypt(""));
        int retryCount = cursor.getInt(retryCountIndex);

        records.add(new ReportRecord(id, url, retryCount));
      }
    } finally {
      // Closing in finally releases the cursor even when reading a row throws.
      cursor.close();
    }
    return records;
  }
}
