/*
 * Produces diagnostic dump files for a crash report by having NativeImpl write into files under
 * app directories. Each getter reuses a file that already exists. Otherwise it creates the parent
 * directories and an empty file, then passes the path to native code to fill, so each file
 * location is dumped at most once. dumpNativeFiles calls all five getters, using logcat settings
 * from InsightCore's config. migrateLegacyLog instead copies lines from a file at a fixed path
 * into the process cache directory, stopping at about a million characters.
 */
package com.ralnevan.insight.util2;

import androidx.annotation.NonNull;

import app.strings.StringDecryptor;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.runtime.CacheUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class NativeFileUtils {

    @NonNull
    public static File getNativeLogFile(String dir, int logcatDumpCount, int logcatDumpLevel) {
        // Unlike the other getters, this one dumps again when the existing file is empty, and its
        // directory comes from the name passed in.
        File result = new File(PathUtils.getNamedDir(InsightCore.getContext(), dir), StringDecryptor.decrypt(""));
        if (result.exists() && result.length() > 0) {
            return result;
        }
        // A failed createNewFile is ignored, and the native dump is still called with the path.
        result.getParentFile().mkdirs();
        try {
            result.createNewFile();
        } catch (IOException ignored) {
        }
        // Count and level reach native code as decimal strings, so 500 becomes "500".
        NativeImpl.dumpLogcat(result.getAbsolutePath(), String.valueOf(logcatDumpCount), String.valueOf(logcatDumpLevel));
        return result;
    }

    /**
     * One try wraps all five steps, so the first Throwable skips every step after it.
     */
    public static void dumpNativeFiles() {
        try {
            int logcatDumpCount = InsightCore.getConfig().getLogcatDumpCount();
            int logcatDumpLevel = InsightCore.getConfig().getLogcatLevel();

            getNativeLogFile(InsightCore.getDirName(), logcatDumpCount, logcatDumpLevel);
            getBinderFile();
            getHandleFile();
            getThreadFile();
            getFdFile();
        } catch (Throwable e) {
            // ignore
        }
    }

    @NonNull
    public static File getBinderFile() {
        File result = new File(PathUtils.getProcessCacheDir(InsightCore.getContext()), StringDecryptor.decrypt(""));
        // Any existing file, even an empty one, is returned without a new dump.
        if (result.exists()) {
            return result;
        }
        result.getParentFile().mkdirs();
        try {
            result.createNewFile();
        } catch (IOException ignored) {
        }
        NativeImpl.dumpBinderInfo(result.getAbsolutePath());
        return result;
    }

    @NonNull
    public static File getThreadFile() {
        File result = new File(PathUtils.getProcessCacheDir(InsightCore.getContext()), StringDecryptor.decrypt(""));
        if (result.exists()) {
            return result;
        }
        result.getParentFile().mkdirs();
        try {
            result.createNewFile();
        } catch (IOException ignored) {
        }
        NativeImpl.dumpThreadInfo(result.getAbsolutePath());
        return result;
    }

    public static File getHandleFile() {
        File result = new File(PathUtils.getProcessCacheDir(InsightCore.getContext()), StringDecryptor.decrypt(""));
        if (result.exists()) {
            return result;
        }
        result.getParentFile().mkdirs();
        try {
            result.createNewFile();
        } catch (IOException ignored) {
        }
        NativeImpl.dumpHandleInfo(result.getAbsolutePath());
        return result;
    }

    public static File getFdFile() {
        File result = new File(PathUtils.getProcessCacheDir(InsightCore.getContext()), StringDecryptor.decrypt(""));
        if (result.exists()) {
            return result;
        }
        result.getParentFile().mkdirs();
        try {
            result.createNewFile();
        } catch (IOException ignored) {
        }
        NativeImpl.dumpFdInfo(result.getAbsolutePath());
        return result;
    }

    /**
     * Always returns the target file, copied or not; an existing target returns at once, and when
     * CacheUtils.isEnabled() is false nothing is copied.
     */
    public static File migrateLegacyLog() {
        File log = new File(PathUtils.getProcessCacheDir(InsightCore.getContext()), StringDecryptor.decrypt(""));
        if (log.exists()) {
            return log;
        }

        if (!CacheUtils.isEnabled()) {
            return log;
        }

        BufferedReader fileReader = null;
        BufferedWriter bufferedWriter = null;

        // When the old file is absent, the target is returned without being created.
        File oldLogFile = new File(StringDecryptor.decrypt(""));
        if (oldLogFile.exists()) {
            try {
                log.getParentFile().mkdirs();

                fileReader = new BufferedReader(new FileReader(oldLogFile));
                bufferedWriter = new BufferedWriter(new FileWriter(log));

                String line;
                int length = 0;
                // copy at most about 1 MiB of characters
                while ((line = fileReader.readLine()) != null) {
                    bufferedWriter.write(line);
                    bufferedWriter.write('\n');
                    // Only line characters count, not the added newlines, and the line that
                    // crosses the limit is still written; with 100-character lines the loop stops
                    // after 10486 lines (1048600 >= 1048576).
                    length += line.length();
                    if (length >= 1 << 20) {
                        break;
                    }
                }
            } catch (IOException e) {
                // ignore
            } finally {
                // Closing the writer flushes its buffer; an IOException mid-copy still leaves the
                // lines written so far in the target.
                IoUtils.closeQuietly(fileReader);
                IoUtils.closeQuietly(bufferedWriter);
            }
        }
        return log;
    }
}
