/*
 * Each time an in-animation ends, moves the marquee to its next notice, wrapping back to zero past
 * the end. It then adds a text view for that notice unless the view already has a parent.
 */
package ui.marquee;

import android.view.View;
import android.view.animation.Animation;

import com.sunfusheng.marqueeview.MarqueeView;

public class MarqueeAnimationListener implements Animation.AnimationListener {
    public final MarqueeView view;

    public MarqueeAnimationListener(MarqueeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.position++;
        // With three notices, position goes 1, 2, then wraps back to 0.
        if (view.position >= view.notices.size()) {
            view.position = 0;
        }
        View next = view.createTextView(view.notices.get(view.position));
        if (next.getParent() == null) {
            view.addView(next);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
