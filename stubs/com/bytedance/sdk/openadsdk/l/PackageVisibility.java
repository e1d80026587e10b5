// Stand-in for the Pangle SDK's check whether the app can see other installed packages (needed to test that a deep link's app is present).
package com.bytedance.sdk.openadsdk.l;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PackageVisibility {
    private PackageVisibility() {
    }

    public static boolean canQueryPackages(Context context) {
        if (Build.VERSION.SDK_INT < 30) return true;
        return context != null && context.checkSelfPermission("android.permission.QUERY_ALL_PACKAGES") == PackageManager.PERMISSION_GRANTED;
    }
}
