// Stand-in for AppLovin's device helpers: the screen size and whether the OS has Lollipop APIs.
package com.applovin.impl.sdk.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;

public class f_2 {
    /** The screen size, pixels. */
    public static Point a(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** Whether the OS is Lollipop (API 21) or newer. */
    public static boolean d() {
        return Build.VERSION.SDK_INT >= 21;
    }
}
