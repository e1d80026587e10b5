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
        MarqueeView v = view;
        v.l++;
        if (v.l >= v.m.size()) {
            v.l = 0;
        }
        MarqueeView v2 = view;
        View view = v2.a(v2.m.get(v2.l));
        if (view.getParent() == null) {
            v2.addView(view);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
