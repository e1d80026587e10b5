// Stand-in for com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource (ExoPlayer): holds the data-source factory of SmoothStreaming chunks.
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultSsChunkSource {
    private DefaultSsChunkSource() {
    }

    public static final class Factory {

        /**
         * The factory is dropped; ExoPlayer keeps it.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
