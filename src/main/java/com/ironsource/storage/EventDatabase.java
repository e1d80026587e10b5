package com.ironsource.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.strings.StringDecryptor;
import com.ironsource.mediationsdk.a.c;

/**
 * The events database
 */
public final class EventDatabase extends SQLiteOpenHelper {

    private static EventDatabase instance;
    private final String upgradeSql = StringDecryptor.decrypt("");
    private final String createSql = StringDecryptor.decrypt("");
    /**
     * The maximum number of retries to perform on an SQLite operations.
     */
    private final int maxRetries = 4;
    /**
     * The delay between two retries to perform on an SQLite operations.
     */
    private final int retryDelayMs = 400;

    private EventDatabase(final Context context, final String name, final int version) {
        super(context, name, null, version);
    }

    private synchronized SQLiteDatabase openDatabase(final boolean writable) {
        int retries = 0;

        while (true) {
            try {
                if (writable) {
                    return getWritableDatabase();
                } else {
                    return getReadableDatabase();
                }
            } catch (Throwable error) {
                retries += 1;
                if (retries < maxRetries) {
                    SystemClock.sleep(retryDelayMs * retries);
                } else {
                    throw error;
                }
            }
        }
    }

    /**
     * Create a new Event database instance or return the already created instance
     *
     * @param context The context
     * @param name    Database's name
     * @param version Database version
     * @return EventDatabase
     */
    public static synchronized EventDatabase getInstance(final Context context, final String name,
                                                         final int version) {
        if (instance == null) {
            instance = new EventDatabase(context, name, 5);
        }

        return instance;
    }

    /**
     * Returns all the available events from the given tableName
     *
     * @param tableName The table's name to query
     * @return ArrayList<c>
     */
    public final synchronized ArrayList<c> getEvents(final String tableName) {
        Cursor cursor = null;
        SQLiteDatabase database = null;

        final ArrayList<c> list = new ArrayList<>();

        try {
            database = openDatabase(false);

            final String selection = StringDecryptor.decrypt("");
            final String[] args = new String[]{tableName};
            final String orderBy = StringDecryptor.decrypt("");

            // query all the events from the tableName
            cursor = database.query(StringDecryptor.decrypt(""), null, selection, args,
                    null, null, orderBy);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    final int id = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                    final long ts = cursor.getLong(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                    final String dataStr = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));

                    list.add(new c(id, ts, new JSONObject(dataStr)));

                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Throwable error) {
            Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), error);
        } finally {
            if (cursor != null) {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }

            if (database != null) {
                if (database.isOpen()) {
                    database.close();
                }
            }
        }

        return list;
    }

    /**
     * saveEvents call saves multiple events to the selected table.
     *
     * @param events    The list of events to insert to the database.
     * @param tableName The table name
     */
    public final synchronized void saveEvents(final List<c> events,
                                              final String tableName) {
        if (events == null || events.isEmpty()) {
            return;
        }

        SQLiteDatabase database = null;
        try {
            database = openDatabase(true);

            for (final c item : events) {
                final ContentValues value;
                if (item != null) {
                    value = new ContentValues(4);
                    value.put(StringDecryptor.decrypt(""), item.a());
                    value.put(StringDecryptor.decrypt(""), item.b());
                    value.put(StringDecryptor.decrypt(""), tableName);
                    value.put(StringDecryptor.decrypt(""), item.c());
                } else {
                    value = null;
                }

                if (database != null && value != null) {
                    database.insert(StringDecryptor.decrypt(""), null, value);
                }
            }
        } catch (Throwable error) {
            // Error saving events to the DB
            Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), error);
        } finally {
            if (database != null) {
                if (database.isOpen()) {
                    database.close();
                }
            }
        }

    }

    /**
     * Deletes all the events from the selected table
     *
     * @param tableName The table name
     */
    public final synchronized void deleteEvents(final String tableName) {
        final String selection = StringDecryptor.decrypt("");
        final String[] args = new String[]{tableName};

        SQLiteDatabase database = null;
        try {
            database = openDatabase(true);

            database.delete(StringDecryptor.decrypt(""), selection, args);
        } catch (Throwable error) {
            // Error deleting events from the DB
            Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), error);
        } finally {
            if (database != null) {
                if (database.isOpen()) {
                    database.close();
                }
            }
        }
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        db.execSQL(createSql);
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion,
                                final int newVersion) {
        db.execSQL(upgradeSql);
        onCreate(db);
    }
}
