/*
 * Resets a marquee to its first notice. When there is more than one notice, it loads the in and
 * out animations, applies any custom duration and starts flipping. It then attaches a
 * MarqueeAnimationListener to the in-animation so that each cycle shows the next notice.
 */
package ui.marquee;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sunfusheng.marqueeview.MarqueeView;

public class MarqueeStartTask implements Runnable {
    public final MarqueeView view;
    public final int inAnimRes;
    public final int outAnimRes;

    public MarqueeStartTask(MarqueeView view, int in, int out) {
        this.view = view;
        this.inAnimRes = in;
        this.outAnimRes = out;
    }

    @Override
    public void run() {
        MarqueeView v = view;
        int in = inAnimRes;
        int out = outAnimRes;
        v.removeAllViews();
        v.clearAnimation();
        v.position = 0;
        // notices.get(0) throws on an empty list, so at least one notice is required.
        v.addView(v.createTextView(v.notices.get(0)));
        if (v.notices.size() > 1) {
            Animation inAnim = AnimationUtils.loadAnimation(v.getContext(), in);
            if (v.hasSetAnimDuration) {
                inAnim.setDuration(v.animDuration);
            }
            v.setInAnimation(inAnim);
            Animation outAnim = AnimationUtils.loadAnimation(v.getContext(), out);
            if (v.hasSetAnimDuration) {
                outAnim.setDuration(v.animDuration);
            }
            v.setOutAnimation(outAnim);
            v.startFlipping();
        }
        // With one notice no animation is loaded here, so a listener is attached only if an
        // in-animation was already set.
        if (v.getInAnimation() != null) {
            v.getInAnimation().setAnimationListener(new MarqueeAnimationListener(v));
        }
    }
}
