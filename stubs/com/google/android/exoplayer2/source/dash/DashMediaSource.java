// Stand-in for com.google.android.exoplayer2.source.dash.DashMediaSource (ExoPlayer): a DASH stream.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DashMediaSource extends BaseMediaSource {
    private DashMediaSource(Uri uri, DataSource.Factory manifestDataSourceFactory) {
        super(uri, manifestDataSourceFactory);
    }

    public static final class Factory {
        private final DataSource.Factory manifestDataSourceFactory;

        public Factory(DefaultDashChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
            // The chunk source factory is ignored; ExoPlayer loads DASH segments through it.
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        public DashMediaSource createMediaSource(Uri uri) {
            return new DashMediaSource(uri, manifestDataSourceFactory);
        }
    }
}
