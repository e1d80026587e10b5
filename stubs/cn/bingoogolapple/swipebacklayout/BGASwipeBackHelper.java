// Stand-in for BGASwipeBackHelper (cn.bingoogolapple:bga-swipebacklayout, not served): keeps the swipe-back settings an
// activity gives it; no edge-swipe gesture is tracked, so the activity is never sliding and closes through its own back path.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;

public class BGASwipeBackHelper {

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    private boolean swipeBackEnable;

    /**
     * Ignores the activity, which the library wraps in its swipe-back layout.
     */
    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.swipeBackEnable = delegate.isSupportSwipeBack();
    }

    public BGASwipeBackHelper setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
        return this;
    }

    /**
     * These setters ignore their argument; the library applies it to that layout.
     */
    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean onlyTrackingLeftEdge) {
        return this;
    }

    public BGASwipeBackHelper setIsWeChatStyle(boolean weChatStyle) {
        return this;
    }

    public BGASwipeBackHelper setShadowResId(int shadowResId) {
        return this;
    }

    public BGASwipeBackHelper setIsNeedShowShadow(boolean needShowShadow) {
        return this;
    }

    public BGASwipeBackHelper setIsShadowAlphaGradient(boolean shadowAlphaGradient) {
        return this;
    }

    public BGASwipeBackHelper setSwipeBackThreshold(float threshold) {
        return this;
    }

    public BGASwipeBackHelper setIsNavigationBarOverlap(boolean overlap) {
        return this;
    }

    /** Whether a swipe is under way: none is tracked here. */
    public boolean isSliding() {
        return false;
    }
}
