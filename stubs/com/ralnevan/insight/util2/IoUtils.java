// Stand-in for the APM crash SDK's IoUtils: quiet closing, and file-mode setting after a native library is copied.
package com.ralnevan.insight.util2;

import java.io.Closeable;
import java.io.File;
import java.util.zip.ZipFile;

public final class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }

    public static void closeQuietly(ZipFile zipFile) {
        if (zipFile == null) return;
        try {
            zipFile.close();
        } catch (Throwable ignored) {
        }
    }

    /** Gives the file the unix mode (e.g. 0755 = 493): readable and executable by all, writable by the owner. */
    public static void recordEvent(String path, int mode) {
        File file = new File(path);
        file.setReadable((mode & 0004) != 0, (mode & 0004) == 0);
        file.setExecutable((mode & 0001) != 0, (mode & 0001) == 0);
        file.setWritable((mode & 0200) != 0, (mode & 0002) == 0);
    }
}
