// Stand-in for the APM crash SDK's AnrMonitor: reads this process's ANR state from the system and, where the
// system reports none, the block the watchdog saw; gives the main thread's stack.
package com.ralnevan.insight.anr;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import com.ralnevan.insight.util2.ProcessInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnrMonitor {
    private static volatile String pendingBlock;
    private static volatile boolean usingCached;

    static void onBlocked(long blockedMillis) {
        StringBuilder sb = new StringBuilder();
        sb.append("ANR in pid ").append(Process.myPid()).append('\n');
        sb.append("Reason: main thread blocked for ").append(blockedMillis).append(" ms\n");
        for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
            sb.append("  at ").append(element).append('\n');
        }
        pendingBlock = sb.toString();
    }

    /** The ANR text of this process, or null when there is none. */
    public static String collectAnr(Context context, int retryCount) {
        ActivityManager.ProcessErrorStateInfo info = ProcessInfoUtils.findAnrErrorState(context, retryCount);
        if (info != null) {
            usingCached = false;
            return info.longMsg;
        }
        String block = pendingBlock;
        pendingBlock = null;
        usingCached = block != null;
        return block;
    }

    public static boolean isUsingCached() {
        return usingCached;
    }

    /** The main thread's current stack as {"thread", "stack"}; with withState, its state too. */
    public static JSONObject getMainThreadStack(boolean withState) {
        Thread main = Looper.getMainLooper().getThread();
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : main.getStackTrace()) {
            sb.append("at ").append(element).append('\n');
        }
        JSONObject json = new JSONObject();
        try {
            json.put("thread", main.getName());
            json.put("stack", sb.toString());
            if (withState) json.put("state", main.getState().name());
        } catch (JSONException ignored) {
        }
        return json;
    }
}
