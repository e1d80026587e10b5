// Stand-in for the Mintegral SDK's animated end card root: runs its animation set while attached.
package com.mbridge.msdk.video.dynview.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.widget.RelativeLayout;

public class MBridgeRelativeLayout extends RelativeLayout {
    private AnimatorSet animatorSet;

    public MBridgeRelativeLayout(Context context) {
        super(context);
    }

    public void setAnimatorSet(AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
        if (isAttachedToWindow() && animatorSet != null) {
            animatorSet.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animatorSet != null && !animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }
}
