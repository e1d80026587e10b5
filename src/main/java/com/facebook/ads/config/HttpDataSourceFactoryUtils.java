/*
 * Builds a DefaultDataSourceFactory from the caller's context and a user agent from
 * Util.getUserAgent; this form creates its own HTTP factory inside and attaches no bandwidth
 * meter.
 */
package com.facebook.ads.config;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/**
 * Data sources of the player for videos streamed over HTTP, or read from a file of the device.
 */
public final class HttpDataSourceFactoryUtils {
    private HttpDataSourceFactoryUtils() {
    }

    public static DataSource.Factory createFileDataSourceFactory(Context context) {
        return new DefaultDataSourceFactory(context, Util.getUserAgent(context, null));
    }
}
