// Stand-in for AppLovin's touch listener that turns a short touch (moved less than a set distance) into a click.
package com.applovin.impl.adview;

import android.content.Context;
import android.graphics.PointF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class AppLovinTouchToClickListener implements View.OnTouchListener {
    /** Told of a click and where it happened. */
    public interface OnClickListener {
        void onClick(View view, PointF location);
    }

    private final float maxDistancePx;
    private final OnClickListener listener;
    private PointF down;

    public AppLovinTouchToClickListener(com.applovin.impl.sdk.CoreSdk sdk, com.applovin.impl.sdk.c.b<Integer> maxDistanceDpKey, Context context, OnClickListener listener) {
        int dp = sdk != null ? sdk.a(maxDistanceDpKey) : maxDistanceDpKey.b();
        this.maxDistancePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                down = new PointF(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (down != null && Math.hypot(event.getX() - down.x, event.getY() - down.y) <= maxDistancePx) {
                    listener.onClick(view, new PointF(event.getX(), event.getY()));
                }
                down = null;
                return true;
            default:
                return true;
        }
    }
}
