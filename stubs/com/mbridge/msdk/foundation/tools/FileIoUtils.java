// Stand-in for the Mintegral SDK's file helper: whole-file reads and writes.
package com.mbridge.msdk.foundation.tools;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class FileIoUtils {
    private FileIoUtils() {
    }

    /** Makes sure the SDK folders exist. */
    public static void init() {
        AppInfoUtils.init(DeviceInfoManager.getInstance().getContext());
    }

    public static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean writeFile(byte[] data, File file) {
        if (data == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Creates the folder and an empty file in it; an existing file is kept unless replace is set. */
    public static boolean createFile(String directory, String name, boolean replace) {
        if (directory == null) {
            return false;
        }
        File dir = new File(directory);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(directory + name);
        try {
            if (file.exists() && replace) {
                file.delete();
            }
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
