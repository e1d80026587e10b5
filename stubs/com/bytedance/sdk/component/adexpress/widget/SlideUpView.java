// Stand-in for the Pangle express-ad slide-up guide: a hand, a track, a dot, and the animator sets the guide plays.
package com.bytedance.sdk.component.adexpress.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SlideUpView extends FrameLayout {
    public final View a_4;
    public final View b;
    public final View c;
    /** The track that grows with the slide. */
    public final View track;
    public final TextView guideText;
    public final AnimatorSet sequenceSet = new AnimatorSet();
    public final AnimatorSet disappearSet = new AnimatorSet();
    public final AnimatorSet appearSet = new AnimatorSet();
    public final AnimatorSet moveSet = new AnimatorSet();

    public SlideUpView(Context context) {
        super(context);
        track = new View(context);
        addView(track, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        a_4 = new View(context);
        addView(a_4, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        b = new View(context);
        addView(b, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        c = new View(context);
        addView(c, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        guideText = new TextView(context);
        addView(guideText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setGuideText(String text) {
        guideText.setText(text);
    }

    /** Stops the guide. */
    public void stop() {
        sequenceSet.removeAllListeners();
        sequenceSet.cancel();
    }
}
