// Stand-in for AppLovin's file manager: the ad resource cache (files under the app's cache folder). The ad
// servers are absent, so nothing is downloaded: a download fails and leaves the file absent.
package com.applovin.impl.sdk;

import android.content.Context;

import com.applovin.impl.sdk.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class p_2 {
    private static final long MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(1);

    private final CoreSdk sdk;

    public p_2(CoreSdk sdk) {
        this.sdk = sdk;
    }

    private static File folder(Context context) {
        File folder = new File(context.getCacheDir(), "al");
        if (!folder.exists()) folder.mkdirs();
        return folder;
    }

    /** Makes the cache folder. */
    public void a(Context context) {
        folder(context);
    }

    /** Removes cached files older than a day. */
    public void b(Context context) {
        File[] files = folder(context).listFiles();
        if (files == null) return;
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (now - file.lastModified() > MAX_AGE_MILLIS) file.delete();
        }
    }

    /** The cache file of a name. */
    public File a(String fileName, Context context) {
        if (!StringUtils.isValidString(fileName)) return null;
        return new File(folder(context), fileName.replace('/', '_'));
    }

    /** Downloads a URL (or a backup) into the file; false: nothing downloaded (no ad server here). */
    public boolean a(File file, String url, List<String> backupUrls, com.applovin.impl.sdk.d.e_2 stats) {
        if (stats != null) stats.a(-1009, null);
        return file != null && file.exists();
    }

    /** Caches a resource; returns its file name, or null when it is not cached. */
    public String a(Context context, String url, String prefix, List<String> backupUrls, boolean daisyChain,
                    com.applovin.impl.sdk.d.e_2 stats) {
        if (!StringUtils.isValidString(url)) return null;
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (StringUtils.isValidString(prefix)) name = prefix + name;
        File file = a(name, context);
        return a(file, url, backupUrls, stats) ? name : null;
    }

    /** Reads a file. */
    public ByteArrayOutputStream a(File file) {
        if (file == null || !file.exists()) return null;
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out;
        } catch (IOException e) {
            sdk.z().b("FileManager", "Could not read " + file, e);
            return null;
        }
    }

    /** Downloads a URL (or a backup) into memory; null (no ad server here). */
    public ByteArrayOutputStream a(String url, List<String> backupUrls, boolean daisyChain, com.applovin.impl.sdk.d.e_2 stats) {
        if (stats != null) stats.a(-1009, null);
        return null;
    }

    /** Writes the bytes to the file. */
    public boolean a(ByteArrayOutputStream bytes, File file) {
        if (bytes == null || file == null) return false;
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
            return true;
        } catch (IOException e) {
            sdk.z().b("FileManager", "Could not write " + file, e);
            return false;
        }
    }
}
