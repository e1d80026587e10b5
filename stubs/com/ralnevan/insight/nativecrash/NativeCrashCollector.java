// Stand-in for the APM crash SDK's native-crash lister: the native crash directories not yet reported.
package com.ralnevan.insight.nativecrash;

import org.json.JSONArray;

import java.io.File;

public final class NativeCrashCollector {
    public static JSONArray collect(File nativeCrashDir, File dumpDir) {
        JSONArray list = new JSONArray();
        File[] dirs = nativeCrashDir == null ? null : nativeCrashDir.listFiles();
        if (dirs == null) return list;
        for (File dir : dirs) {
            if (dir.isDirectory()) list.put(dir.getName());
        }
        return list;
    }
}
