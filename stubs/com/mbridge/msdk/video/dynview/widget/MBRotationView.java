// Stand-in for the Mintegral SDK's rotating card view: sizes its content by ratios and may rock it gently.
package com.mbridge.msdk.video.dynview.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.FrameLayout;

public class MBRotationView extends FrameLayout {
    private float widthRatio = 1f;
    private float heightRatio = 1f;
    private ObjectAnimator rotation;

    public MBRotationView(Context context) {
        super(context);
    }

    public void setWidthRatio(float ratio) {
        widthRatio = ratio;
        requestLayout();
    }

    public void setHeightRatio(float ratio) {
        heightRatio = ratio;
        requestLayout();
    }

    public void setAutoscroll(boolean on) {
        if (rotation != null) {
            rotation.cancel();
            rotation = null;
        }
        if (on) {
            rotation = ObjectAnimator.ofFloat(this, "rotationY", -8f, 8f);
            rotation.setDuration(1500);
            rotation.setRepeatCount(ValueAnimator.INFINITE);
            rotation.setRepeatMode(ValueAnimator.REVERSE);
            rotation.start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (MeasureSpec.getSize(widthMeasureSpec) * widthRatio);
        int height = (int) (MeasureSpec.getSize(heightMeasureSpec) * heightRatio);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec)));
    }
}
