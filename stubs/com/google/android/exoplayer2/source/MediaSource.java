// Stand-in for com.google.android.exoplayer2.source.MediaSource (ExoPlayer): something a player can prepare.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
