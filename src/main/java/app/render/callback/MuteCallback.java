/*
 * Receives a requested sound mute state as a boolean.
 */
package app.render.callback;

public interface MuteCallback {
    void setSoundMute(boolean muted);
}
