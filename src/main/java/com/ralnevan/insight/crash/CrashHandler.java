/*
 * Installs itself as the process-wide default uncaught exception handler and keeps the previous
 * handler so crashes can be passed on to it. For each uncaught exception, handleCrash detects OOM
 * and low-memory cases and writes a crash log, using native file calls when memory is low. It then
 * asks the interceptors and the ignore config whether to ignore the crash, renames the crash
 * directory for ignored crashes, starts the upload, records the crash and invokes the app
 * callbacks. A crash that is not ignored waits for storage and for other in-flight crashes, then
 * goes to the previous handler. An ignored crash runs the interceptor afterCrash hooks and may
 * resume the main looper, and any throwable raised there is handled again by the loop in
 * uncaughtException.
 */
package com.ralnevan.insight.crash;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ICrashCallback;
import com.ralnevan.insight.ICrashFilter;
import com.ralnevan.insight.IOOMCallback;
import com.ralnevan.insight.ErrorLogger;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.util2.NativeFileUtils;
import com.ralnevan.insight.util2.FileUtils2;
import com.ralnevan.insight.util2.IoUtils;
import com.ralnevan.insight.util2.PathUtils;
import com.ralnevan.insight.util2.LogUtils;
import com.ralnevan.insight.util2.FeatureSwitch;
import com.ralnevan.insight.util2.StackTraceUtils;
import com.ralnevan.insight.util2.ProcessInfoUtils;
import com.ralnevan.insight.util2.DigestPrintWriter;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.runtime.CacheUtils;
import com.ralnevan.insight.runtime.CallbackRegistry;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.runtime.collect.CrashManager;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.EntityBuilder;
import com.ralnevan.insight.upload.CrashUploader;
import com.ralnevan.insight.upload.ReportWriter;
import com.ralnevan.insight.upload.StorageState;
import com.ralnevan.insight.record.CrashRecorder;
import app.strings.StringDecryptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton crash handler; building the instance installs it, so getInstance must run once before
 * any crash can be captured.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    // 避免极端情况死循环
    private volatile int crashDepth = 0;

    /**
     * Created on the first getInstance call, which also installs the handler.
     */
    private static CrashHandler instance;
    /**
     * Per-thread flag, set in handleCrash when a crash arrives while crashing is already true;
     * isInCrashHandler reads it.
     */
    private static volatile ThreadLocal<Boolean> inCrashHandler = new ThreadLocal<>();
    /**
     * Number of crashes whose handling has started but not finished; raised in handleCrash and
     * lowered in waitForPendingCrashes or on the ignore path.
     */
    private volatile int pendingCount = 0;
    /**
     * Set on the first handled crash and never cleared in this class, so isCrashing stays true
     * from then on.
     */
    private static volatile boolean crashing = false;
    /**
     * Consulted in list order: intercept results are OR-ed together, and afterCrash runs only for
     * ignored crashes.
     */
    private static ArrayList<CrashInterceptor> interceptors = new ArrayList<>();

    /**
     * Primary app callback, offered only crashes inside the launch window.
     */
    private CrashCallback callback;
    /**
     * Used when the primary callback is absent, when the crash is outside the window, or when the
     * primary declines through shouldHandle.
     */
    private CrashCallback fallbackCallback;


    /**
     * Only the presence of a key matters; each value is a fresh placeholder object.
     */
    private ConcurrentHashMap<String, Object> marks = new ConcurrentHashMap<>();
    /**
     * Crash log files keyed by file name; writeCrashLog adds entries and handleCrash clears the
     * map when switch 1 is on.
     */
    private ConcurrentHashMap<String, Object> files = new ConcurrentHashMap<>();


    /**
     * Private so that only getInstance creates the instance.
     */
    private CrashHandler() {
        installHandler();
    }

    /**
     * Returns the bitwise OR of every interceptor's result, and handleCrash treats bit 1 as
     * "ignore"; for example, results 0 and 1 give 1, so the crash is ignored. If reading the list
     * throws, the scan stops; an interceptor that throws is logged and adds nothing.
     */
    private static int notifyInterceptors(Throwable throwable, Thread thread) {
        int hit = 0;
        for (int i = 0; i < interceptors.size(); i++) {
            CrashInterceptor interceptor = null;
            try {
                interceptor = interceptors.get(i);
            } catch (Throwable e) {
                break;
            }
            try {
                hit |= interceptor.intercept(throwable, thread);
            } catch (Throwable t) {
                ErrorLogger.getInstance().logError(StringDecryptor.decrypt(""), t);
            }
        }
        return hit;
    }

    /**
     * The first call creates the instance, and its constructor replaces the default uncaught
     * exception handler.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * 将堆栈信息写到文件中
     *
     * @param crashFile       崩溃文件
     * @param isOutMemCrash   否是OOM导致的崩溃
     * @param throwable       待收集的异常
     * @param crashUUID       崩溃目录名
     * @param crashThread     发生异常的线程
     * @param isLowMemoryCase 是否是低内存OOM
     * @return 堆栈信息的摘要，未生成时为null
     */
    private String writeCrashLog(File crashFile, boolean isOutMemCrash, Throwable throwable,
                                 String crashUUID, Thread crashThread,
                                 boolean isLowMemoryCase) {
        String crashFileStr = crashFile.getAbsolutePath();
        // Registers the file, creates its directory and the file itself, and passes the path to
        // the native side; any failure is ignored so writing is still attempted.
        files.put(crashFile.getName(), crashFile);
        try {
            crashFile.getParentFile().mkdirs();
            crashFile.createNewFile();
            NativeImpl.markCrashFile(crashFileStr);
        } catch (Throwable e) {
        }

        // The low-memory path writes through a native descriptor instead of a Java stream: process
        // name, message, class name, the message again after a separator when present, thread
        // name, a separator line, then the stack. No digest is computed, so it returns null.
        if (isLowMemoryCase) {
            // 低内存时通过native写文件
            int fd = NativeImpl.openFile(crashFileStr);
            // A descriptor of 0 or less means the open failed; nothing is written and null is
            // returned.
            if (fd > 0) {
                try {
                    NativeImpl.writeFile(fd, ProcessInfoUtils.getProcessName(InsightCore.getContext()));
                    NativeImpl.writeFile(fd, "\n");
                    NativeImpl.writeFile(fd, throwable.getMessage());
                    NativeImpl.writeFile(fd, "\n");
                    NativeImpl.writeFile(fd, throwable.getClass().getName());

                    if (throwable.getMessage() != null) {
                        NativeImpl.writeFile(fd, StringDecryptor.decrypt(""));
                        NativeImpl.writeFile(fd, throwable.getMessage());
                    }
                    NativeImpl.writeFile(fd, "\n");
                    NativeImpl.writeFile(fd, crashThread.getName());
                    NativeImpl.writeFile(fd, "\n");
                } catch (Throwable e) {
                }
                try {
                    NativeImpl.writeFile(fd, StringDecryptor.decrypt(""));
                    NativeImpl.writeFile(fd, "\n");
                } catch (Throwable e) {

                }
                // The stack is written even if the header writes failed, and the descriptor is
                // closed afterwards.
                StackTraceUtils.writeThrowable(throwable, fd);
                NativeImpl.closeFile(fd);
            }
            return null;
        }

        // Normal path: appends through a Java stream; if the stream can't be opened, returns null
        // without writing anything.
        String digest = null;
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(crashFile, true);
        } catch (Throwable e) {
            return null;
        }

        try {
            // With switch 32768 on, the header is skipped by throwing straight into the empty
            // catch.
            if (FeatureSwitch.isEnabled(32768)) {
                throw new RuntimeException(StringDecryptor.decrypt(""));
            }
            // Header lines are the process name, the message (the text "null" if there is none),
            // the throwable's toString and the thread name.
            stream.write((ProcessInfoUtils.getProcessName(InsightCore.getContext()) + "\n").getBytes());
            stream.write((throwable.getMessage() + "\n").getBytes());
            stream.write((throwable + "\n").getBytes());
            stream.write((crashThread.getName() + "\n").getBytes());
        } catch (Throwable throwable1) {
        }

        try {
            // Separator written between the header and the stack, even if the header failed.
            stream.write(StringDecryptor.decrypt("").getBytes());
        } catch (Throwable e) {

        }

        try {
            // Switch 8192 forces the fallback below, so the file gets a plain stack trace and no
            // digest.
            if (FeatureSwitch.isEnabled(8192)) {
                throw new RuntimeException(StringDecryptor.decrypt(""));
            }
            // Prints the stack into the file and computes a digest at the same time; the listener
            // decides which printed content counts toward the digest.
            digest = StackTraceUtils.printAndDigest(throwable, crashThread, new PrintStream(stream),
                    Looper.getMainLooper() == Looper.myLooper() ?
                            new DigestPrintWriter.DigestListener() {
                                // Once set, this flag stays true for the rest of the print.
                                public boolean markerSeen = false;

                                @Override
                                public boolean accept(String content) {
                                    if (!markerSeen && content.contains(StringDecryptor.decrypt(""))) {
                                        markerSeen = true;
                                    }
                                    return !markerSeen;
                                }
                            } :
                            new DigestPrintWriter.DigestListener());

            IoUtils.closeQuietly(stream);
        } catch (Throwable t) {
            // If printing with a digest fails, falls back to printStackTrace; switch 16384 forces
            // that step to be skipped as well.
            try {
                if (FeatureSwitch.isEnabled(16384)) {
                    throw new RuntimeException(StringDecryptor.decrypt(""));
                }
                throwable.printStackTrace(new PrintStream(stream));
            } catch (Throwable filex) {
                try {
                    // Last resort: writes a separator and both failure throwables, so the log
                    // records why the stack could not be printed.
                    stream.write(StringDecryptor.decrypt("").getBytes());
                    stream.write((t + "\n").getBytes());
                    stream.write((filex + "\n").getBytes());
                } catch (Throwable inner) {
                }
            }
        }
        // On every fallback path the digest stays null, so the caller cannot match this crash
        // against the ignore config.
        IoUtils.closeQuietly(stream);

        return digest;
    }

    private Throwable handleCrash(Thread crashThread, Throwable throwable) {
        // Nesting guard: at depth 3 or more it gives up and returns null, unless switch 65536 is
        // on.
        if (crashDepth >= 3 && !FeatureSwitch.isEnabled(65536)) {
            return null;
        }

        // Counters are raised before any work, so a concurrent waitForPendingCrashes sees this
        // crash as in flight.
        crashDepth++;
        pendingCount++;
        // A crash that arrives while another is being handled flags its own thread as inside the
        // handler.
        if (CrashHandler.crashing) {
            CrashHandler.inCrashHandler.set(true);
        }
        crashing = true;

        long crashTime = System.currentTimeMillis();
        // The launch-window check decides LAUNCH versus JAVA for the crash id, the record and the
        // callbacks.
        boolean isWithinWindow = isWithinWindow(crashTime);
        boolean isOutMemCrash = false;
        boolean isLowMemoryCase;

        try {
            // Low memory counts only for OOM; if classification throws, isLowMemoryCase becomes
            // false and isOutMemCrash keeps whatever value it had reached.
            isOutMemCrash = StackTraceUtils.isOutOfMemory(throwable);
            isLowMemoryCase = isOutMemCrash && StackTraceUtils.isLowMemoryOom(throwable);
        } catch (Throwable t) {
            isLowMemoryCase = false;
        }
        File crashLogFile;
        String crashUUID;
        File oriCrashFile = null;
        String crashDigest = null;
        boolean shouldIgnore = false;
        boolean isUploaded = false;
        try {
            // The crash id names the directory under the crash dir; the last argument is false
            // here and true for the ignored variant below.
            crashUUID = InsightCore.generateCrashId(crashTime, isWithinWindow ? CrashType.LAUNCH : CrashType.JAVA, isOutMemCrash, false);
            File crashFileFile = new File(PathUtils.getCrashDir(InsightCore.getContext()), crashUUID);
            oriCrashFile = new File(crashFileFile, StringDecryptor.decrypt(""));
            // step 2 写崩溃文件
            crashLogFile = oriCrashFile;
            // The log is written before the ignore decision because the digest it returns is
            // checked against the ignore config.
            crashDigest = writeCrashLog(crashLogFile, isOutMemCrash, throwable, crashUUID, crashThread, isLowMemoryCase);
            // 写崩溃文件时就判断是否是需要忽略的
            shouldIgnore = (notifyInterceptors(throwable, crashThread) & 1) != 0
                    || (crashDigest != null && InsightCore.getIgnoreConfig().isCrashIgnored(crashDigest));

            // step 3 构造entity
            if (EntityBuilder.build(throwable, crashThread, crashFileFile) == null || shouldIgnore) {
                // When the entity can't be built or the crash is ignored, a new id with the ignore
                // flag is generated and the directory is renamed to it, so later steps use the new
                // id and the log path inside the renamed directory.
                crashUUID = InsightCore.generateCrashId(crashTime, isWithinWindow ? CrashType.LAUNCH : CrashType.JAVA,
                        isOutMemCrash, true);
                File ignoreFile = new File(PathUtils.getCrashDir(InsightCore.getContext()), crashUUID);
                crashFileFile.renameTo(ignoreFile);
                crashLogFile = new File(ignoreFile, StringDecryptor.decrypt(""));
            }

            // Native-side files are dumped once the directory name is final.
            NativeFileUtils.dumpNativeFiles();

            // step 4 上报数据
            CrashUploader.getInstance().uploadInBackground();
            // Starts the upload in the background, then reads the sent flag; OOM callbacks run
            // here only when the crash was sent, and otherwise in the finally block for crashes
            // that are not ignored.
            isUploaded = checkCrashSent();

            if (isLowMemoryCase && isUploaded) {
                notifyOomCallbacks(crashThread, throwable, isWithinWindow, crashTime);
            }
            // step 5 回调上层
            if (FeatureSwitch.isEnabled(1)) {
                // Switch 1 drops the tracked file map after the upload is triggered.
                files.clear();
            }
            //返回true时为启动阶段崩溃，其他类型不一定
            CrashType crashType = (isWithinWindow ? CrashType.LAUNCH : CrashType.JAVA);
            LogUtils.log((Object) (StringDecryptor.decrypt("") + isWithinWindow));
            // Records the type, the time and the final id, which is the ignore id if the directory
            // was renamed.
            CrashRecorder.getInstance().record(crashType, crashTime, crashUUID);
            //过滤器拒绝时不回调crash信息给app
            if (isJavaCrashAccepted(crashThread, throwable)) {
                // The app's crash filter can veto both callbacks; the primary gets only
                // launch-window crashes it accepts, and otherwise the fallback is offered the
                // crash.
                if (callback != null
                        && isWithinWindow && callback.shouldHandle(throwable)) {
                    callback.onCrash(crashTime, crashThread, throwable, crashUUID, crashLogFile, crashDigest, shouldIgnore);
                    LogUtils.log((Object) (StringDecryptor.decrypt("")
                            + throwable.toString()));
                } else if (fallbackCallback != null && fallbackCallback.shouldHandle(throwable)) {
                    // fallback
                    fallbackCallback.onCrash(crashTime, crashThread, throwable, crashUUID, crashLogFile, crashDigest, shouldIgnore);
                    LogUtils.log((Object) (StringDecryptor.decrypt("")
                            + throwable.toString()));
                }
            }

        } catch (Throwable t) {
            // Failures during handling are logged unless they are OOM errors.
            if (!StackTraceUtils.isOutOfMemory(t)) {
                LogUtils.log(t);
            }
        } finally {
            // For a crash that is not ignored, waits up to 10 s for storage and up to 10 s for
            // other crashes, then hands the crash to the previous handler; crashDepth is not
            // lowered on this path.
            if (!shouldIgnore) {
                try {
                    if (isLowMemoryCase && !isUploaded) {
                        notifyOomCallbacks(crashThread, throwable, isWithinWindow, crashTime);
                    }
                    waitForStorage();
                    waitForPendingCrashes();
                    passToDefaultHandler(crashThread, throwable);
                } catch (Throwable ignored) {
                }
            } else {
                // For an ignored crash, both counters are rolled back under the lock and the
                // process continues; a throwable from afterCrash or from the resumed main loop is
                // returned so uncaughtException handles it next.
                synchronized (this) {
                    pendingCount--;
                    crashDepth--;
                }
                return continueAfterCrash(throwable, crashThread);
            }
        }

        return null;
    }

    /**
     * Each OOM callback gets LAUNCH or JAVA; one that throws is logged and does not stop the rest.
     */
    private void notifyOomCallbacks(Thread thread, Throwable throwable, boolean withinLaunch,
                                    long timeStamp) {
        List<IOOMCallback> callbacks = CallbackRegistry.getInstance().getOomCallbacks();
        CrashType type = (withinLaunch ? CrashType.LAUNCH : CrashType.JAVA);
        for (IOOMCallback callback : callbacks) {
            try {
                callback.onCrash(type, throwable, thread, timeStamp);
            } catch (Throwable t) {
                LogUtils.logError(t);
            }
        }
    }

    /**
     * Queues a non-fatal report of t on the default executor. The entity gets the current time and
     * a flag set to 1, and is processed as CUSTOM_JAVA; a null result means nothing is written.
     * Null input is ignored and every failure is swallowed.
     */
    public static void reportThrowable(final Throwable t) {
        if (t == null) return;
        try {
            TaskExecutor.getDefault().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Context context = InsightCore.getContext();
                        CrashEntity entity = CrashEntity.create(System.currentTimeMillis(), context, null, t);
                        entity.put(StringDecryptor.decrypt(""), 1);
                        entity = CrashManager.getInstance().process(CrashType.CUSTOM_JAVA, entity);
                        if (entity != null) {
                            ReportWriter.getInstance().writeAsync(entity.getJson());
                        }
                    } catch (Throwable _t) {
                    }
                }
            });
        } catch (Throwable _t) {
        }
    }

    /**
     * HostState decides whether the crash time falls inside the launch window.
     */
    public static boolean isWithinWindow(long crashTime) {
        return HostState.isInLaunchWindow(crashTime);
    }

    /**
     * Runs afterCrash on each interceptor, and the first one that throws stops the loop and its
     * throwable becomes the next crash. On the main thread it re-enters Looper.loop so messages
     * keep being processed, and a throwable escaping the loop becomes the next crash; on any other
     * thread it returns null.
     */
    private static Throwable continueAfterCrash(Throwable throwable, Thread thread) {
        for (int i = 0; i < interceptors.size(); i++) {
            CrashInterceptor interceptor;
            try {
                interceptor = interceptors.get(i);
            } catch (Throwable e) {
                break;
            }
            try {
                interceptor.afterCrash(throwable, thread);
            } catch (Throwable t) {
                return t;
            }
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            try {
                Looper.loop();
            } catch (Throwable _t) {
                return _t;
            }
        }
        return null;
    }

    /**
     * True once any crash has passed the depth guard in handleCrash.
     */
    public static boolean isCrashing() {
        return CrashHandler.crashing;
    }

    /**
     * A missing filter accepts the crash, and so does a filter that throws.
     */
    private boolean isJavaCrashAccepted(Thread crashThread, Throwable throwable) {
        // Throwable过滤
        boolean pass = true;
        ICrashFilter crashFilter = InsightCore.getConfigManager().getCrashFilter();
        if (crashFilter != null) {
            try {
                pass = crashFilter.onJavaCrashFilter(throwable, crashThread);
            } catch (Throwable t) {/*protect exception*/}
        }
        return pass;
    }

    /**
     * Like reportThrowable, but the entity carries only the given string and the flag set to 1,
     * with no timestamp or context added here.
     */
    public static void reportCustomLog(final String s) {
        if (s == null) return;
        try {
            TaskExecutor.getDefault().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        CrashEntity entity = new CrashEntity();
                        entity.put(StringDecryptor.decrypt(""), (Object) s);
                        entity.put(StringDecryptor.decrypt(""), 1);
                        entity = CrashManager.getInstance().process(CrashType.CUSTOM_JAVA, entity);
                        if (entity != null) {
                            ReportWriter.getInstance().writeAsync(entity.getJson());
                        }
                    } catch (Throwable t) {
                    }
                }
            });
        } catch (Throwable t) {
        }
    }

    /**
     * Does nothing when there is no previous handler or it is this instance; switch 512 suppresses
     * the call.
     */
    private void passToDefaultHandler(Thread thread, Throwable t) {
        if (defaultHandler != null && defaultHandler != this) {
            if (!FeatureSwitch.isEnabled(512)) {
                this.defaultHandler.uncaughtException(thread, t);
            }
        }
    }

    /**
     * A thread whose flag was never set reads as false.
     */
    public static boolean isInCrashHandler() {
        Boolean isInter = CrashHandler.inCrashHandler.get();
        return isInter != null && isInter;
    }

    /**
     * The handler that was default before installation; installHandler sets it once.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Installs only when this instance isn't already the default, so it never records itself as
     * the previous handler.
     */
    private void installHandler() {
        Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
        if (h != this) {
            defaultHandler = h;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    // 等待其他正在处理的崩溃结束，最多10秒
    private void waitForPendingCrashes() {
        // Removes this crash from the in-flight count first so it doesn't wait on itself, then
        // polls every 50 ms for up to 10000 ms of uptime.
        synchronized (this) {
            pendingCount--;
        }

        long waitTime = SystemClock.uptimeMillis();
        while (pendingCount != 0 && SystemClock.uptimeMillis() - waitTime < 10000) {
            SystemClock.sleep(50);
        }
    }

    /**
     * Returns at once when both the internal and the external crash dirs are empty; otherwise
     * polls StorageState every 500 ms for up to 10 s.
     */
    private void waitForStorage() {
        File crashFilesDir = PathUtils.getCrashDir(InsightCore.getContext());
        File externalCrashFilesDir = PathUtils.getExternalCrashDir();
        if (FileUtils2.isDirectoryEmpty(crashFilesDir) && FileUtils2.isDirectoryEmpty(externalCrashFilesDir)) {
            return;
        }
        long waitTime = SystemClock.uptimeMillis();
        while (!StorageState.isReady() && SystemClock.uptimeMillis() - waitTime < 10000) {
            try {
                SystemClock.sleep(500);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Looks up a cache flag by two keys; only the value 1 counts as sent.
     */
    private boolean checkCrashSent() {
        int sent = CacheUtils.queryFlag(new String[]{StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")});
        return sent == 1;
    }

    /**
     * Replaces any earlier primary callback; passing null leaves only the fallback.
     */
    public void setCallback(CrashCallback callback) {
        this.callback = callback;
    }

    /**
     * Adding the same key twice just replaces its placeholder.
     */
    public void addMark(String key) {
        marks.put(key, new Object());
    }

    /**
     * Chooses the launch or java callback list by the flag and passes each callback the stack as a
     * string. It stores each callback's run time in ms in the entity under a prefix plus the
     * callback's class name, even when the callback throws; a 12 ms callback stores "12".
     */
    public void notifyCrashCallbacks(Thread crashThread, Throwable throwable, boolean withinLaunch,
                                     CrashEntity entity) {
        List<ICrashCallback> callbacks;
        CrashType type;
        if (withinLaunch) {
            callbacks = CallbackRegistry.getInstance().getLaunchCallbacks();
            type = CrashType.LAUNCH;
        } else {
            callbacks = CallbackRegistry.getInstance().getJavaCallbacks();
            type = CrashType.JAVA;
        }
        for (ICrashCallback callback : callbacks) {
            long s = SystemClock.uptimeMillis();
            try {
                callback.onCrash(type, StackTraceUtils.stackTraceToString(throwable), crashThread);
                entity.addCustom(StringDecryptor.decrypt("") + callback.getClass().getName(),
                        String.valueOf(SystemClock.uptimeMillis() - s));
            } catch (Throwable t) {
                LogUtils.logError(t);
                entity.addCustom(StringDecryptor.decrypt("") + callback.getClass().getName(),
                        String.valueOf(SystemClock.uptimeMillis() - s));
            }
        }
    }

    /**
     * Replaces any earlier fallback callback.
     */
    public void setFallbackCallback(CrashCallback fallbackCallback) {
        this.fallbackCallback = fallbackCallback;
    }

    /**
     * True once addMark has been called with this key; this class never removes marks.
     */
    public boolean hasMark(String key) {
        return marks.containsKey(key);
    }

    /**
     * Each pass may return a new throwable from the ignore path, which is then handled in turn
     * until a pass returns null.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {

        do {
            throwable = handleCrash(thread, throwable);
        } while (throwable != null);
    }



}
