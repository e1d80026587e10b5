// Stand-in for the Mintegral SDK's local store of reports waiting to go to the fallback host.
package com.mbridge.msdk.foundation.db.store;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.db.CacheDatabase;
import com.mbridge.msdk.foundation.db.ReportQuery;
import com.mbridge.msdk.foundation.entity.ReportRecord;

import org.json.JSONArray;

import java.util.List;

public final class LocalDataStore {
    private static final LocalDataStore INSTANCE = new LocalDataStore();

    public static LocalDataStore getInstance() {
        return INSTANCE;
    }

    /** Takes out the waiting reports as a JSON array of their texts; null when none waits. */
    public JSONArray toJsonArray() {
        if (DeviceInfoManager.getInstance().getContext() == null) {
            return null;
        }
        ReportQuery query = ReportQuery.forDatabase(CacheDatabase.getInstance(DeviceInfoManager.getInstance().getContext()));
        if (query.count() == 0) {
            return null;
        }
        List<ReportRecord> records = query.fetch(query.count());
        JSONArray array = new JSONArray();
        for (ReportRecord record : records) {
            array.put(record.getContent());
        }
        return array;
    }
}
