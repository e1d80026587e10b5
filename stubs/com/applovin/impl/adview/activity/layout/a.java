// Stand-in for AppLovin's fullscreen ad layout base: the ad, the SDK core, the activity and the root view
// the ad's views are laid out in (filling the screen).
package com.applovin.impl.adview.activity.layout;

import android.widget.FrameLayout;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.sdk.CoreSdk;

public class a {
    /** The SDK core. */
    protected final CoreSdk a;
    /** The activity the ad is shown in. */
    protected final AppLovinFullscreenActivity b_3;
    /** The ad. */
    protected final com.applovin.impl.sdk.a.g_2 c;
    /** The root view. */
    protected final FrameLayout d;
    /** Layout parameters filling the root view. */
    protected final FrameLayout.LayoutParams e;

    public a(com.applovin.impl.sdk.a.g_2 ad, AppLovinFullscreenActivity activity, CoreSdk sdk) {
        this.c = ad;
        this.b_3 = activity;
        this.a = sdk;
        this.d = new FrameLayout(activity);
        this.d.setBackgroundColor(0xFF000000);
        this.e = new FrameLayout.LayoutParams(-1, -1, 17);
    }

    /** Places a view of the given size (dp) at the gravity, on top (re-placed if already added). */
    protected void a(int sizeDp, int gravity, android.view.View view) {
        int size = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, sizeDp,
                b_3.getResources().getDisplayMetrics());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, gravity);
        if (view.getParent() == d) {
            view.setLayoutParams(params);
        } else {
            d.addView(view, params);
        }
        view.bringToFront();
    }
}
