// Stand-in for the Mintegral SDK's task base: a Runnable that runs start() and reports its state changes.
package com.mbridge.msdk.foundation.same.task;

public abstract class BaseTask implements Runnable {
    public static long taskId;
    public final long id;
    public TaskListener listener;
    private volatile TaskState state = TaskState.READY;

    public enum TaskState {
        READY, RUNNING, COMPLETED, CANCELLED, DETACHED
    }

    public interface TaskListener {
        void onStateChanged(TaskState state);
    }

    public BaseTask() {
        id = ++taskId;
    }

    public abstract void start();

    public abstract void cancel();

    private void setState(TaskState newState) {
        state = newState;
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    @Override
    public final void run() {
        if (state == TaskState.CANCELLED) {
            return;
        }
        setState(TaskState.RUNNING);
        start();
        setState(TaskState.COMPLETED);
    }
}
