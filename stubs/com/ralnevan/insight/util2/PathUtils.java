// Stand-in for the APM crash SDK's PathUtils: where the reporter keeps its files, all under the app's files dir.
package com.ralnevan.insight.util2;

import android.content.Context;

import com.ralnevan.insight.InsightCore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public final class PathUtils {
    private static File root(Context context) {
        return new File(context.getFilesDir(), "crash_reports");
    }

    public static File getFilesPath(Context context) {
        return root(context);
    }

    public static File getCrashDir(Context context) {
        return new File(root(context), "java");
    }

    /** A crash directory on shared storage; not used by this host, so a directory that stays empty. */
    public static File getExternalCrashDir() {
        return new File(root(InsightCore.getContext()), "external");
    }

    public static File getDataDir(Context context) {
        return new File(root(context), "common");
    }

    public static File getNativeDir(Context context) {
        return new File(root(context), "native");
    }

    public static File getNativeRecordDir(Context context) {
        return new File(root(context), "native_records");
    }

    public static File getNativeCrashDir(Context context) {
        return new File(root(context), "native_crashes");
    }

    public static File getNativeCrashListFile(Context context) {
        return new File(getNativeCrashDir(context), "crash_list.json");
    }

    public static File getCacheDir(Context context) {
        return new File(root(context), "cache");
    }

    public static File getPendingDir(Context context) {
        return new File(root(context), "pending");
    }

    public static File getAnrMarkerDir(Context context) {
        return new File(root(context), "anr");
    }

    public static File getDumpRootDir(Context context) {
        return new File(root(context), "dumps");
    }

    public static File getProcessDir(Context context, String process) {
        return new File(new File(root(context), "runtime"), process == null ? "" : process);
    }

    public static File getNamedDir(Context context, String name) {
        return getProcessDir(context, name);
    }

    public static File getProcessCacheDir(Context context) {
        return getProcessDir(context, InsightCore.getDirName());
    }

    public static File getSiblingFile(File file, String name) {
        return new File(file.getParentFile(), file.getName() + name);
    }

    public static File getLogFile(File crashDir) {
        return new File(crashDir, "native.log");
    }

    public static File getIndexFile(File crashDir) {
        return new File(crashDir, "native.idx");
    }

    public static File getResultFile(File crashDir) {
        return new File(crashDir, "native.json");
    }

    /** A fresh, time-ordered directory name. */
    public static String newDirName() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()) + "_"
                + UUID.randomUUID().toString().substring(0, 8);
    }

    public static String formatPath(String name) {
        return name == null ? "" : name.replace(':', '_').replace('/', '_');
    }

    public static String formatProcessName() {
        return formatPath(InsightCore.getDirName()) + "_" + System.currentTimeMillis();
    }
}
