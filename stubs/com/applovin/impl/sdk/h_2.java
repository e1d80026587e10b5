// Stand-in for AppLovin's app info line of the start-up log: package, version and target SDK of the app.
package com.applovin.impl.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;

public class h_2 {
    public static String a(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return context.getPackageName() + " " + info.versionName + " (target SDK "
                    + context.getApplicationInfo().targetSdkVersion + ")";
        } catch (Throwable t) {
            return context.getPackageName();
        }
    }
}
