// Stand-in for the Mintegral SDK's end card margins (the notch insets, in pixels).
package com.mbridge.msdk.video.dynview.config;

public final class MarginConfig {
    public static int left;
    public static int top;
    public static int right;
    public static int bottom;

    private MarginConfig() {
    }
}
