// Stand-in for the Pangle SDK's TTMultiProvider: the content provider that hands each URI to the ProcessProvider its first path segment names.
package com.bytedance.sdk.openadsdk.multipro;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.multipro.config.ConfigProvider;
import com.bytedance.sdk.openadsdk.multipro.config.MultiProcessProvider;
import com.bytedance.sdk.openadsdk.multipro.prefs.PrefsProvider;

import java.util.Arrays;
import java.util.List;

public class TTMultiProvider extends ContentProvider {
    public static final String AUTHORITY_SUFFIX = ".TTMultiProvider";

    private List<ProcessProvider> providers;

    @Override
    public boolean onCreate() {
        if (getContext() != null) AppContext.init(getContext());
        providers = Arrays.<ProcessProvider>asList(new PrefsProvider(), new ConfigProvider(), new MultiProcessProvider());
        for (ProcessProvider provider : providers) {
            try {
                provider.onCreate();
            } catch (Throwable ignored) {
            }
        }
        return true;
    }

    private ProcessProvider find(Uri uri) {
        if (uri == null || providers == null) return null;
        List<String> segments = uri.getPathSegments();
        String name = segments.isEmpty() ? "" : segments.get(0);
        for (ProcessProvider provider : providers) {
            if (name.equals(provider.getAuthority())) return provider;
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ProcessProvider provider = find(uri);
        return provider == null ? null : provider.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        ProcessProvider provider = find(uri);
        return provider == null ? null : provider.getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ProcessProvider provider = find(uri);
        return provider == null ? null : provider.insert(uri, values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ProcessProvider provider = find(uri);
        return provider == null ? 0 : provider.delete(uri, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ProcessProvider provider = find(uri);
        return provider == null ? 0 : provider.update(uri, values, selection, selectionArgs);
    }
}
