/*
 * Builds an ExoPlayer HTTP data source factory whose user agent comes from Util.getUserAgent with
 * MyApplication.mContext and a null application name; the second constructor argument is null, so
 * no transfer listener is attached.
 */
package com.facebook.ads.config;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import brameno.library.base.MyApplication;

/**
 * Data sources of the player for videos of a file host: HTTP loads with
 * the app's user agent.
 */
public final class DropboxDataSourceFactoryUtils {
    private DropboxDataSourceFactoryUtils() {
    }

    public static DataSource.Factory createOkHttpDataSourceFactory(String token, String repo) {
        return new DefaultHttpDataSourceFactory(Util.getUserAgent(MyApplication.mContext, null), null);
    }
}
