// Stand-in for the Pangle express-ad slide-right guide: a hand, a dot, a track, and the animator sets the guide plays.
package com.bytedance.sdk.component.adexpress.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SlideRightView extends FrameLayout {
    public final View b;
    public final View c;
    /** The track that grows with the slide. */
    public final View track;
    public final TextView guideText;
    public final AnimatorSet sequenceSet = new AnimatorSet();
    public final AnimatorSet disappearSet = new AnimatorSet();
    public final AnimatorSet appearSet = new AnimatorSet();
    public final AnimatorSet moveSet = new AnimatorSet();

    public SlideRightView(Context context) {
        super(context);
        track = new View(context);
        addView(track, new LayoutParams(0, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        b = new View(context);
        addView(b, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        c = new View(context);
        addView(c, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        guideText = new TextView(context);
        addView(guideText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setGuideText(String text) {
        guideText.setText(text);
    }
}
