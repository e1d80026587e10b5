// Stand-in for the APM crash SDK's ErrorLogger: records the reporter's own internal failures.
package com.ralnevan.insight;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ErrorLogger {
    private static final String TAG = "InsightError";
    private static final ErrorLogger INSTANCE = new ErrorLogger();

    private final List<String> recent = new ArrayList<>();

    public static ErrorLogger getInstance() {
        return INSTANCE;
    }

    public void logError(String tag, Throwable error) {
        synchronized (recent) {
            if (recent.size() >= 50) recent.remove(0);
            recent.add(tag + ": " + error);
        }
        Log.w(TAG, tag, error);
    }

    public void log(String tag, Throwable error) {
        logError(tag, error);
    }

    public void report(String tag, Throwable error) {
        logError(tag, error);
    }
}
