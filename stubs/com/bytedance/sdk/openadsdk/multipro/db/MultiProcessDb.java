// Stand-in for the Pangle SDK's database adapter: its event and ad tables in one local SQLite database.
package com.bytedance.sdk.openadsdk.multipro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.cache2.ProviderAdCache;

public final class MultiProcessDb {
    private static final String NAME = "ad_store.db";
    private static volatile Helper helper;

    private MultiProcessDb() {
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String sql = ProviderAdCache.createTableSql();
            if (!TextUtils.isEmpty(sql)) {
                try {
                    db.execSQL(sql);
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static SQLiteDatabase db(Context context) {
        if (context == null) return null;
        if (helper == null) {
            synchronized (MultiProcessDb.class) {
                if (helper == null) helper = new Helper(context.getApplicationContext());
            }
        }
        try {
            return helper.getWritableDatabase();
        } catch (Exception e) {
            return null;
        }
    }

    public static void execSql(Context context, String sql) {
        SQLiteDatabase db = db(context);
        if (db == null || TextUtils.isEmpty(sql)) return;
        try {
            db.execSQL(sql);
        } catch (Exception ignored) {
        }
    }

    public static long insert(Context context, String table, ContentValues values) {
        SQLiteDatabase db = db(context);
        if (db == null || TextUtils.isEmpty(table)) return -1;
        try {
            return db.insert(table, null, values);
        } catch (Exception e) {
            return -1;
        }
    }

    public static int update(Context context, String table, ContentValues values, String where, String[] args) {
        SQLiteDatabase db = db(context);
        if (db == null || TextUtils.isEmpty(table)) return 0;
        try {
            return db.update(table, values, where, args);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int delete(Context context, String table, String where, String[] args) {
        SQLiteDatabase db = db(context);
        if (db == null || TextUtils.isEmpty(table)) return 0;
        try {
            return db.delete(table, where, args);
        } catch (Exception e) {
            return 0;
        }
    }

    public static Cursor query(Context context, String table, String[] columns, String selection, String[] args,
                               String groupBy, String having, String orderBy) {
        SQLiteDatabase db = db(context);
        if (db == null || TextUtils.isEmpty(table)) return null;
        try {
            return db.query(table, columns, selection, args, groupBy, having, orderBy);
        } catch (Exception e) {
            return null;
        }
    }
}
