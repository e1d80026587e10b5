// Stand-in for the APM crash SDK's RuntimeLogger: appends "time key value" lines to this process's record file.
package com.ralnevan.insight.runtime;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.util2.PathUtils;

import org.json.JSONArray;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

public final class RuntimeLogger {
    private static final String RECORD_FILE = "runtime.log";

    public static synchronized void log(String key, String value) {
        if (InsightCore.getContext() == null) return;
        File file = getRecordFile(System.currentTimeMillis());
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(System.currentTimeMillis() + " " + key + " " + value + "\n");
        } catch (Throwable ignored) {
        }
    }

    /** This process's record file. */
    public static File getRecordFile(long time) {
        return new File(PathUtils.getProcessCacheDir(InsightCore.getContext()), RECORD_FILE);
    }

    /** The record directory of each process that has one, by directory name. */
    public static Map<String, RecordInfo> getRecordMap(long time, String suffix) {
        Map<String, RecordInfo> map = new HashMap<>();
        File runtime = PathUtils.getProcessCacheDir(InsightCore.getContext()).getParentFile();
        File[] dirs = runtime == null ? null : runtime.listFiles();
        if (dirs == null) return map;
        for (File dir : dirs) {
            if (new File(dir, RECORD_FILE).exists() && dir.getName().endsWith(suffix == null ? "" : suffix)) {
                map.put(dir.getName(), new RecordInfo(dir.getName()));
            }
        }
        return map;
    }

    static JSONArray readRecords(long upTo) {
        JSONArray lines = new JSONArray();
        File file = getRecordFile(upTo);
        if (!file.exists()) return lines;
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int space = line.indexOf(' ');
                long time = space > 0 ? Long.parseLong(line.substring(0, space)) : 0;
                if (time <= upTo) lines.put(line);
            }
        } catch (Throwable ignored) {
        }
        return lines;
    }

    public static class RecordInfo {
        public final String fileName;

        public RecordInfo(String fileName) {
            this.fileName = fileName;
        }
    }
}
