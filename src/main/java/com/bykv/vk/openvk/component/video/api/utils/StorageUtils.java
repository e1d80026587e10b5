/*
 * Chooses cache directories for the video component and creates subfolders only after checking the
 * external storage state. init must be called with a non-null Context before getCacheDir,
 * getAppDir or getOrCreateSubDir, because they read the static appContext. When the storage-state
 * query throws, isStorageAvailable takes its answer from SystemServiceHelper instead.
 */
package com.bykv.vk.openvk.component.video.api.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.strings.StringDecryptor;

import java.io.File;
import java.util.Objects;

public class StorageUtils {
    /**
     * Set only by init. Until then it is null, and getCacheDir throws NullPointerException.
     */
    public static Context appContext;

    public static void init(Context context) {
        appContext = Objects.requireNonNull(context);
    }

    public static boolean isStorageAvailable() {
        try {
            String state = Environment.getExternalStorageState();
            // Accepts either of two state strings supplied by StringDecryptor.decrypt.
            return StringDecryptor.decrypt("").equals(state) || StringDecryptor.decrypt("").equals(state);
        } catch (Exception e) {
            // The fallback answer comes from SystemServiceHelper.isMatchingEntryActive, not from
            // any storage query.
            final SystemServiceHelper systemServiceClientHelper = SystemServiceHelper.getInstance();
            return systemServiceClientHelper.isMatchingEntryActive();
        }
    }

    public static boolean isExternalStorageMounted() {
        try {
            String state = Environment.getExternalStorageState();
            return StringDecryptor.decrypt("").equals(state);
        } catch (Exception e) {
            return false;
        }
    }

    @Deprecated
    public static File getCacheDir(){
        return getExternalOrInternalCacheDir(appContext);
    }

    public static File getAppDir(){
        // Both checks must pass, otherwise null is returned, so callers must handle a null
        // directory.
        if (isStorageAvailable() && isExternalStorageMounted()) {
            final File appDir = new File(getCacheDir(), StringDecryptor.decrypt(""));
            ensureDirectory(appDir);
            return appDir;
        }
        return null;
    }

    public static File getOrCreateSubDir(File parentDir, String name){
        if (isStorageAvailable() && isExternalStorageMounted() && !TextUtils.isEmpty(name)) {
            // An empty name returns null before this point. A null parent falls back to the cache
            // directory.
            if(null == parentDir){
                parentDir = getCacheDir();
            }
            final File subDir = new File(parentDir, name);
            ensureDirectory(subDir);
            return subDir;
        }
        return null;
    }

    /**
     * The result of mkdirs is ignored, so the directory may still be missing on return. An
     * existing plain file at that path is left as it is.
     */
    public static void ensureDirectory(File dir){
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** 优先选择 getExternalCacheDir() */
    public static File getExternalOrInternalCacheDir(Context context) {
        // Uses the external cache directory and falls back to the internal one when
        // getExternalCacheDir returns null.
        final File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            return context.getCacheDir();
        }
        return cacheDir;
    }
}
