// Stand-in for com.google.android.exoplayer2.ExoPlaybackException (ExoPlayer): a playback failure.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
