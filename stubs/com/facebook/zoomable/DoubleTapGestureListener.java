// Stand-in for DoubleTapGestureListener (Fresco's zoomable sample, not published): a double tap zooms the image in around
// the tapped point, the next one zooms it back out.
package com.facebook.zoomable;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {

    private static final float ZOOMED_SCALE = 2f;

    private final ZoomableDraweeView draweeView;

    public DoubleTapGestureListener(ZoomableDraweeView draweeView) {
        this.draweeView = draweeView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (draweeView.isZoomed()) {
            draweeView.zoomTo(1f, draweeView.getWidth() / 2f, draweeView.getHeight() / 2f);
        } else {
            draweeView.zoomTo(ZOOMED_SCALE, e.getX(), e.getY());
        }
        return true;
    }
}
