// Stand-in for the Pangle SDK's app state holder: whether ad sound is on.
package com.bytedance.sdk.openadsdk.core;

public final class AppStateManager {
    private static final AppStateManager INSTANCE = new AppStateManager();

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public void setSoundEnabled(boolean enabled) {
    }
}
