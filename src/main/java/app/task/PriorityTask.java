/*
 * Subclasses supply run. The pools wrap each instance in a MonitoredTask, whose ordering calls
 * compareWith. Equality stays Object identity because equals is not overridden.
 */
package app.task;

import app.strings.StringDecryptor;

import java.util.UUID;

/**
 * Runnable with a priority; higher priority runs first.
 */
public abstract class PriorityTask implements Comparable, Runnable {
    private int priority = 0;
    private String taskId;

    private String taskName;

    public PriorityTask(String name, int p) {
        // 0 is read as unset and becomes NORM_PRIORITY. Other values, even outside the Thread
        // priority range, are kept.
        if (p == 0) {
            p = Thread.NORM_PRIORITY;
        }

        this.priority = p;
        // The id joins a random UUID and nanoTime with a StringDecryptor string.
        this.taskId = UUID.randomUUID().toString() + StringDecryptor.decrypt("") + String.valueOf(System.nanoTime());
        this.taskName = name;
    }

    public PriorityTask(String name) {
        this.priority = Thread.NORM_PRIORITY;
        this.taskId = UUID.randomUUID().toString() + StringDecryptor.decrypt("") + String.valueOf(System.nanoTime());
        this.taskName = name;
    }

    public void setPriority(int p) {
        this.priority = p;
    }

    public String getTaskName() {
        return this.taskName;
    }

    @Override
    public int compareTo(Object another) {
        return compareWith((PriorityTask) another);
    }

    public int getPriority() {
        return priority;
    }

    /**
     * 优先级高的在前
     */
    public int compareWith(PriorityTask anothert) {
        // Equal priorities also take the >= branch and give -1. For example, 3 against 7 gives 1,
        // placing the 7 first.
        if (this.getPriority() < anothert.getPriority()) {
            // less
            return 1;
        } else if (this.getPriority() >= anothert.getPriority()) {
            return -1;
        } else {
            return 0;
        }
    }

}
