/*
 * Creates non-daemon threads in one ThreadGroup per factory. Every thread gets the same name,
 * built from the prefix, and the factory's priority.
 */
package app.task;

import app.log.LogFormatter;

import java.util.concurrent.ThreadFactory;

/**
 * 非内部类
 *
 */
public class NamedThreadFactory implements ThreadFactory {
    public int priority;
    public final ThreadGroup threadGroup;
    public final String threadName;

    public NamedThreadFactory(int priority, String threadNamePrex) {
        this.priority = priority;
        this.threadGroup = new ThreadGroup(LogFormatter.buildString("", new StringBuilder(), threadNamePrex));
        this.threadName = LogFormatter.buildString("", new StringBuilder(), threadNamePrex);
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(threadGroup, r, this.threadName);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        // An out-of-range priority is replaced by NORM_PRIORITY and the field keeps it. For
        // example, 11 becomes 5 for this thread and all later ones.
        if (this.priority > Thread.MAX_PRIORITY
                || this.priority < Thread.MIN_PRIORITY) {
            this.priority = Thread.NORM_PRIORITY;
        }
        t.setPriority(this.priority);
        return t;
    }
}
