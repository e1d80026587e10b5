package app.ui.progress;

import android.animation.ValueAnimator;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressBar progressBar;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Object animatedValue = animator.getAnimatedValue();
        Object candidate = animatedValue;
        if (!(animatedValue instanceof Float)) {
            candidate = null;
        }

        Float progress = (Float) candidate;
        if (progress != null) {
            float value = progress.floatValue();
            if (this.progressBar.getIndeterminateMode()) {
                CircularProgressBar.b(progressBar, value);
            } else {
                progressBar.setProgress(value);
            }

            if (this.progressBar.getIndeterminateMode()) {
                value = value * 360.0F / 100.0F;
                CircularProgressBar bar = this.progressBar;
                if (!bar.f(bar.y)) {
                    value = -value;
                }

                CircularProgressBar.c(bar, 270.0F + value);
            }
        }
    }

    public ProgressUpdateListener(CircularProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
