// Stand-in for com.safedk.android.analytics.brandsafety.DetectTouchUtils (SafeDK): its touch hook records nothing.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;

public class DetectTouchUtils {
    public static void activityOnTouch(String sdkPackageName, MotionEvent event) {
    }
}
