/*
 * Builds worker threads inside one ThreadGroup named from the constructor argument. Each thread
 * gets a name prefix from StringDecryptor plus a counter, and is forced to non-daemon.
 */
package app.thread;

import app.strings.StringDecryptor;
import app.log.LogFormatter;

/**
 * 自定义线程工厂
 */
public class NamedThreadFactory implements java.util.concurrent.ThreadFactory {

    /**
     * Starts at 1, so the first thread's suffix is 1, then 2, and so on; getAndIncrement keeps
     * suffixes unique across concurrent calls.
     */
    public final java.util.concurrent.atomic.AtomicInteger counter = new java.util.concurrent.atomic.AtomicInteger(1);

    public final ThreadGroup group;

    public NamedThreadFactory(@androidx.annotation.NonNull String name) {
        group = new ThreadGroup(LogFormatter.buildString("", new StringBuilder(), name));
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(group, r, StringDecryptor.decrypt("") + counter.getAndIncrement());
        // A new thread inherits the daemon flag of the creating thread, so this clears it and pool
        // threads do not end just because the JVM would otherwise exit.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        return t;
    }
}
