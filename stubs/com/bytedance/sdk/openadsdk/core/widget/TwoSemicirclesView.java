// Stand-in for the Pangle SDK's countdown ring: two half circles drawn with the given paint.
package com.bytedance.sdk.openadsdk.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class TwoSemicirclesView extends View {
    private Paint paintTwo = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius = -1;

    public TwoSemicirclesView(Context context) {
        super(context);
    }

    /** The ring's radius in px; without one the ring fills the view. */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public Paint getPaintTwo() {
        return paintTwo;
    }

    public void setPaintTwo(Paint paint) {
        this.paintTwo = paint;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius > 0 ? radius : Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawArc(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r, 90, 180, false, paintTwo);
    }
}
