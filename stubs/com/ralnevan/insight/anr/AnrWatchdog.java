// Stand-in for the APM crash SDK's ANR watchdog: a thread that pings the main looper and, when a ping is not
// answered within the ANR timeout, tells the AnrManager the main thread is blocked and has it dump the ANR.
package com.ralnevan.insight.anr;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class AnrWatchdog {
    static final long TIMEOUT_MS = 5000L;
    private static final long STEP_MS = 100L;

    private final AnrManager manager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean running = true;
    private volatile boolean paused;
    private volatile boolean answered;

    public AnrWatchdog(AnrManager manager) {
        this.manager = manager;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                watch();
            }
        }, "insight-anr-watchdog");
        thread.setDaemon(true);
        thread.start();
    }

    private void watch() {
        while (running) {
            answered = false;
            final long posted = SystemClock.uptimeMillis();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    answered = true;
                }
            });
            while (running && !answered && SystemClock.uptimeMillis() - posted < TIMEOUT_MS) {
                SystemClock.sleep(STEP_MS);
            }
            if (!running) return;
            if (!answered && !paused) {
                AnrMonitor.onBlocked(SystemClock.uptimeMillis() - posted);
                manager.onMainThreadBlocked();
                manager.forceDump();
                // one report a block: wait for the main thread to come back
                while (running && !answered) {
                    SystemClock.sleep(STEP_MS);
                }
            }
            SystemClock.sleep(STEP_MS * 5);
        }
    }

    public void stop() {
        running = false;
    }

    public void pause() {
        paused = true;
    }
}
