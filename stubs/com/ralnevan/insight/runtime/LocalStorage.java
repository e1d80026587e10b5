// Stand-in for the APM crash SDK's LocalStorage: the reporter's small key/value store and its event log.
package com.ralnevan.insight.runtime;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnevan.insight.InsightCore;

import org.json.JSONArray;

public final class LocalStorage {
    private static LocalStorage instance;

    private final SharedPreferences prefs;

    private LocalStorage(Context context) {
        prefs = context.getSharedPreferences("crash_reporter", Context.MODE_PRIVATE);
    }

    public static synchronized LocalStorage getInstance() {
        if (instance == null) instance = new LocalStorage(InsightCore.getContext());
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** The runtime log lines recorded up to the given time. */
    public JSONArray getLogs(long time) {
        return RuntimeLogger.readRecords(time);
    }
}
