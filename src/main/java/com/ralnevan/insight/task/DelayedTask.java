/*
 * Runnable base that posts itself to a Handler, either after the fixed delay given at construction
 * or after a delay chosen by the caller. It also exposes an interval that subclasses use to
 * schedule repeats.
 */
package com.ralnevan.insight.task;

import android.os.Handler;

public abstract class DelayedTask implements Runnable {

    private final long delayMillis;
    private final long intervalMillis;
    private Handler handler;

    public DelayedTask(Handler handler, long delayMillis, long intervalMillis) {
        this.handler = handler;
        this.delayMillis = delayMillis;
        this.intervalMillis = intervalMillis;
    }

    public void schedule() {
        // A delay of zero or less posts the task to run as soon as the handler's queue reaches it.
        if (getDelay() > 0) {
            handler.postDelayed(this, getDelay());
        } else {
            handler.post(this);
        }
    }

    public void scheduleAfter(long delay) {
        if (delay > 0) {
            handler.postDelayed(this, delay);
        } else {
            handler.post(this);
        }
    }

    public long getDelay() {
        return delayMillis;
    }

    public long getInterval() {
        return intervalMillis;
    }
}
