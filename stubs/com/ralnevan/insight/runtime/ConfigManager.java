// Stand-in for the APM crash SDK's ConfigManager: the host's crash filter and common params, and upload intervals.
package com.ralnevan.insight.runtime;

import com.ralnevan.insight.ICommonParams;
import com.ralnevan.insight.ICrashFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConfigManager {
    /** How long after one upload of a kind the next may go. */
    static final long UPLOAD_INTERVAL_MS = 30 * 60 * 1000L;

    private ICrashFilter crashFilter;
    private final ICommonParams commonParams = new ICommonParams() {
        @Override
        public Map<String, Integer> getPluginInfo() {
            return new HashMap<>();
        }

        @Override
        public List<String> getPatchInfo() {
            return new ArrayList<>();
        }
    };

    public static long getUploadInterval(String type) {
        return UPLOAD_INTERVAL_MS;
    }

    public ICrashFilter getCrashFilter() {
        return crashFilter;
    }

    public ICommonParams getCommonParams() {
        return commonParams;
    }
}
