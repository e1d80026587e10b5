// Stand-in for the Pangle SDK's multi-process switch: the SDK runs in the app's one process here, without its cross-process provider.
package com.bytedance.sdk.openadsdk.multipro;

public final class MultiProcessUtils {
    private MultiProcessUtils() {
    }

    public static boolean isMultiProcess() {
        return false;
    }

    public static boolean isMultiProcessEnabled() {
        return false;
    }

    public static boolean isEnabled() {
        return false;
    }
}
