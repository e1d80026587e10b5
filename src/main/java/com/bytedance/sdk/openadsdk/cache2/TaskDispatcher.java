/*
 * Takes report tasks, posts them to a background HandlerThread, and from there either hands them
 * to a cached thread pool at once or posts them again after a delay. enqueue wraps the ad info,
 * tag and the extras field into a DispatchTask, sent as message 100. The handler callback calls
 * dispatch, which asks DeviceInfoUtils whether the service is enabled for this app's package. If
 * it is not, the task runs now with secure true. If it is, scheduleTask posts the task again until
 * its attempt budget runs out and then runs it with secure false.
 */
package com.bytedance.sdk.openadsdk.cache2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import app.log2.Logger2;
import app.strings.StringDecryptor;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Dispatcher for reporting tasks; delays them with retries before running them on an executor.
 */
public class TaskDispatcher {

    private final Handler handler;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile TaskDispatcher instance;
    private Map<String, Object> extras;
    private HandlerThread handlerThread;
    /**
     * Tasks run here, off the handler thread, so a slow report never holds up the delayed checks
     * queued on the looper.
     */
    private final Executor executor = Executors.newCachedThreadPool();
    private DelayConfig delayConfig = DelayConfig.createDefault();

    private TaskDispatcher() {
        if (handlerThread == null) {
            // Background priority; every dispatch and scheduleTask call runs one at a time on this
            // thread's looper.
            handlerThread = new HandlerThread(StringDecryptor.decrypt(""), Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
        }
        this.handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only what 100 carries a task. Returning true marks every message as handled,
                // including ones that are ignored.
                if (msg.what == 100) {
                    DispatchTask task = null;
                    if (msg.obj != null && msg.obj instanceof DispatchTask) {
                        task = (DispatchTask) msg.obj;
                    }
                    if (task != null) {
                        dispatch(task);
                    }
                }
                return true;
            }
        });
    }

    private void dispatch(DispatchTask task) {
        if (task == null) {
            return;
        }
        Context ctx = AppContext.getContext();
        // Checked again each time a delayed message comes back, so a task waiting on retries runs
        // at once with secure true as soon as this check turns false.
        boolean serviceEnabled = DeviceInfoUtils.isServiceEnabled(ctx, ctx.getPackageName());
        if (!serviceEnabled) {
            // setSecure returns the same task, so the flag is set before the executor can run it.
            execute(task.setSecure(true));
            return;
        }
        scheduleTask(task);
    }

    private void execute(DispatchTask task) {
        if (task == null) {
            return;
        }
        executor.execute(task);
    }

    public static TaskDispatcher getInstance() {
        if (instance == null) {
            synchronized (TaskDispatcher.class) {
                if (instance == null) {
                    instance = new TaskDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * enqueue
     * @param adInfo ad entity
     * @param tag tag
     */
    public void enqueue(AdRequestInfo adInfo, String tag) {
        Message msg = handler.obtainMessage();
        msg.what = 100;
        // The task comes back to dispatch on the handler thread, not on the caller's thread.
        msg.obj = DispatchTask.create(adInfo, tag, extras);
        msg.sendToTarget();
    }

    /**
     * @param task task metadata
     */
    private void scheduleTask(DispatchTask task) {
        if (task == null) {
            return;
        }
        // The count goes up before the budget check, so the first call already counts as one
        // attempt.
        task.incrementAttempts();
        int pending = task.getAttemptCount();
        int elapsed = pending * delayConfig.minDelay;
        // With the defaults 500 and 5000, attempts 1 to 10 give 500 to 5000 and are posted again;
        // attempt 11 gives 5500 and the task runs. That is about five seconds of waiting at most.
        if (elapsed > delayConfig.maxDelay) {
            execute(task.setSecure(false));
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = 100;
        msg.obj = task;
        // The wait is minDelay each time and does not grow; only the attempt count moves the task
        // toward the cutoff.
        handler.sendMessageDelayed(msg, delayConfig.minDelay);
    }

    public static class DispatchTask implements Serializable, Runnable {

        public AdRequestInfo adInfo;
        public String eventTag;
        public Map<String, Object> params;
        /**
         * Counts scheduleTask calls for this one task; it is never reset, so it holds across each
         * re-post.
         */
        public final AtomicInteger attemptCount = new AtomicInteger(0);
        public final AtomicBoolean secure = new AtomicBoolean(false);

        public DispatchTask() {
        }

        public static DispatchTask create(AdRequestInfo adInfo, String eventTag, Map<String, Object> extras) {
            return new DispatchTask(adInfo, eventTag, extras);
        }

        public DispatchTask(AdRequestInfo adInfo, String eventTag, Map<String, Object> data) {
            this.adInfo = adInfo;
            this.eventTag = eventTag;
            this.params = data;
        }

        public void incrementAttempts() {
            attemptCount.incrementAndGet();
        }

        @Override
        public void run() {
            // A task with no ad info or an empty tag is logged and dropped without reporting.
            if (adInfo == null || TextUtils.isEmpty(eventTag)) {
                Logger2.debug(StringDecryptor.decrypt(""));
                return;
            }
            // The secure flag picks which of two decrypted group names the report is filed under.
            String group = StringDecryptor.decrypt(secure.get() ? "" : "");
            EventReporter.reportMapWithGroup(AppContext.getContext(), adInfo, eventTag, group, params);
        }

        public DispatchTask setSecure(boolean flag) {
            secure.set(flag);
            return this;
        }

        public int getAttemptCount() {
            return attemptCount.get();
        }

    }

    /**
     * Both values are milliseconds. minDelay is the wait between posts and also the step by which
     * the budget fills; maxDelay is the limit that the attempts times minDelay must pass before
     * the task runs.
     */
    public static class DelayConfig {
        public int minDelay = 500;
        public int maxDelay = 5000;

        public static DelayConfig createDefault() {
            return new DelayConfig();
        }
    }
}
