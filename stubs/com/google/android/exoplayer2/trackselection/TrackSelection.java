// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelection (ExoPlayer): a chosen track, and its factory.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
