package app.render.callback;

/**
 * Controls the sound mute state.
 */
public interface MuteListener {
    void setSoundMute(boolean muted);
}
