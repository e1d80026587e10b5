// Stand-in for the Mintegral SDK's end card animations: pulsing images and text, and a fade-in.
package com.mbridge.msdk.video.dynview.render;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class AnimatorFactory {
    private static ObjectAnimator pulse(View view, float from, float to, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", from, to, from),
                PropertyValuesHolder.ofFloat("scaleY", from, to, from));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    public ObjectAnimator createImageAnimator(ImageView view) {
        return pulse(view, 1f, 1.1f, 2000);
    }

    public ObjectAnimator createAlternateImageAnimator(ImageView view) {
        return pulse(view, 1.1f, 1f, 2000);
    }

    public ObjectAnimator createTextAnimator(TextView view) {
        return pulse(view, 1f, 1.05f, 1000);
    }

    public void startFadeIn(View view, long duration) {
        if (view != null) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(duration).start();
        }
    }
}
