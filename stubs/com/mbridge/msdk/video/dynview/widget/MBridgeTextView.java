// Stand-in for the Mintegral SDK's animated end card text: runs the animation it is given.
package com.mbridge.msdk.video.dynview.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MBridgeTextView extends TextView {
    public MBridgeTextView(Context context) {
        super(context);
    }

    public MBridgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectAnimator(ObjectAnimator animator) {
        if (animator != null) {
            animator.setTarget(this);
            animator.start();
        }
    }
}
