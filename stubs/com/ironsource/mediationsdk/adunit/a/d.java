// Stand-in for ironSource's ad-unit event reporter: records each event with its parameters.
package com.ironsource.mediationsdk.adunit.a;

import com.ironsource.mediationsdk.IronSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class d {
    private final IronSource.AD_UNIT adUnit;
    private final List<a> reported = new ArrayList<>();

    public d(IronSource.AD_UNIT adUnit) {
        this.adUnit = adUnit;
    }

    /** One reported event: its id, time and parameters. */
    public class a {
        public final Map<String, Object> params = new HashMap<>();

        public a(int id, long time) {
        }
    }

    public void report(b event, Map<String, Object> params) {
        a entry = new a(event.id, System.currentTimeMillis());
        if (params != null) entry.params.putAll(params);
        entry.params.put("adUnit", adUnit);
        synchronized (reported) {
            reported.add(entry);
        }
    }
}
