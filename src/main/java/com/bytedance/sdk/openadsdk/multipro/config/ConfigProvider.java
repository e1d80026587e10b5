/*
 * Answers and sends cross-process configuration lookups over a ContentResolver channel. The static
 * methods run in the asking process: each builds a URI from MultiProcessConfig.URI_PREFIX plus
 * fixed segments, sends it to getType on the resolver from ListenerManagerFactory, and either
 * returns the reply or compares it with a fixed marker string. The instance methods run on the
 * answering side, where getType picks a branch from the path and reads AppContext.getSettings().
 * Only getType carries data here; query, insert, delete and update return null or 0. Each static
 * method returns false or null when AppContext.get() is null, no resolver is available, or
 * anything throws.
 */
package com.bytedance.sdk.openadsdk.multipro.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.ContentResolver;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.settings.AdConfigManager;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessConfig;
import com.bytedance.sdk.openadsdk.multipro.ProcessProvider;
import com.bytedance.sdk.openadsdk.multipro.binder.ListenerManagerFactory;

import app.log2.Logger2;
import app.strings.StringDecryptor;

public class ConfigProvider implements ProcessProvider {
    /**
     * The key is appended after two fixed segments. The result is true only when the reply equals
     * the expected marker, so a null reply, a missing resolver or a swallowed exception all read
     * as false.
     */
    public static boolean hasFlag(String key) {
        if (AppContext.get() == null) {
            return false;
        }

        try {
            ContentResolver listenerManager = getListenerManager();

            if (listenerManager != null) {
                Uri uri = Uri.parse(buildUriBase() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + key);

                String result = listenerManager.getType(uri);

                return StringDecryptor.decrypt("").equals(result);
            }
        } catch (Throwable ignored) { }

        return false;
    }

    /**
     * Works like hasFlag but sends no key, so the answer depends only on the request type segment.
     */
    public static boolean isSupported() {
        if (AppContext.get() == null) {
            return false;
        }

        try {
            ContentResolver listenerManager = getListenerManager();

            if (listenerManager != null) {
                Uri uri = Uri.parse(buildUriBase() + StringDecryptor.decrypt(""));

                String result = listenerManager.getType(uri);

                return StringDecryptor.decrypt("").equals(result);
            }
        } catch (Throwable ignored) { }

        return false;
    }

    /**
     * Returns the reply unchanged instead of comparing it. Null means either the answering side
     * had no value or the call could not be made; callers cannot tell these apart.
     */
    public static String queryType() {
        if (AppContext.get() == null) {
            return null;
        }

        try {
            ContentResolver listenerManager = getListenerManager();

            if (listenerManager != null) {
                Uri uri = Uri.parse(buildUriBase() + StringDecryptor.decrypt(""));

                String result = listenerManager.getType(uri);

                return result;
            }
        } catch (Throwable ignored) { }

        return null;
    }

    /**
     * Swallows any failure from the factory, so callers only have to check for null.
     */
    private static ContentResolver getListenerManager() {
        ContentResolver manager = null;
        try {
            if (AppContext.get() != null) {
                manager = ListenerManagerFactory.get(AppContext.get());
            }
        } catch (Throwable ignored) { }
        return manager;
    }

    /**
     * All three static calls share this prefix. getType on the answering side takes element 2 of
     * the split path as the request type, so the segments added here and after it must keep that
     * position fixed.
     */
    private static String buildUriBase() {
        return MultiProcessConfig.URI_PREFIX + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt("");
    }

    @Override
    public void onCreate() {

    }

    @NonNull
    @Override
    public String getAuthority() {
        // Authority under which this handler is registered; client URIs built from
        // MultiProcessConfig.URI_PREFIX must resolve to it.
        return StringDecryptor.decrypt("");
    }

    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] strings, @Nullable String s, @Nullable String[] strings1, @Nullable String s1) {
        return null;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + uri);
        String path = uri.getPath();
        // A null path or a path with fewer than three elements after splitting throws here. The
        // exception reaches the caller, whose static methods catch Throwable and fall back to
        // false or null.
        String type = path.split(StringDecryptor.decrypt(""))[2];

        if (StringDecryptor.decrypt("").equals(type)) {
            // The name passed to isAllowed comes from a query parameter, not from the path.
            String name = uri.getQueryParameter(StringDecryptor.decrypt(""));

            // Replies with one of two fixed strings, which the asking side compares with its
            // marker to get a boolean.
            return AppContext.getSettings().isAllowed(name) ? StringDecryptor.decrypt("") : StringDecryptor.decrypt("");
        }

        if (StringDecryptor.decrypt("").equals(type)) {
            return AppContext.getSettings().isAdEnabled() ? StringDecryptor.decrypt("") : StringDecryptor.decrypt("");
        }

        if (StringDecryptor.decrypt("").equals(type)) {
            // The settings JSON is returned as-is in the getType reply, so it reaches the caller
            // of queryType as one string.
            return AppContext.getSettings().getConfigJson();
        }

        // An unrecognised type yields null, which hasFlag and isSupported turn into false.
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String s, @Nullable String[] strings) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String s, @Nullable String[] strings) {
        return 0;
    }

}
