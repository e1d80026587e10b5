/*
 * Carries the position in milliseconds where playback stopped, fixed when the event is created.
 */
package app.player.event;

/**
 * Sticky event with the position (ms) the video player reached when it closed.
 */
public class PlaybackPositionEvent {
    public final long position;

    public PlaybackPositionEvent(long position) {
        this.position = position;
    }
}
