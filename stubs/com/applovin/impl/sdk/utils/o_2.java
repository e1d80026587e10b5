// Stand-in for AppLovin's view fade helpers: fade a view in (a) or out (b) over a duration, then run a task.
package com.applovin.impl.sdk.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class o_2 {
    public static void a(View view, long durationMillis, Runnable then) {
        fade(view, 0f, 1f, durationMillis, View.VISIBLE, then);
    }

    public static void b(View view, long durationMillis, Runnable then) {
        fade(view, 1f, 0f, durationMillis, View.INVISIBLE, then);
    }

    private static void fade(final View view, float from, float to, long durationMillis, final int endVisibility, final Runnable then) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
        AlphaAnimation fade = new AlphaAnimation(from, to);
        fade.setDuration(durationMillis);
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(endVisibility);
                if (then != null) then.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(fade);
    }
}
