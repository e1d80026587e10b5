/*
 * Copies the sweep animator's value, 0 to 300 degrees, into the drawable and invalidates the
 * drawable and its host view so draw uses the new arc length.
 */
package brameno.progress.drawable;

import android.animation.ValueAnimator;

public class SweepUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final CircularProgressDrawable drawable;

    public SweepUpdateListener(CircularProgressDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        drawable.sweep = (Float) animation.getAnimatedValue();
        drawable.invalidateSelf();
        drawable.view.invalidate();
    }

}
