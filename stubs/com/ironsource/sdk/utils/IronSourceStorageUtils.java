// Stand-in for ironSource's storage helpers: the SDK's cache directory and small file operations.
package com.ironsource.sdk.utils;

import android.content.Context;

import com.ironsource.sdk.cache.JsonResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class IronSourceStorageUtils {
    private static String cacheRoot;

    public static void initializeCacheDirectory(Context context, JsonResult config) {
        cacheRoot = getNetworkStorageDir(context);
        new File(cacheRoot).mkdirs();
    }

    public static String getNetworkStorageDir(Context context) {
        return new File(context.getFilesDir(), "supersonicads").getAbsolutePath();
    }

    public static String buildAbsolutePathToDirInCache(String cacheDir, String name) {
        return new File(cacheDir, name).getAbsolutePath();
    }

    /** Makes the directory; returns its path, or null when it cannot be made. */
    public static String makeDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs() ? dir.getAbsolutePath() : null;
    }

    public static boolean deleteFolder(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        return !file.exists() || file.delete();
    }

    /** Writes the bytes; returns the number written (0 when nothing was written). */
    public static int saveFile(byte[] data, String path) throws java.io.IOException {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return data.length;
    }

    public static boolean renameFile(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    public static String readFile(File file) throws java.io.IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        }
    }
}
