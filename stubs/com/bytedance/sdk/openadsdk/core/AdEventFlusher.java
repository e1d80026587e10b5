// Stand-in for the Pangle SDK's event flush trigger: starts the ad-event queue so queued events go out.
package com.bytedance.sdk.openadsdk.core;

public final class AdEventFlusher {
    private AdEventFlusher() {
    }

    public static void flush() {
        try {
            AppContext.getEventDispatcher().start();
        } catch (Throwable ignored) {
        }
    }
}
