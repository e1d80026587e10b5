// Stand-in for ironSource's ContextProvider: runs work on the main thread.
package com.ironsource.environment;

import android.os.Handler;
import android.os.Looper;

public final class ContextProvider {
    private static final ContextProvider INSTANCE = new ContextProvider();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public void postOnUIThread(Runnable task) {
        mainHandler.post(task);
    }
}
