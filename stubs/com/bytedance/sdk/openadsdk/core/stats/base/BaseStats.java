// Stand-in for the Pangle SDK's load-stats base: told of each load result (with its record) and of the load's end.
package com.bytedance.sdk.openadsdk.core.stats.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.LoadResult;

public class BaseStats {
    /** What one load was about. */
    public static class Record {
    }

    public final List<Record> records = Collections.synchronizedList(new ArrayList<Record>());

    public void handleResponse(LoadResult result, Record record) {
        if (record != null) records.add(record);
    }

    public void onComplete() {
    }
}
