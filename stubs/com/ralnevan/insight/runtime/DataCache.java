// Stand-in for the APM crash SDK's DataCache: a process's runtime records, read back for a report.
package com.ralnevan.insight.runtime;

import org.json.JSONArray;

public final class DataCache {
    public static JSONArray getArray(String process) {
        return RuntimeLogger.readRecords(System.currentTimeMillis());
    }

    public static JSONArray loadFiles(String dirName) {
        return RuntimeLogger.readRecords(System.currentTimeMillis());
    }
}
