/*
 * Returns a DefaultDataSourceFactory over the application context that reads local files and
 * content itself and hands http and https URIs to the wrapped DefaultHttpDataSourceFactory. The
 * same bandwidth meter is given to both, so every transfer reports to it, whichever source serves
 * it.
 */
package com.facebook.ads.config;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import brameno.library.base.MyApplication;

/**
 * Data sources of the player for videos already on the device (downloaded files).
 */
public final class FileDataSourceFactoryUtils {
    private FileDataSourceFactoryUtils() {
    }

    public static DataSource.Factory createFileDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        String userAgent = Util.getUserAgent(MyApplication.mContext, null);
        return new DefaultDataSourceFactory(MyApplication.mContext, bandwidthMeter,
                new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));
    }
}
