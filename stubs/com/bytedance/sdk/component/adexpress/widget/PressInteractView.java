// Stand-in for the Pangle express-ad guide view PressInteractView: a plain view with a guide text and its animator set.
package com.bytedance.sdk.component.adexpress.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PressInteractView extends FrameLayout {
    public final TextView guideText;
    public final AnimatorSet animatorSet = new AnimatorSet();
    public PressInteractView(Context context) {
        super(context);
        guideText = new TextView(context);
        addView(guideText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        animatorSet.play(ObjectAnimator.ofFloat(guideText, "scaleX", 1f, 0.9f, 1f)).with(ObjectAnimator.ofFloat(guideText, "scaleY", 1f, 0.9f, 1f));
        animatorSet.setDuration(800L);
    }

    public void setGuideText(String text) {
        guideText.setText(text);
    }
}
