// Stand-in for the Mintegral SDK's image view with rounded corners (type 0) or a circle (type 1).
package com.mbridge.msdk.videocommon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    private int borderRadius = 10;
    private int type;
    private final Path clip = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public void setBorderRadius(int radius) {
        borderRadius = radius;
        invalidate();
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        float radius = type == 1 ? Math.min(getWidth(), getHeight()) / 2f
                : borderRadius * getResources().getDisplayMetrics().density;
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
