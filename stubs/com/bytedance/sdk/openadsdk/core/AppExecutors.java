// Stand-in for the Pangle SDK's executors: the main-thread handler.
package com.bytedance.sdk.openadsdk.core;

import android.os.Handler;

public final class AppExecutors {
    private AppExecutors() {
    }

    public static Handler getMainHandler() {
        return MainHandlerHolder.getHandler();
    }
}
