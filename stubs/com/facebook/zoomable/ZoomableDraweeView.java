// Stand-in for ZoomableDraweeView (Fresco's zoomable sample, not published): a SimpleDraweeView that hands its touches to
// a tap listener and shows its image at a zoom scale around a focus point.
package com.facebook.zoomable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

public class ZoomableDraweeView extends SimpleDraweeView {

    private GestureDetector tapDetector;
    private boolean allowTouchInterceptionWhileZoomed = true;

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowTouchInterceptionWhileZoomed(boolean allow) {
        this.allowTouchInterceptionWhileZoomed = allow;
    }

    public void setTapListener(GestureDetector.SimpleOnGestureListener tapListener) {
        tapDetector = new GestureDetector(getContext(), tapListener);
        tapDetector.setOnDoubleTapListener(tapListener);
    }

    public boolean isZoomed() {
        return getScaleX() > 1f;
    }

    /** Shows the image at the given scale, zoomed around the point (x, y) of the view. */
    public void zoomTo(float scale, float x, float y) {
        setPivotX(x);
        setPivotY(y);
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isZoomed() && !allowTouchInterceptionWhileZoomed && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (tapDetector != null && tapDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event) || tapDetector != null;
    }
}
