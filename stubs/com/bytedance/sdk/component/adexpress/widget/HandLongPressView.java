// Stand-in for the Pangle express-ad guide view HandLongPressView: a plain view with a guide text and its animator set.
package com.bytedance.sdk.component.adexpress.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class HandLongPressView extends FrameLayout {
    public final TextView guideText;
    public final CircleRippleView rippleView;
    public final AnimatorSet animatorSet = new AnimatorSet();
    public HandLongPressView(Context context) {
        super(context);
        guideText = new TextView(context);
        addView(guideText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        rippleView = new CircleRippleView(context);
        addView(rippleView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        animatorSet.play(ObjectAnimator.ofFloat(rippleView, "scaleX", 0.6f, 1f)).with(ObjectAnimator.ofFloat(rippleView, "scaleY", 0.6f, 1f));
        animatorSet.setDuration(1000L);
    }

    public void setGuideText(String text) {
        guideText.setText(text);
    }
}
