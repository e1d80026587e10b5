/*
 * Waits for the first star's first layout pass, then schedules the handle icon's move animation
 * 600 ms later. It carries the activity and the three views that the later runnables read through
 * its public fields.
 */
package com.melsaro.zefix.ui.me.rate;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class StarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RatingActivity activity;
    public final ImageView firstStar;
    public final ImageView handleIcon;
    public final ImageView lastStar;

    public StarLayoutListener(RatingActivity activity, ImageView firstStar, ImageView handleIcon, ImageView lastStar) {
        this.activity = activity;
        this.firstStar = firstStar;
        this.handleIcon = handleIcon;
        this.lastStar = lastStar;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes this fire only once; otherwise later layout passes would
        // schedule the animation again.
        this.firstStar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.firstStar.postDelayed(new MoveAnimationRunnable(this), 600);
    }
}
