// Stand-in for AppLovin's progress timer: named repeating tasks on a handler, each running while its
// callback says to go on; they can be paused (c), resumed (a) and stopped (b).
package com.applovin.impl.adview;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class k_2 {
    /** One repeating task: a() runs each tick, b() says whether to keep going. */
    public interface a {
        void a();

        boolean b();
    }

    private final Handler handler;
    private final Map<String, Runnable> running = new HashMap<>();
    private final Map<String, Long> intervals = new HashMap<>();

    public k_2(Handler handler, com.applovin.impl.sdk.CoreSdk sdk) {
        this.handler = handler;
    }

    /** Starts the named task, every intervalMillis. */
    public synchronized void a(final String name, final long intervalMillis, final a task) {
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                synchronized (k_2.this) {
                    if (running.get(name) != this) return;
                }
                if (!task.b()) {
                    synchronized (k_2.this) {
                        running.remove(name);
                        intervals.remove(name);
                    }
                    return;
                }
                task.a();
                handler.postDelayed(this, intervalMillis);
            }
        };
        running.put(name, tick);
        intervals.put(name, intervalMillis);
        handler.postDelayed(tick, intervalMillis);
    }

    /** Resumes the paused tasks. */
    public synchronized void a() {
        for (Map.Entry<String, Runnable> entry : running.entrySet()) {
            handler.removeCallbacks(entry.getValue());
            handler.postDelayed(entry.getValue(), intervals.get(entry.getKey()));
        }
    }

    /** Stops and forgets every task. */
    public synchronized void b() {
        c();
        running.clear();
        intervals.clear();
    }

    /** Pauses every task. */
    public synchronized void c() {
        for (Runnable tick : running.values()) handler.removeCallbacks(tick);
    }
}
