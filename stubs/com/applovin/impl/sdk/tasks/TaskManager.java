// Stand-in for AppLovin's task manager: runs the SDK's tasks on one background thread per queue (the main
// queue on the main thread), at once or after a delay.
package com.applovin.impl.sdk.tasks;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.applovin.impl.sdk.CoreSdk;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class TaskManager {
    /** The task queues. */
    public enum a {
        a_4, c, f, g, h, j, m, n, o, p, q, MAIN
    }

    /** The readable names of the queues. */
    public enum QueueType {
        MAIN, BACKGROUND, DELAYED
    }

    private final Map<a, Handler> handlers = new EnumMap<>(a.class);
    private final ScheduledExecutorService background = Executors.newScheduledThreadPool(2);

    public TaskManager(CoreSdk sdk) {
    }

    private synchronized Handler handler(a queue) {
        if (queue == a.MAIN) return new Handler(Looper.getMainLooper());
        Handler handler = handlers.get(queue);
        if (handler == null) {
            HandlerThread thread = new HandlerThread("AppLovinSdk:" + queue.name());
            thread.start();
            handler = new Handler(thread.getLooper());
            handlers.put(queue, handler);
        }
        return handler;
    }

    public void a(Runnable task) {
        a(task, a.a_4, 0L);
    }

    public void a(Runnable task, a queue) {
        a(task, queue, 0L);
    }

    public void a(Runnable task, a queue, long delayMillis) {
        if (delayMillis > 0) handler(queue).postDelayed(task, delayMillis);
        else handler(queue).post(task);
    }

    /** Runs the task on its queue, or on the main thread when onMainThread. */
    public void a(Runnable task, a queue, long delayMillis, boolean onMainThread) {
        a(task, onMainThread ? a.MAIN : queue, delayMillis);
    }

    public ScheduledExecutorService b() {
        return background;
    }

    public void execute(Runnable task) {
        a(task);
    }

    public void execute(Runnable task, Object format) {
        a(task);
    }

    public void schedule(Runnable task) {
        a(task);
    }

    public void schedule(Runnable task, QueueType queue, long delayMillis) {
        if (queue == QueueType.MAIN) a(task, a.MAIN, delayMillis);
        else background.schedule(task, delayMillis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Queues a request task. */
    public void enqueue(Runnable task) {
        submit(task, QueueType.BACKGROUND);
    }

    public void submit(Runnable task, QueueType queue) {
        if (queue == QueueType.MAIN) a(task, a.MAIN, 0L);
        else background.execute(task);
    }

    public ScheduledExecutorService getBackgroundExecutor() {
        return background;
    }
}
