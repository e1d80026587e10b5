/*
 * Logs a diagnostic report about the app's permission setup when logging is enabled.
 * checkPermissions resolves the process name and compares the permissions requested in the
 * manifest with a fixed required list. It logs each required permission that is not requested, and
 * logs when either the device or the target SDK is below 23. Each check's failure is logged and
 * does not stop the later checks. A closing line is logged in every path past the early returns.
 */
package com.bytedance.sdk.openadsdk.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import app.log2.Logger2;
import app.strings.StringDecryptor;

import com.bytedance.sdk.openadsdk.core.AppContext;

import java.util.ArrayList;
import java.util.List;

// Check and log permission status for debugging
public class PermissionDiagnostics {
    /**
     * 检查并打印权限信息，便于调试
     */
    public static void checkPermissions() {
        Context context = AppContext.get();
        // Without an application context there is nothing to query.
        if (context == null || context == null) {
            return;
        }

        // The report consists only of log lines, so with logging off there is nothing to do.
        if (!Logger2.enabled) {
            return;
        }

        // 获取当前进程名
        String currentProcessName = getCurrentProcessName(context);
        
        Logger2.error(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
                        + currentProcessName
        );
        Logger2.error(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));
        
        // Cleared when any required permission is missing; it decides whether the summary line is
        // logged at the end.
        boolean allMeet = true;
        
        String packageName = context.getPackageName();
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        PackageManager pm = context.getPackageManager();
        try {
            // GET_PERMISSIONS fills requestedPermissions with the manifest's uses-permission
            // entries.
            PackageInfo packageInfo = pm.getPackageInfo(
                    packageName,
                    PackageManager.GET_PERMISSIONS
            );
            String[] pis = packageInfo.requestedPermissions;
            if (pis != null && pis.length > 0) {
                // Starts from a fresh required list and removes each requested permission, so what
                // remains is missing. Example: with A, B and C required and A and C requested, B
                // remains and is logged as missing.
                List<String> declaredPermissions = getRequiredPermissions();
                for (String pi : pis) {
                    if (pi != null) {
                        declaredPermissions.remove(pi);
                    }
                }
                if (declaredPermissions.isEmpty()) {
                    Logger2.error(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("")
                    );
                } else {
                    for (String permission : declaredPermissions) {
                        allMeet = false;
                        Logger2.error(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("")
                                        + permission
                                        + StringDecryptor.decrypt("")
                        );
                    }
                }
            } else {
                // When no permissions are requested at all, a single line is logged instead of one
                // per missing permission, and allMeet stays true.
                Logger2.error(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                );
            }
        } catch (Throwable e) {
            Logger2.errorWithThrowable(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    e
            );
        }

        // 检查 targetSdkVersion 与系统版本
        try {
            // API 23 is the level where runtime permission requests began; if either value is
            // below it, a line with both values is logged.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt < 23 || targetSdkVersion < 23) {
                Logger2.error(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("")
                                + targetSdkVersion
                                + StringDecryptor.decrypt("")
                                + sdkInt
                                + StringDecryptor.decrypt("")
                                + ""
                );
            }
        } catch (Throwable e) {
            Logger2.errorWithThrowable(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    e);
        }

        if (!allMeet) {
            Logger2.error(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
            );
        }
        
        Logger2.error(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));
    }

    /**
     * Returns a new mutable list on each call, because the caller removes entries from it.
     */
    private static List<String> getRequiredPermissions() {
        // 需要检查的权限列表
        List<String> required = new ArrayList<String>();
        required.add(StringDecryptor.decrypt(""));
        required.add(StringDecryptor.decrypt(""));
        required.add(StringDecryptor.decrypt(""));
        return required;
    }
    
    /**
     * Finds this process in the running-process list by PID. A fixed fallback string is returned
     * when the service is missing, no entry matches, or a call throws.
     */
    private static String getCurrentProcessName(Context context) {
        try {
            int pid = Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecryptor.decrypt(""));
            if (activityManager != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
                    if (processInfo.pid == pid) {
                        return processInfo.processName;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return StringDecryptor.decrypt("");
    }
}
