/*
 * Reports free and total bytes for the system root directory, the external storage directory and
 * the app's files directory as one JSON object. Each reader catches any failure and returns 0.
 * External figures are also 0 unless the storage state equals the decrypted constant, so an
 * unreadable or missing volume shows up as 0 rather than an error.
 */
package com.ralnevan.insight.util2;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.ralnevan.insight.InsightCore;

import java.io.File;

import org.json.JSONObject;

import app.strings.StringDecryptor;

public class StorageUtils {
    /**
     * Uses StatFs on the path of f; any failure, including a null file, gives 0.
     */
    public static long getTotalBytes2(final File f) {
        try {
            final StatFs statFs = new StatFs(f.getPath());
            return statFs.getTotalBytes();
        } catch (final Throwable th) {
            return 0L;
        }
    }

    /**
     * Puts six values in a fixed order. If a put throws, the later keys are missing and the
     * partial object is returned.
     */
    public static JSONObject getStorageInfo(final Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put(StringDecryptor.decrypt(""),
                    getRootFreeBytes());
            info.put(StringDecryptor.decrypt(""),
                    getRootTotalBytes());
            info.put(StringDecryptor.decrypt(""),
                    getExternalFreeBytes());
            info.put(StringDecryptor.decrypt(""),
                    getExternalTotalBytes());
            info.put(StringDecryptor.decrypt(""),
                    getInternalFreeBytes());
            info.put(StringDecryptor.decrypt(""),
                    getInternalTotalBytes());

        } catch (Throwable ignore) {
        }
        return info;
    }

    private static long getRootFreeBytes() {
        try {
            return getFreeBytes2(Environment.getRootDirectory());
        } catch (final Throwable th) {
            return 0L;
        }
    }

    private static long getInternalFreeBytes() {
        try {
            // Internal figures come from InsightCore's context, not from the context passed to
            // getStorageInfo.
            File parent = (InsightCore.getContext()).getFilesDir();
            return getFreeBytes2(parent);
        } catch (final Throwable th) {
            return 0L;
        }
    }
    private static long getInternalTotalBytes() {
        try {
            File parent = (InsightCore.getContext()).getFilesDir();
            return getTotalBytes2(parent);
        } catch (final Throwable th) {
            return 0L;
        }
    }
    private static long getExternalTotalBytes() {
        try {
            if (isExternalStorageMounted()) {
                // 外部存储总大小
                return Environment.getExternalStorageDirectory().getTotalSpace();
            }
            return 0;
        } catch (Throwable th) {
            return 0;
        }
    }
    /**
     * Compares the decrypted constant with the external storage state Environment reports right
     * now.
     */
    public static boolean isExternalStorageMounted() {
        return StringDecryptor.decrypt("").equals(
                Environment.getExternalStorageState());
    }

    /**
     * StatFs.getFreeBytes counts all free blocks, including those reserved for the system; failure
     * gives 0.
     */
    public static long getFreeBytes2(final File f) {
        try {
            final StatFs statFs = new StatFs(f.getPath());
            return statFs.getFreeBytes();
        } catch (final Throwable th) {
            return 0L;
        }
    }

    private static long getRootTotalBytes() {
        try {
            return getTotalBytes2(Environment.getRootDirectory());
        } catch (final Throwable th) {
            return 0L;
        }
    }

    private static long getExternalFreeBytes() {
        try {
            if (isExternalStorageMounted()) {
                return Environment.getExternalStorageDirectory().getFreeSpace();
            }
            return 0;
        } catch (Throwable th) {
            return 0;
        }
    }
}
