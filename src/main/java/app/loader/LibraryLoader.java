/*
 * Loads a native library by name, first through the system library path and, if that fails, by
 * copying the matching shared-object entry out of the installed APK into a folder under the app's
 * files directory and loading that copy by absolute path. loadLibrary runs the whole flow and
 * calls extractLibrary only on the fallback path. extractLibrary reports failure as a returned
 * message string instead of throwing. Names that load successfully are recorded in a shared static
 * list, and loadLibrary is synchronized so concurrent callers do not extract or record the same
 * library at once.
 */
package app.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import app.log2.AppUtils;
import app.strings.StringDecryptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LibraryLoader {
    /**
     * Holds names that loaded successfully; loadLibrary checks it before any work and appends only
     * after a load succeeds, so repeat calls for a loaded name return true at once. Only
     * loadLibrary's lock guards it.
     */
    public static List<String> loadedLibraries = new ArrayList<String>();

    /** Copies the native library out of the APK into destFile; returns null on success, else an error message. */
    public static String extractLibrary(Context context, String libraryName, File destFile) {
        ZipFile zipFile = null;
        InputStream ins = null;
        FileOutputStream fos = null;
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            zipFile = new ZipFile(new File(appInfo.sourceDir), ZipFile.OPEN_READ);
            // The first entry path combines the full CPU ABI string with the platform file name,
            // so on Android "foo" maps to "libfoo.so".
            String entryName = StringDecryptor.decrypt("") + Build.CPU_ABI + StringDecryptor.decrypt("") + System.mapLibraryName(libraryName);
            ZipEntry entry = zipFile.getEntry(entryName);
            String triedFileName = null;
            if (entry == null) {
                // The fallback trims the ABI at its first dash, so "armeabi-v7a" is tried as
                // "armeabi". With no dash (-1) or a leading dash (0), the whole ABI is kept.
                int dash = Build.CPU_ABI.indexOf('-');
                triedFileName = (new StringBuilder()).append(StringDecryptor.decrypt("")).append(Build.CPU_ABI.substring(0, dash > 0 ? dash : Build.CPU_ABI.length())).append(StringDecryptor.decrypt("")).append(System.mapLibraryName(libraryName)).toString();
                entry = zipFile.getEntry(triedFileName);
                // When both lookups miss, the message ends with the second path tried. The caller
                // treats any non-null return as failure.
                if (entry == null)
                    return StringDecryptor.decrypt("") + triedFileName;
            }
            destFile.createNewFile();
            ins = zipFile.getInputStream(entry);
            fos = new FileOutputStream(destFile);
            byte[] buffer = new byte[16384];
            // Copies in 16 KB chunks until read returns 0 or -1. The loop body is empty because
            // the write happens in the update clause.
            for (int bytes = 0; (bytes = ins.read(buffer)) > 0; fos.write(buffer, 0, bytes));
            String destPath = destFile.getAbsolutePath();
            String className = StringDecryptor.decrypt("");
            Object[] invokeArgs = new Object[]{
                    Integer.valueOf(493), Integer.valueOf(-1), Integer.valueOf(-1)
            };
            try {
                // A failure in this reflective call is swallowed, so the method still reports
                // success once the bytes are written.
                Reflect.invokeStatic(Class.forName(className), destPath, invokeArgs);
            } catch (Exception ee) {
            }
            return null;
        } catch (Throwable ex) {
            return ex.getMessage();
        } finally {
            // Runs on every path, including the early return for a missing entry, so the output
            // stream, input stream and zip are all closed.
            AppUtils.closeQuietly(fos);
            AppUtils.closeQuietly(ins);
            AppUtils.closeZipQuietly(zipFile);
        }
    }

    /**
     * Returns true if the library is loaded now or was loaded earlier. Only an
     * UnsatisfiedLinkError from the system lookup triggers the APK fallback; any other error from
     * it returns false.
     */
    public static synchronized boolean loadLibrary(Context context, String libraryName) {
        if (loadedLibraries.contains(libraryName))
            return true;
        try {
            System.loadLibrary(libraryName);
            loadedLibraries.add(libraryName);
            return true;
        } catch (UnsatisfiedLinkError err) {
            String fileName = System.mapLibraryName(libraryName);
            File extractDir = null, destFile = null;
            // A null context or files directory leaves destFile null, so the method returns false
            // without extracting.
            if (context != null && context.getFilesDir() != null) {
                extractDir = new File(context.getFilesDir(), StringDecryptor.decrypt(""));
                if (!extractDir.exists())
                    (new File(extractDir.getAbsolutePath())).mkdirs();
            }
            if (extractDir != null)
                destFile = new File(extractDir, fileName);
            if (destFile == null)
                return false;
            // An earlier copy is deleted so the file is recreated from the APK's current entry.
            if (destFile.exists())
                destFile.delete();
            String extractedErr = extractLibrary(context, libraryName, destFile);
            if (extractedErr != null)
                return false;
            try {
                // The copy lies outside the system library path, so it must be loaded by absolute
                // path. If this load fails, the method returns false and leaves the name
                // unrecorded, so a later call tries again.
                System.load(destFile.getAbsolutePath());
                loadedLibraries.add(libraryName);
                return true;
            } catch (Throwable ee) {
                return false;
            }
        } catch (Throwable ex) {
            return false;
        }
    }
}
