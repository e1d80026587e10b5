/*
 * Asks the player view to fade its controls, passing two fixed values that the view itself
 * interprets.
 */
package app.widget.anim;

import brameno.library.widget.exoplayer.ExoPlayerView;

/**
 * Runs when the player controls have faded in: hides them again after a while.
 */
public final class PlayerViewRunnable implements Runnable {
    public final ExoPlayerView view;

    public PlayerViewRunnable(ExoPlayerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.fadeControlsAfter(300, 2000);
    }
}
