// Stand-in for the Mintegral SDK's view helper.
package com.mbridge.msdk.foundation.tools;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ViewUtil {
    private ViewUtil() {
    }

    /** Takes the view out of its parent. */
    public static void detach(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** True when the view is not on screen: detached, not visible, or with no visible area. */
    public static boolean isViewHidden(View view) {
        return view == null || !view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect());
    }
}
