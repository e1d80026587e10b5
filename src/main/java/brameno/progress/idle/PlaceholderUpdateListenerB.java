/*
 * Update listener whose callback does nothing, so attaching it leaves any animation unchanged.
 */
package brameno.progress.idle;

import android.animation.ValueAnimator;

public class PlaceholderUpdateListenerB implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // No-op
    }

}
