// Stand-in for the APM crash SDK's JNI bridge (its native library is not available on this host): the file writing,
// locking and dump calls done in Java; native crashes cannot happen here, so none is ever reported.
package com.ralnevan.insight.nativecrash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class NativeImpl {
    private static final AtomicInteger nextId = new AtomicInteger(3);
    private static final Map<Integer, FileOutputStream> openFiles = new ConcurrentHashMap<>();
    private static final Map<Integer, FileLock> locks = new ConcurrentHashMap<>();
    private static volatile boolean anrDumpEnabled = true;

    /** No native library is loaded on this host. */
    public static boolean isLoaded() {
        return false;
    }

    public static boolean isNativeReady() {
        return false;
    }

    public static boolean hasNativeCrash() {
        return false;
    }

    public static int getState() {
        return 1;
    }

    public static int getLoadStatus() {
        return 1;
    }

    public static void setAnrDumpEnabled(boolean enabled) {
        anrDumpEnabled = enabled;
    }

    public static void onUploadFinished() {
    }

    public static void markCrashFile(String path) {
    }

    /** Opens a file for appending; the handle is positive, or -1 when it cannot be opened. */
    public static int openFile(String path) {
        try {
            int fd = nextId.getAndIncrement();
            openFiles.put(fd, new FileOutputStream(path, true));
            return fd;
        } catch (Throwable t) {
            return -1;
        }
    }

    public static void writeFile(int fd, String text) {
        FileOutputStream out = openFiles.get(fd);
        if (out == null || text == null) return;
        try {
            out.write(text.getBytes());
        } catch (Throwable ignored) {
        }
    }

    public static void a(int fd, String text) {
        writeFile(fd, text);
    }

    public static void closeFile(int fd) {
        FileOutputStream out = openFiles.remove(fd);
        if (out == null) return;
        try {
            out.close();
        } catch (Throwable ignored) {
        }
    }

    /** Locks the file: a positive handle when locked here, -1 when another holder has it, 0 on failure. */
    public static int lockFile(String path) {
        try {
            RandomAccessFile file = new RandomAccessFile(path, "rw");
            FileLock lock;
            try {
                lock = file.getChannel().tryLock();
            } catch (OverlappingFileLockException held) {
                file.close();
                return -1;
            }
            if (lock == null) {
                file.close();
                return -1;
            }
            int id = nextId.getAndIncrement();
            locks.put(id, lock);
            return id;
        } catch (Throwable t) {
            return 0;
        }
    }

    public static void unlockFile(int id) {
        FileLock lock = locks.remove(id);
        if (lock == null) return;
        try {
            lock.release();
            lock.channel().close();
        } catch (Throwable ignored) {
        }
    }

    /** Writes every thread's stack, as an ANR trace file lists them. */
    public static void dumpTraces(String path) {
        if (!anrDumpEnabled) return;
        try (FileWriter writer = new FileWriter(path, true)) {
            writer.write("----- pid " + android.os.Process.myPid() + " -----\n");
            for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                Thread thread = entry.getKey();
                writer.write("\"" + thread.getName() + "\" prio=" + thread.getPriority() + " tid=" + thread.getId()
                        + " " + thread.getState() + "\n");
                for (StackTraceElement element : entry.getValue()) {
                    writer.write("  at " + element + "\n");
                }
                writer.write("\n");
            }
            writer.write("----- end " + android.os.Process.myPid() + " -----\n");
        } catch (Throwable ignored) {
        }
    }

    public static void dumpThreadInfo(String path) {
        try (FileWriter writer = new FileWriter(path)) {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                writer.write(thread.getId() + " " + thread.getName() + " " + thread.getState() + "\n");
            }
        } catch (Throwable ignored) {
        }
    }

    /** Lists this process's open file descriptors (where /proc can be read). */
    public static void dumpFdInfo(String path) {
        File[] fds = new File("/proc/self/fd").listFiles();
        try (FileWriter writer = new FileWriter(path)) {
            if (fds == null) return;
            for (File fd : fds) {
                writer.write(fd.getName() + " -> " + fd.getCanonicalPath() + "\n");
            }
        } catch (Throwable ignored) {
        }
    }

    /** Binder and handle state exist only on a device; the files stay empty. */
    public static void dumpBinderInfo(String path) {
    }

    public static void dumpHandleInfo(String path) {
    }

    /** The system log is not readable from the app on this host; the file stays empty. */
    public static void dumpLogcat(String path, String count, String level) {
    }
}
