// Stand-in for the Pangle express-ad press-button guide: a plain view and its pulse animator set.
package com.bytedance.sdk.component.adexpress.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.FrameLayout;

public class PressButtonInteractView extends FrameLayout {
    public final AnimatorSet animatorSet = new AnimatorSet();

    public PressButtonInteractView(Context context) {
        super(context);
        animatorSet.play(ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.9f, 1f)).with(ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.9f, 1f));
        animatorSet.setDuration(800L);
    }
}
