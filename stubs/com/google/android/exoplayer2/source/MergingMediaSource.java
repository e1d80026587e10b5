// Stand-in for com.google.android.exoplayer2.source.MergingMediaSource (ExoPlayer): plays its first source; the others (subtitles) are not read.
package com.google.android.exoplayer2.source;

public final class MergingMediaSource extends BaseMediaSource {
    public MergingMediaSource(MediaSource... mediaSources) {
        // Only the first source survives; ExoPlayer merges all sources.
        super(mediaSources.length > 0 && mediaSources[0] instanceof BaseMediaSource ? ((BaseMediaSource) mediaSources[0]).getUri() : null,
                mediaSources.length > 0 && mediaSources[0] instanceof BaseMediaSource ? ((BaseMediaSource) mediaSources[0]).getDataSourceFactory() : null);
    }
}
