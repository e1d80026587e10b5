/*
 * Empties a fixed subdirectory of the app's files dir. Every listed entry is deleted, and names
 * whose first separator-delimited part is "0" are first passed to processParts. A missing
 * directory or a failed listing ends the call with nothing changed.
 */
package com.ralnevan.insight.files;

import com.ralnevan.insight.ErrorLogger;
import com.ralnevan.insight.InsightCore;

import app.strings.StringDecryptor;

import java.io.File;

public class FileCleaner {
    public static void clearOldFiles() {
        File launch = new File(InsightCore.getContext().getFilesDir(), StringDecryptor.decrypt(""));
        if (!launch.exists()) {
            return;
        }
        File[] files = launch.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            try {
                String fileName = file.getName();
                // For example, a name whose part before the first separator is "0" goes to
                // processParts; any other name is only deleted.
                String[] split = fileName.split(StringDecryptor.decrypt(""));
                if (split[0].equals(String.valueOf(0))) {
                    processParts(split);
                }
                // Deletion happens whatever the name.
                file.delete();
            } catch (Throwable e) {
                ErrorLogger.getInstance().logError(StringDecryptor.decrypt(""), e);
                try {
                    // A second delete is attempted after a failure, so one bad entry does not stop
                    // the loop.
                    file.delete();
                } catch (Throwable e2) {
                }
            }
        }
    }

    private static void processParts(String... split) {

    }
}
