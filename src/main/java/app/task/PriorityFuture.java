/*
 * Future for priority queues: a priority of -1 is stored as Thread.NORM_PRIORITY, and compareTo
 * reverses numeric order.
 */
package app.task;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * FutureTask ordered by priority, highest first.
 */
public class PriorityFuture<V> extends FutureTask<V> implements Comparable {
    public int priority;

    public PriorityFuture(Runnable runable, V result, int priority, int seq) {
        super(runable, null);
        // -1 becomes 5 (NORM_PRIORITY); any other value is kept as given.
        this.priority = (priority == -1 ? Thread.NORM_PRIORITY : priority);
    }

    public PriorityFuture(Callable<V> callable, int priority, int seq) {
        super(callable);
        this.priority = (priority == -1 ? Thread.NORM_PRIORITY : priority);
    }

    @Override
    public int compareTo(Object another) {
        // Casts without checking, so comparing with a non-PriorityFuture throws
        // ClassCastException. For example, 8 against 5 gives -1, placing the 8 first.
        PriorityFuture anothert = (PriorityFuture) another;
        if (this.priority < anothert.priority) {
            return 1;
        } else if (this.priority > anothert.priority) {
            return -1;
        } else {
            return 0;
        }
    }
}
