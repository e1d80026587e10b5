// Stand-in for com.google.android.exoplayer2.trackselection.DefaultTrackSelector (ExoPlayer): holds its track-selection factory.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {

    /**
     * The factory is ignored.
     */
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
