/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks, and reports how
 * long each session lasted. Started and stopped callbacks keep a count of visible activities, and
 * the monitor marks itself backgrounded when that count reaches zero. Each stop queues a
 * background task; if the app is still backgrounded when the task runs, it closes the session
 * opened in onActivityResumed and sends the start and end times in seconds. Resume also sends a
 * periodic broadcast and asks the config fetcher to refresh, and destroy notifies registered
 * listeners. The session fields are static, so every instance shares them.
 */
package com.bytedance.sdk.openadsdk.device;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import e.g.a.a.callbacks.ActivityCallback;
import app.config.ConfigFetcher;
import app.process.ProcessNameResolver;
import app.strings.StringDecryptor;
import app.task.PriorityTask;
import app.task.ThreadPools;

import com.bytedance.sdk.openadsdk.core.SdkState;
import com.bytedance.sdk.openadsdk.report.EventReporter;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

// Monitor activity lifecycle events to track session duration
public class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * Action of the intent that onActivityResumed broadcasts; it is decrypted once, when the class
     * loads.
     */
    public static String heartbeatAction = StringDecryptor.decrypt("");
    
    /**
     * Static session state shared by all instances: resume opens a session when none is active,
     * and the task in reportSessionTime closes it. Both times are wall-clock milliseconds.
     */
    public static boolean sessionActive = false;
    public static long sessionStartTime = 0;
    public static long sessionEndTime = 0;

    /**
     * Number of activities that have passed onActivityStarted but not onActivityStopped; zero
     * after a stop means no activity is visible.
     */
    private AtomicInteger startedActivityCount = new AtomicInteger(0);

    /**
     * Set to true when the started count drops to zero and back to false on the next start; the
     * deferred session report reads it.
     */
    private AtomicBoolean isBackground = new AtomicBoolean(false);

    /**
     * Hash codes of activities that were resumed and not yet destroyed; two activities with equal
     * hash codes share one entry.
     */
    private HashSet<Integer> activityHashCodes = new HashSet<Integer>();

    /**
     * Elapsed-realtime milliseconds of the last heartbeat. Zero means none yet, so the first
     * resume only records the time and does not broadcast.
     */
    private long lastBroadcastTime = 0;

    /**
     * Callbacks notified on every destroy; the copy-on-write list lets the destroy loop iterate
     * while other threads add or remove entries.
     */
    private volatile CopyOnWriteArrayList<ActivityCallback> listeners = new CopyOnWriteArrayList();

    // Register listener
    public void addListener(ActivityCallback activityCallback) {
        // get() is called at once, so the list stores the same callback object that was passed in.
        WeakReference<ActivityCallback> weakRef = new WeakReference(activityCallback);
        listeners.add(weakRef.get());
    }

    // Unregister listener
    public boolean removeListener(ActivityCallback activityCallback) {
        WeakReference<ActivityCallback> weakRef = new WeakReference(activityCallback);
        // Removes by equality on the same callback object and returns whether one was present.
        return listeners.remove(weakRef.get());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Any start brings the app back to the foreground.
        if (startedActivityCount.incrementAndGet() > 0) {
            isBackground.set(false);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

        if (null == activity) {
            return;
        }

        activityHashCodes.add(activity.hashCode());

        // Broadcast again once more than three minutes have passed since the last one
        if (lastBroadcastTime == 0) {
            lastBroadcastTime = SystemClock.elapsedRealtime();
        } else if (SystemClock.elapsedRealtime() - lastBroadcastTime > 180000) {
            // Example: a resume 200 s after the stamp (200000 > 180000) broadcasts and restamps
            // the time; a resume 120 s after it does neither.
            lastBroadcastTime = SystemClock.elapsedRealtime();
            activity.sendBroadcast(new Intent(heartbeatAction));
        }

        // Config is refreshed only if a fetcher already exists; the flag tells it whether this
        // resume happened in the main process.
        ConfigFetcher configFetcher = ConfigFetcher.instance;
        if (configFetcher != null) {
            if (ProcessNameResolver.isMainProcess(activity)) {
                configFetcher.fetchIfDue(true);
            } else {
                configFetcher.fetchIfDue(false);
            }
        }

        // A session opens only once until the background task closes it, so moving between
        // activities keeps the original start time.
        if (!sessionActive) {
            sessionStartTime = System.currentTimeMillis();
            sessionActive = true;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only the last stop marks the app backgrounded, but a report is queued on every stop and
        // checks the flag itself.
        if (startedActivityCount.decrementAndGet() == 0) {
            isBackground.set(true);
        }

        reportSessionTime();
    }

    private void reportSessionTime() {
        ThreadPools.executeBackground(new PriorityTask(StringDecryptor.decrypt("")) {
            @Override
            public void run() {
                // The flag is checked when the task runs, not when it is queued, so a start in
                // between keeps the session open.
                if (ActivityLifecycleMonitor.this.isInBackground()) {
                    sessionActive = false;

                    sessionEndTime = System.currentTimeMillis();
                    // Sends 1 when the shared report flag is false and 0 when it is true, then
                    // clears the flag, so later reports send 1 until something sets it again.
                    int isOpenOrClose = !SdkState.reportFlag.get() ? 1 : 0;
                    EventReporter.getInstance()
                            .sendDuration(sessionStartTime / 1000, sessionEndTime / 1000, isOpenOrClose);
                    SdkState.reportFlag.set(false);
                }
            }
        });
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity != null) {
            activityHashCodes.remove(activity.hashCode());
        }
        // Every destroyed activity is passed to the listeners as received.
        if (listeners != null && listeners.size() > 0) {
            for (ActivityCallback listener : listeners) {
                if (listener != null) {
                    listener.onActivity(activity);
                }
            }
        }
    }

    public boolean isInBackground() {
        return isBackground.get();
    }
}
