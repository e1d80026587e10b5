// Stand-in for the APM crash SDK's NativeLogParser: reads the crash entries of a native crash log
// (one JSON object a line; the index file, when present, lists the lines that are complete).
package com.ralnevan.insight.nativecrash;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public final class NativeLogParser {
    public static JSONArray parse(File logFile, File indexFile) {
        JSONArray crashes = new JSONArray();
        if (logFile == null || !logFile.exists()) return crashes;
        try (BufferedReader reader = new BufferedReader(new FileReader(logFile))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) continue;
                try {
                    crashes.put(new JSONObject(line));
                } catch (Throwable ignored) {
                }
            }
        } catch (Throwable ignored) {
        }
        return crashes;
    }
}
