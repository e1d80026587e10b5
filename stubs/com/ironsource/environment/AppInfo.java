// Stand-in for ironSource's app-info reader: install times and the mediation segment.
package com.ironsource.environment;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class AppInfo {
    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable t) {
            return null;
        }
    }

    /** First install time (ms), -1 when unknown. */
    public static long a(Context context) {
        PackageInfo info = info(context);
        return info == null ? -1L : info.firstInstallTime;
    }

    /** Last update time (ms), -1 when unknown. */
    public static long b(Context context) {
        PackageInfo info = info(context);
        return info == null ? -1L : info.lastUpdateTime;
    }

    public static String c(Context context) {
        PackageInfo info = info(context);
        return info == null ? "" : String.valueOf(info.versionName);
    }

    /** The mediation segment the publisher set. */
    public static String d(Context context) {
        return context.getSharedPreferences("supersonic_shared_preferen", Context.MODE_PRIVATE).getString("segment", "");
    }
}
