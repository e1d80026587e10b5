// Stand-in for the Pangle SDK's public start: only the start chain that the tree holds (the SDK's context, its
// cross-process preferences, the template database, and its network client started with the SDK's own provider).
package com.bytedance.sdk.openadsdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.image.DeviceInfoProvider;
import com.bytedance.sdk.openadsdk.image.ImageManager;
import com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDb;
import com.bytedance.sdk.openadsdk.multipro.prefs.CrossProcessPrefs;

import e.g.a.a.callbacks.host.CacheEnvironment;

public final class TTAdSdk {
    private TTAdSdk() {
    }

    /**
     * Takes only a context; the public init also takes a TTAdConfig and can report success or
     * failure to a callback.
     */
    public static void init(final Context context) {
        AppContext.init(context);
        CrossProcessPrefs.init(context);
        CacheEnvironment.getInstance().database = new CacheEnvironment.Database() {
            @Override
            public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                                String groupBy, String having, String orderBy) {
                return MultiProcessDb.query(context, table, columns, selection, selectionArgs, groupBy, having, orderBy);
            }

            @Override
            public long insert(String table, ContentValues values) {
                return MultiProcessDb.insert(context, table, values);
            }

            @Override
            public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
                return MultiProcessDb.update(context, table, values, whereClause, whereArgs);
            }

            @Override
            public int delete(String table, String whereClause, String[] whereArgs) {
                return MultiProcessDb.delete(context, table, whereClause, whereArgs);
            }
        };
        ImageManager.getInstance().getLoader().init(context, false, true, new DeviceInfoProvider(context));
    }
}
