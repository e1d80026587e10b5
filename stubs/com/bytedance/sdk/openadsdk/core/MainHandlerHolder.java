// Stand-in for the Pangle SDK's main-thread handler.
package com.bytedance.sdk.openadsdk.core;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerHolder {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private MainHandlerHolder() {
    }

    public static Handler getHandler() {
        return handler;
    }
}
