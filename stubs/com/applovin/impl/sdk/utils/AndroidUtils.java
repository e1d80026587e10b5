// Stand-in for AppLovin's AndroidUtils: platform feature checks.
package com.applovin.impl.sdk.utils;

import android.os.Build;

public class AndroidUtils {
    public static boolean supportsMultiWindow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
