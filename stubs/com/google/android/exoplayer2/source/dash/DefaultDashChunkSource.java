// Stand-in for com.google.android.exoplayer2.source.dash.DefaultDashChunkSource (ExoPlayer): holds the data-source factory of DASH chunks.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultDashChunkSource {
    private DefaultDashChunkSource() {
    }

    public static final class Factory {

        /**
         * The factory is dropped; ExoPlayer keeps it.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
