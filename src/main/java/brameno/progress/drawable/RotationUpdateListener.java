/*
 * Copies the rotation animator's current angle, 0 to 360, into the drawable, then invalidates both
 * the drawable and its host view so the arc is redrawn each frame.
 */
package brameno.progress.drawable;

import android.animation.ValueAnimator;

public class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final CircularProgressDrawable drawable;

    public RotationUpdateListener(CircularProgressDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        drawable.rotation = (Float)animation.getAnimatedValue();
        drawable.invalidateSelf();
        drawable.view.invalidate();
    }
}
