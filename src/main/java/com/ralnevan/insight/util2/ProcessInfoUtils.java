/*
 * Gathers facts about the current process for crash and ANR reports. These include its name,
 * whether it is the main or a foreground process, and whether the system lists it as not
 * responding. It also writes memory and heap figures into a JSONObject and reads static fields by
 * reflection from a class named after the package. The process name, the reflected class and the
 * two Field objects are cached in static fields once found. Memory helpers put nested JSON objects
 * under fixed keys and convert kilobyte figures to bytes. Failures are mostly swallowed and
 * returned as null, empty, -1 or false.
 */
package com.ralnevan.insight.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.strings.StringDecryptor;

import com.ralnevan.insight.anr.ActivityFlags;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.runtime.collect.ActivityTracker;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProcessInfoUtils {

    /**
     * Filled by setProcessName or by getProcessName; a non-empty value short-circuits later
     * lookups.
     */
    private static String processName;
    /**
     * Stays null when the class is not found; classLookupDone then stops Class.forName from being
     * retried.
     */
    private static Class<?> configClass;
    /**
     * Kept after the first successful getDeclaredField; while the field is missing it is looked up
     * again on each call, and intField works the same way.
     */
    private static Field stringField;
    private static Field intField;
    private static boolean classLookupDone;

    /**
     * Negative input becomes 0, and the multiply is done in long, so 2,097,152 KB becomes
     * 2,147,483,648 bytes without int overflow.
     */
    private static long kbToBytes(int kb) {
        if (kb < 0) {
            return 0;
        }
        return kb * 1024L;
    }

    @Nullable
    public static ActivityManager.ProcessErrorStateInfo findAnrErrorState(Context context, int retryCount) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecryptor.decrypt(""));
        if (am == null) {
            return null;
        }
        int myPid = android.os.Process.myPid();
        for (int i = 0; i < retryCount; i++) {
            List<ActivityManager.ProcessErrorStateInfo> states = am.getProcessesInErrorState();
            if (states != null) {
                for (final ActivityManager.ProcessErrorStateInfo processErrorStateInfo : states) {
                    if (processErrorStateInfo.pid == myPid && processErrorStateInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                        return processErrorStateInfo;
                    }
                }
            }
            if (retryCount != i + 1 && !ActivityFlags.shouldStop()) {
                SystemClock.sleep(200L);
            } else {
                break;
            }
        }
        return null;
    }

    @Nullable
    private static String readProcessCmdline() {
        BufferedReader fr = null;
        try {
            fr = new BufferedReader(new InputStreamReader(new FileInputStream(StringDecryptor.decrypt("") + android.os.Process.myPid() + StringDecryptor.decrypt("")), StringDecryptor.decrypt("")));
            int ch;
            StringBuilder sb = new StringBuilder();
            // read() > 0 stops at a zero character as well as at end of stream, so only the text
            // before the first NUL is kept.
            while ((ch = fr.read()) > 0) {
                sb.append((char) ch);
            }
            return sb.toString();
        } catch (Throwable e) {
            // ignore
        } finally {
            IoUtils.closeQuietly(fr);
        }
        return null;
    }

    /**
     * The sections run in order and share one try, so a Throwable keeps what earlier sections
     * already put in json. putNativeHeapInfo runs even when am is null and then skips its
     * memory-class entries.
     */
    public static void putMemoryInfo(@NonNull Context context, @NonNull JSONObject json) {
        try {
            putDebugMemoryInfo(json);
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecryptor.decrypt(""));
            if (am != null) {
                putSystemMemoryInfo(json, am);
            }
            putNativeHeapInfo(json, am);
        } catch (Throwable e) {
            // ignore
        }
    }

    public static void setProcessName(String processName1) {
        processName = processName1;
    }

    private static void putDebugMemoryInfo(@NonNull JSONObject json) throws JSONException {
        Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memoryInfo);
        JSONObject memJson = new JSONObject();
        memJson.put(StringDecryptor.decrypt(""), kbToBytes(memoryInfo.dalvikPrivateDirty));
        memJson.put(StringDecryptor.decrypt(""), kbToBytes(memoryInfo.dalvikPss));
        memJson.put(StringDecryptor.decrypt(""), kbToBytes(memoryInfo.dalvikSharedDirty));
        memJson.put(StringDecryptor.decrypt(""), kbToBytes(memoryInfo.nativePrivateDirty));
        memJson.put(StringDecryptor.decrypt(""), kbToBytes(memoryInfo.nativePss));
        memJson.put(StringDecryptor.decrypt(""), kbToBytes(memoryInfo.nativeSharedDirty));
        memJson.put(StringDecryptor.decrypt(""), kbToBytes(memoryInfo.otherPrivateDirty));
        memJson.put(StringDecryptor.decrypt(""), kbToBytes(memoryInfo.otherPss));
        memJson.put(StringDecryptor.decrypt(""), kbToBytes(memoryInfo.otherSharedDirty));
        // getMemoryStat exists from API 23; its value is treated as kilobytes, and a non-numeric
        // answer is skipped without losing the other entries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                final String sysInfoStr = memoryInfo.getMemoryStat(StringDecryptor.decrypt(""));
                if (!TextUtils.isEmpty(sysInfoStr)) {
                    memJson.put(StringDecryptor.decrypt(""), kbToBytes(Integer.parseInt(sysInfoStr)));
                }
            } catch (final Throwable throwable) {
                // ignore
            }
        }
        memJson.put(StringDecryptor.decrypt(""), kbToBytes(MemoryInfoCompat.getTotalPrivateClean(memoryInfo)));
        memJson.put(StringDecryptor.decrypt(""), kbToBytes(memoryInfo.getTotalPrivateDirty()));
        memJson.put(StringDecryptor.decrypt(""), kbToBytes(memoryInfo.getTotalPss()));
        memJson.put(StringDecryptor.decrypt(""), kbToBytes(MemoryInfoCompat.getTotalSharedClean(memoryInfo)));
        memJson.put(StringDecryptor.decrypt(""), kbToBytes(memoryInfo.getTotalSharedDirty()));
        memJson.put(StringDecryptor.decrypt(""), kbToBytes(MemoryInfoCompat.getTotalSwappablePss(memoryInfo)));
        json.put(StringDecryptor.decrypt(""), memJson);
    }

    private static void putNativeHeapInfo(@NonNull JSONObject json, ActivityManager am) throws JSONException {
        JSONObject heapJson = new JSONObject();
        long nativeHeapAllocated = Debug.getNativeHeapAllocatedSize();
        // Native allocation above 209715200 bytes (200 MiB) is recorded as the string "true" in a
        // nested entry, otherwise "false".
        CrashEntity.putNested(json, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), String.valueOf(nativeHeapAllocated > 209715200L));
        heapJson.put(StringDecryptor.decrypt(""), Debug.getNativeHeapSize());
        heapJson.put(StringDecryptor.decrypt(""), Debug.getNativeHeapAllocatedSize());
        heapJson.put(StringDecryptor.decrypt(""), Debug.getNativeHeapFreeSize());

        final Runtime runtime = Runtime.getRuntime();
        long total = runtime.maxMemory();
        long free = runtime.freeMemory();
        long allocated = runtime.totalMemory();
        heapJson.put(StringDecryptor.decrypt(""), total);
        heapJson.put(StringDecryptor.decrypt(""), free);
        heapJson.put(StringDecryptor.decrypt(""), allocated);
        // Java heap in use is totalMemory minus freeMemory, flagged when it exceeds 95% of
        // maxMemory; with a 256 MiB maximum the flag turns true past about 243.2 MiB.
        CrashEntity.putNested(json, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), String.valueOf(allocated - free > total * 0.95F));
        if (am != null) {
            heapJson.put(StringDecryptor.decrypt(""), am.getMemoryClass());
            heapJson.put(StringDecryptor.decrypt(""), am.getLargeMemoryClass());
        }
        json.put(StringDecryptor.decrypt(""), heapJson);
    }

    /**
     * With a null context only ActivityTracker's resumed state counts; otherwise the
     * ActivityManager foreground check is a second way to return true.
     */
    public static boolean isDebugOrForeground(Context context) {
        if (context == null) {
            return ActivityTracker.getInstance().isResumed();
        }

        return ActivityTracker.getInstance().isResumed() || isAppForeground(context);
    }

    private static void putSystemMemoryInfo(@NonNull JSONObject json, ActivityManager am) throws JSONException {
        JSONObject heapJson = new JSONObject();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        heapJson.put(StringDecryptor.decrypt(""), info.availMem);
        heapJson.put(StringDecryptor.decrypt(""), info.lowMemory);
        heapJson.put(StringDecryptor.decrypt(""), info.threshold);
        heapJson.put(StringDecryptor.decrypt(""), SystemMemoryUtils.getTotalMem(info));
        json.put(StringDecryptor.decrypt(""), heapJson);
    }

    /**
     * A name containing the marker string is never main. Otherwise the name must equal the package
     * name or the application's declared process name, and a null name gives false.
     */
    public static boolean isMainProcess(Context context) {
        String processName = ProcessInfoUtils.getProcessName(context);
        if (processName != null && processName.contains(StringDecryptor.decrypt(""))) {
            return false;
        }
        return processName != null && processName.equals(context.getPackageName()) || (processName != null && processName.equals(context.getApplicationInfo().processName));
    }

    @NonNull
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        String pName = "";
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecryptor.decrypt(""));
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
                // A null list from getRunningAppProcesses throws inside the try and falls through
                // to the command-line read.
                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                    if (processInfo.pid == pid) {
                        pName = processInfo.processName;
                        processName = pName;
                        return pName;
                    }
                }
            }
        } catch (Throwable e) {
            // ignore
        }

        pName = readProcessCmdline();
        processName = pName;
        return pName == null ? "" : pName;
    }

    @NonNull
    public static String getStringFieldValue(Context context) {
        Class<?> cls = loadConfigClass(context);
        if (stringField == null && cls != null) {
            try {
                stringField = cls.getDeclaredField(StringDecryptor.decrypt(""));
            } catch (NoSuchFieldException ignore) {
            }
        }
        if (stringField != null) {
            try {
                Object result = stringField.get(null);
                return String.valueOf(result);
            } catch (Throwable ignore) {
            }
        }
        return "";
    }

    /**
     * The cast unboxes an Integer, and any failure, including a value of another type, returns -1.
     */
    public static int getIntFieldValue(Context context) {
        Class<?> cls = loadConfigClass(context);
        if (intField == null && cls != null) {
            try {
                intField = cls.getDeclaredField(StringDecryptor.decrypt(""));
            } catch (NoSuchFieldException ignore) {
            }
        }
        if (intField != null) {
            try {
                return (int) intField.get(null);
            } catch (Throwable ignore) {
            }
        }
        return -1;
    }

    /**
     * Only the first process at IMPORTANCE_FOREGROUND is examined, and only its first package is
     * compared with ours.
     */
    private static boolean isAppForeground(@NonNull Context context) {
        String packageName = context.getPackageName();
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecryptor.decrypt(""));
            if (activityManager == null) {
                return false;
            }
            // 返回当前正在运行的进程列表
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
            if (appProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        // pkgList 得到该进程下运行的包
                        return packageName.equals(appProcess.pkgList[0]);
                    }
                }
            }
        } catch (Throwable throwable) {
            // ignore
        }
        return false;
    }

    @Nullable
    private static Class<?> loadConfigClass(Context context) {
        if (configClass == null && !classLookupDone) {
            try {
                configClass = Class.forName(context.getPackageName() + StringDecryptor.decrypt(""));
            } catch (ClassNotFoundException ignore) {
            }
            classLookupDone = true;
        }
        return configClass;
    }
}
