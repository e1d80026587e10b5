// Stand-in for the Mintegral SDK's app-info holder: records the host app's package and version code and builds the
// SDK's folder layout under the app's files folder.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.mbridge.msdk.foundation.same.directory.DefaultLayout;
import com.mbridge.msdk.foundation.same.directory.LayoutManager;

import java.io.File;

public final class AppInfoUtils {
    private static String appId = "";
    private static int appVersionCode;
    private static boolean layoutBuilt;

    private AppInfoUtils() {
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // one lock with LayoutManager.getInstance(), which calls back in here
        synchronized (LayoutManager.class) {
            initLocked(context);
        }
    }

    private static void initLocked(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        appId = app.getPackageName();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(appId, 0);
            appVersionCode = info.versionCode;
        } catch (Exception e) {
            appVersionCode = 0;
        }
        if (!layoutBuilt) {
            layoutBuilt = true;
            LayoutManager.init(new DefaultLayout(new File(app.getFilesDir(), "mbridge").getAbsolutePath()));
            LayoutManager.getInstance().build();
        }
    }

    public static String getAppId() {
        return appId;
    }

    public static int getAppVersionCode() {
        return appVersionCode;
    }
}
