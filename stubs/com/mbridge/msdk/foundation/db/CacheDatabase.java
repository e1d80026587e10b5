// Stand-in for the Mintegral SDK's SQLite cache: the same tables kept in memory for the life of the process.
package com.mbridge.msdk.foundation.db;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CacheDatabase {
    private static CacheDatabase instance;
    private final Map<String, List<Object>> tables = new HashMap<>();

    private CacheDatabase() {
    }

    public static synchronized CacheDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new CacheDatabase();
        }
        return instance;
    }

    /** The rows of the named table; callers lock the list while they use it. */
    @SuppressWarnings("unchecked")
    synchronized <T> List<T> table(String name) {
        List<Object> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return (List<T>) rows;
    }
}
