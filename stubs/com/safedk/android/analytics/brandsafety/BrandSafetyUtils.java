// Stand-in for com.safedk.android.analytics.brandsafety.BrandSafetyUtils (SafeDK): its ad-click hook records nothing.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdkPackageName) {
    }
}
