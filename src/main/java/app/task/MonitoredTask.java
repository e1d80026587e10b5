/*
 * Wraps a PriorityTask so a pool can order it, time it and sample thread stacks. The constructor
 * stamps the enqueue time, and run measures the wait before start and the run time, then runs the
 * task. When a StatsListener is set in ThreadPools, every 60th such run snapshots all thread
 * stacks and counts the threads that match StackSampler's fragment lists. It then updates the
 * shared peak counts in StackSampler and passes a ThreadStats to the listener. Ordering, equality
 * and hashing all defer to the wrapped task.
 */
package app.task;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.log.LogFormatter;
import app.log2.Logger2;
import app.strings.StringDecryptor;
import app.task.StackSampler.StackSample;

import java.util.HashMap;
import java.util.Map;

public class MonitoredTask implements Comparable, Runnable {

    public PriorityTask task = null;
    public NamedThreadPoolExecutor pool = null;
    public long startTime = 0;

    public MonitoredTask(PriorityTask task, NamedThreadPoolExecutor pool) {
        this.task = task;
        this.pool = pool;
        // uptimeMillis at construction, which is when NamedThreadPoolExecutor.execute wraps the
        // task; run subtracts it to get the queue wait.
        this.startTime = SystemClock.uptimeMillis();
    }

    @Override
    public int compareTo(Object another) {
        // PriorityBlockingQueue orders entries through this. Comparing with any other type gives
        // 0.
        if (another instanceof MonitoredTask) {
            MonitoredTask anothert = (MonitoredTask) another;
            return this.task.compareWith(anothert.task);
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MonitoredTask)) {
            return false;
        }

        // With no task, equals is false even against the same instance.
        if (task == null) {
            return false;
        }

        return task.equals(((MonitoredTask) o).task);
    }

    @Override
    public int hashCode() {
        return task.hashCode();
    }

    @Override
    public void run() {
        long calledTime = SystemClock.uptimeMillis();
        // tt is the wait between wrapping and start. For example, wrapped at 1000 ms and started
        // at 1250 ms gives 250.
        long tt = calledTime - startTime;

        Thread.currentThread();

        if (this.task != null) {
            this.task.run();
        }

        // td is how long the wrapped task itself ran, excluding the sampling below.
        long td = SystemClock.uptimeMillis() - calledTime;

        if (pool != null) {
            // The callback is read once into a local for this run. In the next test, && skips
            // addAndGet when it is null, so the shared counter advances only while a listener is
            // set.
            StatsListener callback = ThreadPools.monitorCallback;
            // every 60th run samples the stacks of all threads and reports them to the listener
            if (callback != null && StackSampler.sampleCounter.addAndGet(1) % 60 == 0) {
                Map<Thread, StackTraceElement[]> allStackTraces = Thread
                        .getAllStackTraces();

                Map<String, StackSample> sampleMap = new HashMap<>();

                int tc = 0;
                int mc = 0;

                if (allStackTraces != null) {
                    boolean isDebug = Logger2.isDebugEnabled();

                    // tc is the number of live threads in this snapshot. The static peak keeps the
                    // largest tc seen across samples.
                    tc = allStackTraces.size();

                    if (tc > StackSampler.peakThreadCount) {
                        StackSampler.peakThreadCount = tc;
                    }

                    int si = 0;

                    for (Map.Entry<Thread, StackTraceElement[]> en : allStackTraces
                            .entrySet()) {
                        ++si;
                        Thread t = en.getKey();
                        StackTraceElement[] traces = en.getValue();

                        StringBuilder sb = new StringBuilder();
                        sb.append("\n");
                        if (isDebug) {
                            sb.append(StringDecryptor.decrypt("") + t.getName());
                            sb.append("\n");
                        }

                        // Holds the first frame that matched. Once it is set, later frames of the
                        // same thread are not tested, so each thread adds at most one to mc.
                        String unmatchedStackTrace = null;

                        for (StackTraceElement e : traces) {
                            String stackTraceInfo = e.toString();
                            if (isDebug) {
                                sb.append(stackTraceInfo + "\n");
                            }

                            String found = null;

                            if (TextUtils.isEmpty(unmatchedStackTrace)) {
                                // A thread matches if one of its frames contains an
                                // ignoredStackPrefixes fragment, or if its name contains an
                                // ignoredThreadNames fragment. A name match hits on the first
                                // frame, but a thread with an empty stack is never counted.
                                if (StackSampler.containsAny(stackTraceInfo, StackSampler.ignoredStackPrefixes)
                                        || StackSampler.containsAny(t.getName(), StackSampler.ignoredThreadNames)) {
                                    found = stackTraceInfo;
                                }
                            }

                            if (found != null) {
                                ++mc;
                                unmatchedStackTrace = found;
                            }
                        }

                        if (isDebug) {
                            if (!TextUtils.isEmpty(unmatchedStackTrace)) {
                                // Debug mode only: the key joins the matched frame and the thread
                                // name, so threads sharing both are counted in one StackSample.
                                String key = LogFormatter.newBuilderFromString(unmatchedStackTrace).append(StringDecryptor.decrypt("")).append(t.getName()).toString();
                                StackSample sample = sampleMap.get(key);
                                if (sample != null) {
                                    ++sample.count;
                                } else {
                                    sample = new StackSample(key, 1, sb.toString(), t.getName());
                                }

                                sampleMap.put(key, sample);
                            }

                            // sb always begins with a newline, so in debug mode every thread's
                            // dump is logged after a line carrying its index si.
                            if (!TextUtils.isEmpty(sb.toString())) {
                                Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + si + StringDecryptor.decrypt(""));
                                // 显示
                                Log.w(StringDecryptor.decrypt(""), sb.toString());
                            }
                        }
                    }

                    // mc is the number of matched threads in this snapshot, kept with its own
                    // static peak.
                    if (mc > StackSampler.peakMatchedCount) {
                        StackSampler.peakMatchedCount = mc;
                    }

                    if (isDebug) {
                        String tag = StringDecryptor.decrypt("");
                        StringBuilder summary = new StringBuilder();
                        LogFormatter.appendIntWithText("", summary, mc, "");
                        Log.e(tag, summary
                                .append(StackSampler.peakMatchedCount)
                                .append(StringDecryptor.decrypt("")).append(tc)
                                .append(StringDecryptor.decrypt("")).append(StackSampler.peakThreadCount)
                                .toString());

                        for (Map.Entry<String, StackSample> en : sampleMap
                                .entrySet()) {
                            Log.i(StringDecryptor.decrypt(""), en.getValue().toString());
                        }
                    }

                    // notify the stats listener
                    ThreadStats threadStats = new ThreadStats(mc,
                            StackSampler.peakMatchedCount, tc, StackSampler.peakThreadCount);
                    // Runs on the pool thread that executed the task, after the task has finished.
                    callback.onStats(threadStats);
                }
            }
        }


        // Debug log of pool name, wait tt, run time td and task name, with StringDecryptor
        // fallbacks when the pool or task is null.
        if (Logger2.isDebugEnabled()) {
            String name = (this.pool != null) ? this.pool.poolName : StringDecryptor.decrypt("");
            Logger2.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), name,
                    StringDecryptor.decrypt(""), tt, StringDecryptor.decrypt(""), td, StringDecryptor.decrypt(""),
                    this.task != null ? this.task.getTaskName()
                            : StringDecryptor.decrypt(""));
        }
    }
}
