// Stand-in for com.google.android.exoplayer2.upstream.DataSource (ExoPlayer): a source of media bytes, and its factory.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
