// Stand-in for the APM crash SDK's native crash session: one native crash directory being read for upload
// (its "crash.json" holds the report the native handler wrote).
package com.ralnevan.insight.nativecrash;

import android.content.Context;

import com.ralnevan.insight.util2.FileUtils2;

import org.json.JSONObject;

import java.io.File;

public final class NativeCrashSession {
    private static volatile int sessionState;

    private File dir;
    private JSONObject json;

    public NativeCrashSession(Context context) {
    }

    public static int getSessionState() {
        return sessionState;
    }

    public void open(File dir) {
        this.dir = dir;
        this.json = null;
        sessionState = 1;
    }

    private File reportFile() {
        return new File(dir, "crash.json");
    }

    public JSONObject getCachedJson() {
        return json;
    }

    public void printDebug() {
        android.util.Log.d("Insight", "native crash session " + dir);
    }

    public boolean isValid() {
        return dir != null && dir.isDirectory();
    }

    public boolean hasRequiredFiles() {
        return reportFile().exists();
    }

    public boolean isDuplicate() {
        return new File(dir, "uploaded").exists();
    }

    public void parse() {
        try {
            json = new JSONObject(FileUtils2.readFileContent(reportFile()));
        } catch (Throwable t) {
            json = new JSONObject();
        }
    }

    public JSONObject buildJson() {
        return json;
    }

    public boolean delete() {
        sessionState = 2;
        return dir != null && FileUtils2.deleteRecursively(dir);
    }

    public void markUploaded() {
        try {
            new File(dir, "uploaded").createNewFile();
        } catch (Throwable ignored) {
        }
    }
}
