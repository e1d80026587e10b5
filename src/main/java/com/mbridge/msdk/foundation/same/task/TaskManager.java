/*
 * Runs BaseTask instances on a thread pool and tracks them by id until they finish. Registration
 * stores the task and replaces its listener with a wrapper. The wrapper removes the task on
 * completion or cancellation, cancels everything when the task is detached and the context is
 * gone, then passes the state on to the caller's listener. Registration and cancelAll synchronize
 * on the manager.
 */
package com.mbridge.msdk.foundation.same.task;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskManager {
    public ThreadPoolExecutor executor;
    /**
     * Keyed by task.id. Registering a second task with the same id replaces the earlier entry.
     */
    public HashMap<Long, BaseTask> tasks;
    /**
     * Held weakly so the manager does not keep the Context alive. Once it has been collected, a
     * DETACHED state triggers cancelAll.
     */
    public WeakReference<Context> contextRef;

    public TaskManager(Context context) {
        // No core threads and no upper limit, with a SynchronousQueue, so each task runs at once
        // on an idle or new thread. Idle threads exit after 15 s.
        this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 15L, TimeUnit.SECONDS, new SynchronousQueue(), new ThreadPoolExecutor.DiscardPolicy());
        this.executor.allowCoreThreadTimeOut(true);
        this.tasks = new HashMap();
        this.contextRef = new WeakReference(context);
    }

    public TaskManager(Context context, int poolSize) {
        if (poolSize == 0) {
            // With an unbounded LinkedBlockingDeque the pool never grows past its core size. Here
            // that means one task at a time, and for poolSize 3 the pool runs 3 threads, not 7.
            this.executor = new ThreadPoolExecutor(1, 5, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), new ThreadPoolExecutor.DiscardPolicy());
        } else {
            this.executor = new ThreadPoolExecutor(poolSize, poolSize * 2 + 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), new ThreadPoolExecutor.DiscardPolicy());
        }

        // Core threads also exit after 15 s idle, so an unused manager holds no threads.
        this.executor.allowCoreThreadTimeOut(true);
        this.tasks = new HashMap();
        this.contextRef = new WeakReference(context);
    }

    private synchronized void registerTask(BaseTask task, BaseTask.TaskListener listener) {
        this.tasks.put(task.id, task);
        // Any listener already set on the task is overwritten. The caller's listener is reached
        // only through this wrapper.
        task.listener = new BaseTask.TaskListener() {
            @Override
            public final void onStateChanged(BaseTask.TaskState state) {
                if (state == BaseTask.TaskState.COMPLETED) {
                    TaskManager.this.tasks.remove(task.id);
                } else if (state == BaseTask.TaskState.CANCELLED) {
                    TaskManager.this.tasks.remove(task.id);
                } else if (state == BaseTask.TaskState.DETACHED && TaskManager.this.contextRef.get() == null) {
                    TaskManager.this.cancelAll();
                }

                if (listener != null) {
                    listener.onStateChanged(state);
                }

            }
        };
    }

    public final void execute(BaseTask task) {
        // The task is registered before it is submitted, so the wrapper is in place before the
        // task can report any state.
        this.registerTask(task, (BaseTask.TaskListener)null);
        this.executor.execute(task);
    }

    public final void execute(BaseTask task, BaseTask.TaskListener listener) {
        this.registerTask(task, listener);
        this.executor.execute(task);
    }

    /**
     * Cancels every tracked task and then empties the map. Exceptions raised along the way are
     * ignored.
     */
    public final synchronized void cancelAll() {
        try {
            Iterator iterator = this.tasks.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                ((BaseTask)entry.getValue()).cancel();
            }

            this.tasks.clear();
        } catch (Exception ignored) {
        }

    }
}
