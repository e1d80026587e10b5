// Stand-in for the APM crash SDK's TaskExecutor: the reporter's one shared worker thread, under the names its callers use.
package com.ralnevan.insight.runtime;

public final class TaskExecutor {
    private static DelayedExecutor executor;

    public static synchronized DelayedExecutor getExecutor() {
        if (executor == null) {
            executor = new DelayedExecutor("insight-worker");
            executor.start();
        }
        return executor;
    }

    public static DelayedExecutor getDefault() {
        return getExecutor();
    }

    public static DelayedExecutor getInstance() {
        return getExecutor();
    }

    public static DelayedExecutor getDelayedExecutor() {
        return getExecutor();
    }
}
