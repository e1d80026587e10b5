package brameno.progress.drawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class SweepRepeatListener extends AnimatorListenerAdapter {

    public final CircularProgressDrawable drawable;

    public SweepRepeatListener(CircularProgressDrawable drawable) {
        this.drawable = drawable;
    }
    @Override
    public void onAnimationRepeat(Animator animation) {
        // The sweep direction flips on every repeat.
        drawable.reversed = !drawable.reversed;

        if (drawable.reversed) {
            // Advance the base rotation by twice the gap every other cycle
            drawable.baseRotation = (drawable.baseRotation + (drawable.GAP_ANGLE * 2)) % 360;
        }
    }
}
