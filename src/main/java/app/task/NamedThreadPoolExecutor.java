/*
 * ThreadPoolExecutor that wraps every submitted command in a MonitoredTask and adjusts its core
 * size by pool name. execute queues the wrapper, or runs it on the caller when queuing throws and
 * the caller is off the main thread. It may then raise the core size while the queue is long, and
 * afterExecute lowers it again once the queue is empty. Two pool names also ignore shutdown and
 * shutdownNow. Both resize paths are skipped while ThreadPools.enabled is false.
 */
package app.task;

import android.os.Looper;
import android.text.TextUtils;

import app.log2.Logger2;
import app.strings.StringDecryptor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 非内部类
 *
 */
public class NamedThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * Selects the resize and shutdown rules by comparison with StringDecryptor strings.
     */
    public String poolName = null;

    public NamedThreadPoolExecutor(String poolName, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
        this.poolName = poolName;
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);

        if (!ThreadPools.enabled) {
            return;
        }

        if (!TextUtils.isEmpty(poolName)) {
            BlockingQueue<Runnable> workQueue = this.getQueue();
            if (workQueue != null) {
                // Two pool names drop back to 2 core threads and a third to 4. resizeCorePool does
                // this only when no work is queued.
                if (StringDecryptor.decrypt("").equals(poolName)
                        || StringDecryptor.decrypt("").equals(poolName)) {
                    resizeCorePool(workQueue, 2);
                } else if (StringDecryptor.decrypt("").equals(poolName)) {
                    resizeCorePool(workQueue, 4);
                }
            }
        }
    }

    /**
     * 扩容（容纳更多待处理的任务，降低拒绝率。）
     */
    public final void expandCorePool(BlockingQueue<Runnable> workQueue, int corePoolSize, int coreTaskLimit) {

        // Only inequality is tested, so a core size above the target is also set down to it once
        // the queue reaches coreTaskLimit.
        if (this.getCorePoolSize() != corePoolSize) {
            if (workQueue.size() >= coreTaskLimit) {
                // 对于待处理任务多，高于coreTaskLimit的，增加线程到corePoolSize个
                try {
                    // 注意: setCorePoolSize自带开始线程
                    this.setCorePoolSize(corePoolSize);
                    Logger2.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), poolName, StringDecryptor.decrypt(""), this.getCorePoolSize(), StringDecryptor.decrypt(""), this.getMaximumPoolSize());
                } catch (Exception e) {
                    // If setCorePoolSize throws, for example for a negative size, the message is
                    // logged and the core size stays as it was.
                    Logger2.info(StringDecryptor.decrypt(""), e.getMessage());
                }
            }
        }
    }

    /**
     * 规约（核心线程空闲 keepAliveTime 时间之后，核心线程会销毁掉）
     */
    public final void resizeCorePool(BlockingQueue<Runnable> workQueue, int corePoolSize) {
        if (this.getCorePoolSize() != corePoolSize) {
            // Runs after each task. While any work is queued, the core size is left alone.
            if (workQueue.size() <= 0) {
                try {
                    this.setCorePoolSize(corePoolSize);
                    Logger2.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), poolName, StringDecryptor.decrypt(""), this.getCorePoolSize(), StringDecryptor.decrypt(""), this.getMaximumPoolSize());
                } catch (Exception e) {
                    Logger2.info(StringDecryptor.decrypt(""), e.getMessage());
                }
            }
        }
    }

    public final void runIfOffMainThread(final Runnable task) {
        // On the main thread the task is dropped without running. Elsewhere it runs on the caller,
        // and any Throwable is logged.
        boolean isMainThread = (Looper.myLooper() == Looper.getMainLooper());

        if (!isMainThread) {
            try {
                task.run();
            } catch (Throwable e) {
                Logger2.errorWithThrowable("", StringDecryptor.decrypt(""), e);
            }
        }
    }

    @Override
    public void execute(Runnable command) {
        // Every command is wrapped, so the queue only compares MonitoredTasks, which order by
        // PriorityTask priority.
        if (command instanceof PriorityTask) {
            MonitoredTask mt = new MonitoredTask((PriorityTask) command, this);
            try {
                // With the SilentRejectionHandler that ThreadPools passes in, a rejection returns
                // quietly and does not reach these catches.
                super.execute((Runnable) mt);
            } catch (OutOfMemoryError e) {
                // 说明内存不足，重试
                runIfOffMainThread(mt);
            } catch (Throwable e) {
                // 重试执行
                runIfOffMainThread(mt);
            }
        } else {
            // 把command封装成priortask，并且加入监控
            PriorityTask command2 = new PriorityTask(StringDecryptor.decrypt("")) {
                @Override
                public void run() {
                    command.run();
                }
            };

            MonitoredTask mt = new MonitoredTask(command2, this);
            try {
                super.execute((Runnable) mt);
            } catch (OutOfMemoryError e) {
                // 说明内存不足，同步执行
                runIfOffMainThread(mt);
            } catch (Throwable e) {
                // 同步执行
                runIfOffMainThread(mt);
            }
        }

        if (!ThreadPools.enabled) {
            return;
        }

        if (!TextUtils.isEmpty(poolName)) {
            BlockingQueue<Runnable> workQueue = this.getQueue();
            if (workQueue != null) {
                if (StringDecryptor.decrypt("").equals(poolName)) {
                    // With an unbounded queue the executor adds no threads beyond the core, so
                    // raising the core size is what gives a backlog more threads. For example,
                    // with cpuCount 8 and core 4, this pool grows to 10 once 8 tasks wait.
                    expandCorePool(workQueue, ThreadPools.cpuCount + 2, this.getCorePoolSize() * 2);
                } else if (StringDecryptor.decrypt("").equals(poolName)) {
                    // The other two names grow to 5 or 6 core threads once that many tasks wait.
                    expandCorePool(workQueue, 5, 5);
                } else if (StringDecryptor.decrypt("").equals(poolName)) {
                    expandCorePool(workQueue, 6, 6);
                }
            }
        }
    }


    @Override
    public void shutdown() {
        // For these two names shutdown does nothing, and shutdownNow returns an empty list without
        // stopping anything.
        if (!StringDecryptor.decrypt("").equals(poolName) && !StringDecryptor.decrypt("").equals(poolName)) {
            super.shutdown();
        }
    }

    @Override
    public List<Runnable> shutdownNow() {
        if (StringDecryptor.decrypt("").equals(poolName) || StringDecryptor.decrypt("").equals(poolName)) {
            return Collections.emptyList();
        }
        return super.shutdownNow();
    }
}
