// Stand-in for the Mintegral SDK's animated end card text: runs the animation it is given.
package com.mbridge.msdk.video.dynview.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.TextView;

public class MBridgeTextView extends TextView {
    public MBridgeTextView(Context context) {
        super(context);
    }

    public void setObjectAnimator(ObjectAnimator animator) {
        if (animator != null) {
            animator.setTarget(this);
            animator.start();
        }
    }
}
