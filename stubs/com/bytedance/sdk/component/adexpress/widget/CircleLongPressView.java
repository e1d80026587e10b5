// Stand-in for the Pangle express-ad guide view CircleLongPressView: a plain view with a guide text and its animator set.
package com.bytedance.sdk.component.adexpress.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CircleLongPressView extends FrameLayout {
    public final TextView guideText;
    public final AnimatorSet animatorSet = new AnimatorSet();
    public CircleLongPressView(Context context) {
        super(context);
        guideText = new TextView(context);
        addView(guideText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        animatorSet.play(ObjectAnimator.ofFloat(guideText, "alpha", 1f, 0.4f, 1f));
        animatorSet.setDuration(1000L);
    }

    public void setGuideText(String text) {
        guideText.setText(text);
    }
}
