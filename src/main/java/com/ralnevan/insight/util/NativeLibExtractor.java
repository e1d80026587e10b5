/*
 * Copies a native library into a target file from wherever the installed app holds it.
 * extractNativeLib tries the base APK, then each split APK, through copyLibFromZip. If none has
 * the entry, it reads the native library directories of the nearest BaseDexClassLoader by
 * reflection and copies the first matching file. Both methods return null on success and a message
 * on failure, so callers test for null.
 */
package com.ralnevan.insight.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.annotation.Nullable;

import app.strings.StringDecryptor;

import com.ralnevan.insight.util2.FileUtils2;
import com.ralnevan.insight.util2.IoUtils;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibExtractor {
    private static List<String> pathList = new ArrayList();

    // Returns null on success, otherwise an error message.
    @Nullable
    public static String extractNativeLib(Context context, String libName, File file) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // The first successful copy ends the search.
        String copyLibFromZip = copyLibFromZip(applicationInfo.sourceDir, libName, file);
        if (copyLibFromZip == null) {
            return null;
        }
        // splitSourceDirs is null when the app has no split APKs.
        String[] splitDirs = applicationInfo.splitSourceDirs;
        if (splitDirs != null) {
            for (String splitDir : splitDirs) {
                copyLibFromZip = copyLibFromZip(splitDir, libName, file);
                if (copyLibFromZip == null) {
                    return null;
                }
            }
        }
        try {
            ClassLoader classLoader = NativeLibExtractor.class.getClassLoader();
            // Walks up the parent chain to the first BaseDexClassLoader, stopping at the root
            // loader.
            while (!(classLoader instanceof BaseDexClassLoader) && classLoader.getParent() != null) {
                classLoader = classLoader.getParent();
            }
            if (classLoader instanceof BaseDexClassLoader) {
                // Searches the native library directories of the class loader's path list.
                Field declaredField = BaseDexClassLoader.class.getDeclaredField(StringDecryptor.decrypt(""));
                declaredField.setAccessible(true);
                // setAccessible lets the private fields be read from outside their class.
                Object dexPathList = declaredField.get(classLoader);
                Field declaredField2 = dexPathList.getClass().getDeclaredField(StringDecryptor.decrypt(""));
                declaredField2.setAccessible(true);
                // mapLibraryName adds the platform's prefix and suffix to libName, and the first
                // directory that holds that file wins.
                for (String libDir : (String[]) declaredField2.get(dexPathList)) {
                    File libFile = new File(libDir, System.mapLibraryName(libName));
                    if (libFile.exists()) {
                        FileUtils2.copyFile(libFile, file);
                        IoUtils.recordEvent(file.getAbsolutePath(), 493);
                        return null;
                    }
                }
                // A class loader was found but no directory held the library.
                return StringDecryptor.decrypt("");
            }
            // Without a BaseDexClassLoader, the last APK error is returned.
            return copyLibFromZip;
        } catch (Throwable th) {
            // Any reflection or copy failure is returned as its message, which may itself be null.
            return th.getMessage();
        }
    }

    // Copies the library for the device ABI out of the given APK; returns null on success, otherwise an error message.
    public static String copyLibFromZip(String apkPath, String libName, File file) {
        ZipFile zipFile = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // Mode 1 is ZipFile.OPEN_READ.
            zipFile = new ZipFile(new File(apkPath), 1);
            String prefix = StringDecryptor.decrypt("");
            String abi = Build.CPU_ABI;
            ZipEntry entry = zipFile.getEntry(prefix + abi + StringDecryptor.decrypt("") + System.mapLibraryName(libName));
            if (entry == null) {
                // 45 is the character '-'. If the exact ABI entry is missing, the ABI is cut at
                // its first hyphen: "arm64-v8a" becomes "arm64", while "x86" has none and stays
                // whole.
                int indexOf = abi.indexOf(45);
                String entryName = StringDecryptor.decrypt("")
                        + abi.substring(0, indexOf <= 0 ? abi.length() : indexOf) + StringDecryptor.decrypt("")
                        + System.mapLibraryName(libName);
                entry = zipFile.getEntry(entryName);
                if (entry == null) {
                    return StringDecryptor.decrypt("") + entryName;
                }
            }
            // createNewFile does nothing when the file already exists; FileOutputStream then
            // truncates it.
            file.createNewFile();
            inputStream = zipFile.getInputStream(entry);
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                // read returns -1 at end of stream, which ends the loop.
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            IoUtils.recordEvent(file.getAbsolutePath(), 493);
            return null;
        } catch (Throwable th) {
            return th.getMessage();
        } finally {
            // All three resources are closed whether the copy succeeded, failed or returned early.
            IoUtils.closeQuietly(fileOutputStream);
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(zipFile);
        }
    }
}
