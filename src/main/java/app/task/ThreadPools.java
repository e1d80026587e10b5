/*
 * Lazily builds and hands out the shared pools. Each pool field is volatile and created under
 * double-checked locking on the class, so concurrent first calls build a single pool. The three
 * NamedThreadPoolExecutor pools use unbounded PriorityBlockingQueues, max-priority threads and a
 * silent rejection handler, and they let core threads time out. The scheduled pool is a single
 * normal-priority thread. monitorCallback and enabled are read by MonitoredTask and
 * NamedThreadPoolExecutor.
 */
package app.task;

import app.strings.StringDecryptor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    public static volatile ThreadPoolExecutor generalPool = null;
    public static volatile ScheduledExecutorService scheduledPool = null;
    public static volatile ThreadPoolExecutor backgroundPool = null;
    public static volatile ThreadPoolExecutor secondaryPool = null;

    /**
     * 统计回调接口，自由实现
     */
    public static StatsListener monitorCallback = null;

    /**
     * Feeds the cpuCount + 2 growth target in NamedThreadPoolExecutor and the general queue's
     * initial capacity.
     */
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * enable 可以屏蔽掉自动拓展线程数
     */
    public static boolean enabled = true;

    /**
     * Lazily creates the general pool.
     */
    public static ExecutorService getGeneralPool() {

        if (generalPool == null) {
            synchronized (ThreadPools.class) {
                if (null == generalPool) {
                    StringDecryptor.decrypt("");
                    String name = StringDecryptor.decrypt("");
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Integer.MAX_VALUE is never reached, because with an unbounded queue threads
                    // are added only up to the core size. That starts at 4 and is changed by
                    // NamedThreadPoolExecutor.
                    generalPool = new NamedThreadPoolExecutor(name, 4,
                            Integer.MAX_VALUE, 40, unit,
                            new PriorityBlockingQueue<Runnable>(cpuCount), new NamedThreadFactory(
                            Thread.MAX_PRIORITY, name), new SilentRejectionHandler());
                    // Idle core threads also end after 40 seconds, so an idle pool can drop to
                    // zero threads. This setting requires the non-zero keep-alive.
                    generalPool.allowCoreThreadTimeOut(true);
                }
            }
        }

        return generalPool;
    }

    /**
     * 执行普通任务
     */
    public static void executeGeneral(PriorityTask task) {
        if (generalPool == null) {
            getGeneralPool();
        }

        if (generalPool != null) {
            generalPool.execute(task);
        }
    }

    /**
     * 执行带优先级的普通任务
     */
    public static void executeGeneralWithPriority(PriorityTask task, int priority) {
        if (generalPool == null) {
            getGeneralPool();
        }

        if (task == null) {
            return;
        }

        if (generalPool != null) {
            // The priority is set before queuing because the queue orders entries by it when they
            // are inserted.
            task.setPriority(priority);
            generalPool.execute(task);
        }
    }

    public static void executeBackground(PriorityTask task) {
        // The empty first branch skips the lock once the pool exists.
        if (backgroundPool != null) {
        } else if (backgroundPool == null) {
            synchronized (ThreadPools.class) {
                if (null == backgroundPool) {
                    StringDecryptor.decrypt("");
                    TimeUnit unit = TimeUnit.SECONDS;
                    String name = StringDecryptor.decrypt("");
                    // Core of 2 and 40-second keep-alive. It differs from the general pool in core
                    // size and queue capacity.
                    backgroundPool = new NamedThreadPoolExecutor(name, 2,
                            Integer.MAX_VALUE, 40,
                            unit, new PriorityBlockingQueue<>(), new NamedThreadFactory(
                            Thread.MAX_PRIORITY, name), new SilentRejectionHandler());
                    backgroundPool.allowCoreThreadTimeOut(true);
                }
            }
        }

        if (backgroundPool != null) {
            backgroundPool.execute(task);
        }
    }

    public static void executeSecondary(PriorityTask task,
                                        int priority) {
        if (secondaryPool != null) {
        } else if (secondaryPool == null) {
            synchronized (ThreadPools.class) {
                if (null == secondaryPool) {
                    StringDecryptor.decrypt("");
                    TimeUnit unit = TimeUnit.SECONDS;
                    String name = StringDecryptor.decrypt("");
                    // Same settings as the background pool but with a 30-second keep-alive.
                    secondaryPool = new NamedThreadPoolExecutor(name, 2,
                            Integer.MAX_VALUE, 30,
                            unit, new PriorityBlockingQueue<>(), new NamedThreadFactory(
                            Thread.MAX_PRIORITY, name), new SilentRejectionHandler());
                    secondaryPool.allowCoreThreadTimeOut(true);
                }
            }
        }

        if (secondaryPool != null) {
            // The caller's task is changed in place before queuing, so its new priority decides
            // its place in the queue.
            task.setPriority(priority);
            secondaryPool.execute(task);
        }
    }

    public static ScheduledExecutorService getScheduledPool() {
        if (scheduledPool == null) {
            synchronized (ThreadPools.class) {
                if (scheduledPool == null) {
                    // A single worker, so scheduled jobs run one at a time in order of due time.
                    // NamedThreadFactory makes that worker non-daemon.
                    scheduledPool = Executors
                            .newSingleThreadScheduledExecutor(new NamedThreadFactory(
                                    Thread.NORM_PRIORITY, StringDecryptor.decrypt("")));
                }
            }
        }

        return scheduledPool;
    }

}
