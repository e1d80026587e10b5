/*
 * Tracks and prepares native libraries copied into the app's files directory. A static map, filled
 * from state files on first use, holds a state string per name. A library counts as ready only
 * when its map entry equals a fixed marker and its file exists. prepareLibrary does the work on
 * TaskExecutor: it returns early for a ready library, otherwise deletes any old copy and extracts
 * a new one with NativeLibExtractor. On success it records a marker in the map and in a state
 * file; after a first failure it posts itself again once after three seconds.
 */
package com.ralnevan.insight.util;

import com.ralnevan.insight.ErrorLogger;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.runtime.RuntimeLogger;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.util2.FileUtils2;
import com.ralnevan.insight.util2.LogUtils;

import app.strings.StringDecryptor;

import java.io.File;
import java.util.HashMap;

public class LibraryCache {
    /**
     * Null until loadExistingFiles runs, so initialize must be called before isLoaded or
     * getLoadedFiles.
     */
    private static HashMap<String, String> loadedFiles;

    public static String getBaseDir() {
        return InsightCore.getContext().getFilesDir() + StringDecryptor.decrypt("");
    }

    /**
     * Path is the files directory, a fixed directory part, a name prefix, libName and a suffix.
     */
    public static String getPathFor(String libName) {
        String dirPart = StringDecryptor.decrypt("");
        String namePrefix = StringDecryptor.decrypt("");
        return InsightCore.getContext().getFilesDir() + dirPart + namePrefix + libName + StringDecryptor.decrypt("");
    }

    /**
     * Later calls return at once because the map already exists.
     */
    public static void initialize() {
        loadExistingFiles();
    }

    // Extracts the native library in the background, retrying once after a delay on failure.
    public static void prepareLibrary(final String libName) {
        TaskExecutor.getInstance().post(new Runnable() {
            // postDelayed reposts this same instance, so the flag carries over to the second run
            // and at most one retry happens.
            public boolean retried = false;

            @Override
            public void run() {
                String logKey;
                // Loads the map first, since isLoaded reads it.
                LibraryCache.initialize();
                if (LibraryCache.isLoaded(libName)) {
                    return;
                }
                String startKey = StringDecryptor.decrypt("");
                RuntimeLogger.log(startKey, libName);
                // The parent directories are created and any existing file is deleted, so
                // extraction writes into a new file.
                File file = new File(LibraryCache.getPathFor(libName));
                file.getParentFile().mkdirs();
                if (file.exists()) {
                    file.delete();
                }
                String logPrefix = StringDecryptor.decrypt("");
                LogUtils.log(logPrefix + libName);
                String error = null;
                // A non-null result is the extractor's failure message.
                try {
                    error = NativeLibExtractor.extractNativeLib(InsightCore.getContext(), libName, file);
                } catch (Throwable th) {
                    RuntimeLogger.log(StringDecryptor.decrypt(""), libName);
                    ErrorLogger.getInstance().logError(StringDecryptor.decrypt(""), th);
                }
                // On success a marker goes into the map and a state file is written; a failure to
                // write the state file is ignored.
                if (error == null) {
                    LibraryCache.getLoadedFiles().put(file.getName(), StringDecryptor.decrypt(""));
                    try {
                        FileUtils2.writeStringToFile(new File(LibraryCache.getLibraryPath(libName)), StringDecryptor.decrypt(""), false);
                    } catch (Throwable ignored) {
                    }
                    logKey = "";
                } else if (this.retried) {
                    // A failure after the retry is logged and not retried again.
                    logKey = "";
                } else {
                    // On the first failure the flag is set and the task runs again 3000 ms later.
                    this.retried = true;
                    RuntimeLogger.log(StringDecryptor.decrypt(""), libName);
                    TaskExecutor.getInstance().postDelayed(this, 3000L);
                    return;
                }
                // Logs with the key chosen by the success or final-failure branch.
                RuntimeLogger.log(StringDecryptor.decrypt(logKey), libName);
            }
        });
    }

    public static HashMap getLoadedFiles() {
        return loadedFiles;
    }

    /**
     * True only when both the recorded state and the library file are present.
     */
    public static boolean isLoaded(String libName) {
        return isFileValid(libName);
    }

    public static String getLibraryPath(String libName) {
        return buildPath(libName);
    }

    // Reads the stored state files once; other leftover files are deleted.
    private static void loadExistingFiles() {
        // Runs only once; the created map stays even if the directory cannot be listed.
        if (loadedFiles != null) {
            return;
        }
        loadedFiles = new HashMap<>();
        String dirName = StringDecryptor.decrypt("");
        File file = new File(InsightCore.getContext().getFilesDir(), dirName);
        String[] list = file.list();
        // File.list returns null when the directory is missing or cannot be read.
        if (list == null) {
            return;
        }
        for (String fileName : list) {
            String stateSuffix = StringDecryptor.decrypt("");
            // A state file's name minus its suffix is the library name, and its content is stored
            // as that library's state.
            if (fileName.endsWith(stateSuffix)) {
                // A failed read is logged and that library gets no entry.
                String libName = fileName.substring(0, fileName.length() - StringDecryptor.decrypt("").length());
                try {
                    loadedFiles.put(libName, FileUtils2.readFileContentByPath(file.getAbsolutePath() + StringDecryptor.decrypt("") + fileName));
                } catch (Throwable th) {
                    ErrorLogger.getInstance().logError(StringDecryptor.decrypt(""), th);
                }
            } else {
                // Files that match neither suffix are deleted recursively.
                String librarySuffix = StringDecryptor.decrypt("");
                if (!fileName.endsWith(librarySuffix)) {
                    FileUtils2.deleteRecursively(new File(file, fileName));
                }
            }
        }
    }

    private static String buildPath(String libName) {
        return InsightCore.getContext().getFilesDir() + StringDecryptor.decrypt("") + libName + StringDecryptor.decrypt("");
    }

    private static boolean isFileValid(String libName) {
        String state = loadedFiles.get(libName);
        // The constant comes first in equals, so a missing entry gives false instead of an
        // exception.
        return StringDecryptor.decrypt("").equals(state) && new File(getPathFor(libName)).exists();
    }
}
