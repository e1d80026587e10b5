// Stand-in for the APM crash SDK's EntityFilter: drops empty values from a report before it is sent.
package com.ralnevan.insight.entity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EntityFilter {
    public static void apply(JSONObject report) {
        List<String> empty = new ArrayList<>();
        Iterator<String> keys = report.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = report.opt(key);
            if (value == null || value == JSONObject.NULL || "".equals(value)) empty.add(key);
        }
        for (String key : empty) report.remove(key);
    }
}
