// Stand-in for the Mintegral SDK's call-to-action view of an end card: runs the animation it is given.
package com.mbridge.msdk.video.module;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.FrameLayout;

public class MBridgeClickCTAView extends FrameLayout {

    public MBridgeClickCTAView(Context context) {
        super(context);
    }

    public void setObjectAnimator(ObjectAnimator animator) {
        if (animator != null) {
            animator.setTarget(this);
            animator.start();
        }
    }
}
