// Stand-in for ironSource's device properties: maker, model, OS and SDK version.
package com.ironsource.sdk.utils;

import android.content.Context;
import android.os.Build;

public final class a {
    private static a instance;

    public final String a_4 = Build.MANUFACTURER;
    public final String b = Build.MODEL;
    public final String c = "android";
    public final String d = Build.VERSION.RELEASE;
    public final int e_4 = Build.VERSION.SDK_INT;

    public static synchronized a a(Context context) {
        if (instance == null) instance = new a();
        return instance;
    }

    /** The SDK version these properties are sent with. */
    public static String a() {
        return "stand-in";
    }
}
