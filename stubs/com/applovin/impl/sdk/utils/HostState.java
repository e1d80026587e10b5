// Stand-in for AppLovin's resource helper: a colour resource's value.
package com.applovin.impl.sdk.utils;

import android.content.Context;

public class HostState {
    public static int getColor(int colorRes, Context context) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }
}
