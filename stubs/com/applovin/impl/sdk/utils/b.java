// Stand-in for AppLovin's view animation helper: fades a view in within its parent.
package com.applovin.impl.sdk.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

public class b {
    /** Fades the view in (it is shown on top of the parent's other children). */
    public static void a(ViewGroup parent, View view) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
        if (parent != null && view.getParent() == parent) view.bringToFront();
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(500);
        view.startAnimation(fade);
    }
}
