/*
 * Groups the context, downloader, callback and JSON store so cache code can pass them around as
 * one object; the fields are public and mutable and are stored without null checks.
 */
package com.ironsource.sdk.cache;

import android.content.Context;

import com.ironsource.sdk.download.FileDownloader;

public final class CacheHolder {

    public Context context;

    public FileDownloader downloader;

    public CacheCallback callback;

    public JsonFileStore store;


    public CacheHolder(Context context, FileDownloader downloader, CacheCallback callback, JsonFileStore store) {
        this.context = context;
        this.downloader = downloader;
        this.callback = callback;
        this.store = store;
    }
}
