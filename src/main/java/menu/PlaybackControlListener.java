/*
 * Keeps a reference to the playback control view it was created for, as the view's ControlListener
 * implementation.
 */
package menu;

import brameno.exoplayerview.ui.ExoVideoPlaybackControlView;

public final class PlaybackControlListener implements ExoVideoPlaybackControlView.ControlListener {
    public final ExoVideoPlaybackControlView view;


    public PlaybackControlListener(ExoVideoPlaybackControlView view) {
        this.view = view;
    }
}
