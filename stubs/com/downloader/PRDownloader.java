// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): initialize opens the table of download
// records when the config enables the database; cleanUp(days) drops the records not touched for that many days.
package com.downloader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PRDownloader {
    private static SQLiteOpenHelper database = null;
    private static final ExecutorService background = Executors.newSingleThreadExecutor();

    private PRDownloader() {
    }

    public static synchronized void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        database = downloaderConfig.isDatabaseEnabled() ? new Database(context.getApplicationContext()) : null;
    }

    /**
     * This stub removes only the database rows. PRDownloader's cleanUp also deletes the temporary
     * files of those downloads. The helper is closed after each run.
     */
    public static void cleanUp(final int days) {
        final SQLiteOpenHelper helper = database;
        if (helper == null) {
            return;
        }
        background.execute(new Runnable() {
            @Override
            public void run() {
                long before = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
                try {
                    helper.getWritableDatabase().delete(Database.TABLE, Database.LAST_READ_TIME + " <= ?",
                            new String[]{String.valueOf(before)});
                } finally {
                    helper.close();
                }
            }
        });
    }

    static final class Database extends SQLiteOpenHelper {
        static final String TABLE = "prdownloader";
        static final String LAST_READ_TIME = "last_read_time";

        Database(Context context) {
            super(context, "prdownloader.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY, url TEXT, etag TEXT, dir_path TEXT, "
                    + "file_name TEXT, total_bytes INTEGER, downloaded_bytes INTEGER, " + LAST_READ_TIME + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
