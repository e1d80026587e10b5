/*
 * Pushes each Float value from a ValueAnimator into a CircularProgressBar. In indeterminate mode
 * it also turns the bar by moving its start angle along with the value.
 */
package app.ui.progress;

import android.animation.ValueAnimator;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressBar progressBar;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Object animatedValue = animator.getAnimatedValue();
        Object candidate = animatedValue;
        // Animated values that are not Float are skipped and leave the bar unchanged.
        if (!(animatedValue instanceof Float)) {
            candidate = null;
        }

        Float progress = (Float) candidate;
        if (progress != null) {
            float value = progress.floatValue();
            progressBar.setProgress(value);

            if (this.progressBar.getIndeterminateMode()) {
                // Turns progress on a 0 to 100 scale into degrees. For example, 25 becomes 90 and
                // gives a start angle of 360; in any direction other than TO_RIGHT it becomes -90
                // and gives an angle of 180.
                value = value * 360.0F / 100.0F;
                CircularProgressBar bar = this.progressBar;
                if (bar.getProgressDirection() != CircularProgressBar.ProgressDirection.TO_RIGHT) {
                    value = -value;
                }

                bar.setStartAngle(270.0F + value);
            }
        }
    }

    public ProgressUpdateListener(CircularProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
