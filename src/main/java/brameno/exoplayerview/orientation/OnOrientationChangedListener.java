package brameno.exoplayerview.orientation;

/**
 * Told by the OrientationController when the device settles in another orientation (0 portrait, 1 landscape, -1 no change).
 */
public interface OnOrientationChangedListener {
}
