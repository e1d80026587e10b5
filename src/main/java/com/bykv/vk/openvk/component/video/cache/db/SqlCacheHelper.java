/*
 * Opens the SQLite database behind the video cache records at schema version 3, creating its table
 * with one statement from StringDecryptor and, on upgrade, running statements chosen by the old
 * version.
 */
package com.bykv.vk.openvk.component.video.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.strings.StringDecryptor;

public class SqlCacheHelper extends SQLiteOpenHelper {

    public SqlCacheHelper(Context c) {
        // Version 3 is what onUpgrade's old version is upgraded to; a null cursor factory gives
        // the default cursors.
        super(c, StringDecryptor.decrypt(""), null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = StringDecryptor.decrypt("");
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // From version 1 two statements run and from version 2 one; any other old version runs one
        // statement and then reruns onCreate.
        if (oldVersion == 1) {
            String sql = StringDecryptor.decrypt("");
            db.execSQL(sql);
            sql = StringDecryptor.decrypt("");
            db.execSQL(sql);
        } else if (oldVersion == 2) {
            String sql = StringDecryptor.decrypt("");
            db.execSQL(sql);
        } else {
            String sql = StringDecryptor.decrypt("");
            db.execSQL(sql);
            onCreate(db);
        }
    }
}
