/*
 * Finds the name of the current process and keeps it in a static cache shared by all callers.
 * getProcessName first asks the ActivityManager system service for the running process whose pid
 * equals myPid. If that throws or finds no match, it reads a file whose path embeds the pid.
 * isMainProcess builds on that name: a name holding a given StringDecryptor substring is rejected,
 * and any other name must equal the package name.
 */
package app.process;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import app.strings.StringDecryptor;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

public class ProcessNameResolver {
    /**
     * Filled by getProcessName. A null or empty value makes the next call look the name up again.
     */
    public static String cachedProcessName;

    //判断当前是否主进程，有好多不同的方法可以实现
    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        // A null name, or one containing this substring, is never treated as the main process.
        if (processName != null && (processName.contains(StringDecryptor.decrypt("")))) {
            return false;
        }
        return processName != null && processName.equals(context.getPackageName());
    }

    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        try {
            int currentPid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecryptor.decrypt(""));
            // If getRunningAppProcesses returns null, the loop throws. The catch below then falls
            // through to the file lookup.
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == currentPid) {
                    cachedProcessName = process.processName;
					return cachedProcessName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(StringDecryptor.decrypt("") + android.os.Process.myPid() + StringDecryptor.decrypt("")), StringDecryptor.decrypt("")));
            StringBuilder processName = new StringBuilder();
            int c;
            // read returns -1 at end of stream, and the > 0 test also stops at the first NUL char,
            // so only the text before it is kept.
            while ((c = reader.read()) > 0) {
                processName.append((char) c);
            }
            cachedProcessName = processName.toString();
            return cachedProcessName;
        } catch (Throwable ignored) {
            // On any failure the cache is cleared and null is returned, which makes isMainProcess
            // return false.
            cachedProcessName = null;
            return cachedProcessName;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored2) {
            }
        }
    }
}
