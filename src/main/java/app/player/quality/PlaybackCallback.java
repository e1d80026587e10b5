package app.player.quality;

/**
 * Navigator the video view is given for its multi-quality selector (ExoVideoView.setMultiQualitySelectorNavigator).
 */
public interface PlaybackCallback {
}
