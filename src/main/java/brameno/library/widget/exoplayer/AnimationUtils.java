/*
 * The private constructor blocks instances; only the nested Type enum is used.
 */
package brameno.library.widget.exoplayer;

/**
 * Kinds of show/hide animation of the player overlays (AppUtil.animateView).
 */
public final class AnimationUtils {

    private AnimationUtils() {
    }

    public enum Type {
        ALPHA,
        SCALE_AND_ALPHA
    }
}
