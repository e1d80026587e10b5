/*
 * Counts the entries of a directory whose path is built around this process's pid, returning -1
 * when the listing is null or anything throws.
 */
package com.ralnevan.insight.util2;

import app.strings.StringDecryptor;

import java.io.File;

public final class ThreadCountUtils {

    public static int countThreads() {
        int pid = android.os.Process.myPid();

        try {
            File fdDir = new File(StringDecryptor.decrypt("") + pid + StringDecryptor.decrypt(""));
            return fdDir.listFiles().length;
        } catch (Throwable e) {
            // ignore
        }
        return -1;
    }
}
