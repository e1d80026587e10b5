// Stand-in for the APM crash SDK's DelayedExecutor: a named background thread that runs posted and delayed work.
package com.ralnevan.insight.runtime;

import android.os.Handler;
import android.os.HandlerThread;

public class DelayedExecutor {
    private final HandlerThread thread;
    private Handler handler;

    public DelayedExecutor(String name) {
        thread = new HandlerThread(name == null || name.isEmpty() ? "insight-worker" : name);
    }

    public synchronized void start() {
        if (handler == null) {
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public Handler getHandler() {
        start();
        return handler;
    }

    public boolean post(Runnable task) {
        return getHandler().post(task);
    }

    public boolean postDelayed(Runnable task, long delayMillis) {
        return getHandler().postDelayed(task, delayMillis);
    }

    public boolean schedule(Runnable task) {
        return post(task);
    }

    public boolean schedule(Runnable task, long delayMillis) {
        return postDelayed(task, delayMillis);
    }
}
