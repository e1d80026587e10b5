// Stand-in for the APM crash SDK's HistoryCollector: the host's history lines as a JSON array.
package com.ralnevan.insight.runtime;

import org.json.JSONArray;

import java.util.List;

public final class HistoryCollector {
    public static JSONArray toJsonArray(List<String> history) {
        JSONArray array = new JSONArray();
        if (history != null) {
            for (String line : history) array.put(line);
        }
        return array;
    }
}
