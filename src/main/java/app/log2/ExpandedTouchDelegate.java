/*
 * Routes a gesture to the delegate view when its ACTION_DOWN lands in hitRect, and touchInside
 * carries that choice to the gesture's later events. Forwarded events are moved to the delegate's
 * centre while inside expandedRect, or to a point above and left of it once outside. The delegate
 * then sees either a press on itself or a press that moved away.
 */
package app.log2;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A touch delegate that forwards gestures starting inside the bounds to the delegate view,
 * keeping them as hits while they stay within the bounds expanded by the touch slop.
 */
public class ExpandedTouchDelegate extends TouchDelegate {

    public View delegateView;
    public boolean touchInside;
    public Rect hitRect;
    public Rect expandedRect;
    public int touchSlop;

    public ExpandedTouchDelegate(Rect bounds, View delegateView) {
        super(bounds, delegateView);
        // hitRect is the caller's Rect object itself, while expandedRect is a separate copy grown
        // once here.
        this.hitRect = bounds;
        ViewConfiguration configuration = ViewConfiguration.get(delegateView.getContext());
        touchSlop = configuration.getScaledTouchSlop();
        expandedRect = new Rect(bounds);
        // A negative inset grows the rect; for example, bounds (10,10,50,50) with slop 8 become
        // (2,2,58,58).
        expandedRect.inset(-touchSlop, -touchSlop);
        this.delegateView = delegateView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean sendToDelegate = false;
        boolean hit = true;
        boolean handled = false;
        // Actions not listed, such as extra pointers, leave sendToDelegate false and are not
        // forwarded.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!hitRect.contains(x, y)) {
                    touchInside = false;
                } else {
                    touchInside = true;
                    sendToDelegate = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                sendToDelegate = touchInside;
                if (sendToDelegate && !expandedRect.contains(x, y)) {
                    hit = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                sendToDelegate = touchInside;
                touchInside = false;
                break;
        }
        if (sendToDelegate) {
            if (hit) {
                // setLocation rewrites the caller's event, so its coordinates stay changed after
                // this method returns.
                event.setLocation(delegateView.getWidth() / 2, delegateView.getHeight() / 2);
            } else {
                // 移出扩展区域时把事件放到视图之外
                float outside = -(touchSlop * 2);
                // With a slop of 8 the point is (-16,-16), outside the view's own bounds.
                event.setLocation(outside, outside);
            }
            // A delegate that is not visible receives nothing, and the method returns false.
            if (delegateView.getVisibility() == View.VISIBLE) {
                handled = delegateView.dispatchTouchEvent(event);
            }
        }
        return handled;
    }
}
