/*
 * Shared I/O helpers for the disk cache: a charset constant that LineReader insists its callers
 * pass, and a recursive directory delete.
 */
package app.cache.disk2;

import app.strings.StringDecryptor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public final class IoUtil {

    public static final Charset UTF_8 = Charset.forName(StringDecryptor.decrypt(""));

    static {
        Charset.forName(StringDecryptor.decrypt(""));
    }

    /**
     * Empties a directory depth-first, deleting each subdirectory's contents before the
     * subdirectory itself, while keeping the top directory. A null listing or any failed delete
     * throws, leaving earlier deletions in place.
     */
    public static void deleteRecursively(File directory) throws IOException {
        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException("" + directory);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteRecursively(file);
            }
            if (!file.delete()) {
                throw new IOException("" + file);
            }
        }
    }
}
