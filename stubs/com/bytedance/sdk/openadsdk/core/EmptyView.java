// Stand-in for the Pangle SDK's EmptyView: an invisible child of an ad view that tells when the ad is shown, hidden and detached.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class EmptyView extends View {
    public interface Callback {
        void onDetached();
        void onVisibilityChanged(boolean visible);
        void onShow(View view);
        void onReset();
    }

    private static final long CHECK_INTERVAL = 1000L;

    private final View adView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;
    private boolean needCheckingShow;
    private boolean shown;
    private boolean attached;

    private final Runnable checkShow = new Runnable() {
        @Override
        public void run() {
            if (!attached || !needCheckingShow || shown) return;
            if (isAdVisible()) {
                shown = true;
                if (callback != null) callback.onShow(adView);
            } else {
                handler.postDelayed(this, CHECK_INTERVAL);
            }
        }
    };

    public EmptyView(Context context, View adView) {
        super(context);
        this.adView = adView;
        setLayoutParams(new android.view.ViewGroup.LayoutParams(0, 0));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setNeedCheckingShow(boolean need) {
        needCheckingShow = need;
        if (need && attached) {
            handler.removeCallbacks(checkShow);
            handler.post(checkShow);
        } else if (!need) {
            handler.removeCallbacks(checkShow);
        }
    }

    private boolean isAdVisible() {
        View view = adView == null ? this : adView;
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        shown = false;
        if (callback != null) callback.onReset();
        if (needCheckingShow) handler.post(checkShow);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        handler.removeCallbacks(checkShow);
        if (callback != null) callback.onDetached();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (callback != null) callback.onVisibilityChanged(hasWindowFocus);
    }
}
