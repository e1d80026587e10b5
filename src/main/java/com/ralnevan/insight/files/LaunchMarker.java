/*
 * Creates an empty marker file, named by a fixed prefix plus the current millisecond time, in a
 * fixed subdirectory of the app's files dir. It does so only when CacheUtils reports caching
 * enabled. createMarkerOnce lets only the first caller in the process make the attempt.
 */
package com.ralnevan.insight.files;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.runtime.CacheUtils;

import app.strings.StringDecryptor;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class LaunchMarker {
    /**
     * Set to true on the first createMarkerOnce call and never reset, even if file creation then
     * fails.
     */
    private static AtomicBoolean created = new AtomicBoolean(false);

    // Creates the marker file only on the first call.
    public static boolean createMarkerOnce() {
        // Check and set share one lock, so two racing callers cannot both get through.
        synchronized (created) {
            if (created.get()) {
                return false;
            } else {
                created.set(true);
            }
        }
        // File creation runs outside the lock. Later calls return false even if this attempt
        // failed.
        return createMarkerFile();
    }

    public static boolean createMarkerFile() {
        if(!CacheUtils.isEnabled()) {
            return false;
        }
        try {
            File launchFile = new File(InsightCore.getAppContext().getFilesDir(), StringDecryptor.decrypt(""));
            // The result of mkdirs is ignored. If the directory is missing, createNewFile throws
            // and the method returns false.
            launchFile.mkdirs();
            String fileName = StringDecryptor.decrypt("") + System.currentTimeMillis();
            File markerFile = new File(launchFile, fileName);
            markerFile.createNewFile();
            return true;
        } catch (Throwable e) {
        }
        return false;
    }

}
