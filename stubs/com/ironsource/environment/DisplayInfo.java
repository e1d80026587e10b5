// Stand-in for ironSource's display reader: screen size, orientation and rotation.
package com.ironsource.environment;

import android.content.Context;
import android.content.res.Configuration;

public final class DisplayInfo {
    public static int c(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int d(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 1 portrait, 2 landscape. */
    public static int f(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static String e(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? "landscape" : "portrait";
    }
}
