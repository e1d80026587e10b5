// Stand-in for the Pangle SDK's video compatibility check: whether an ad's video must use the compatible (surface) renderer.
package com.bytedance.sdk.openadsdk.device;

import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

public final class CompatUtils {
    private CompatUtils() {
    }

    /** Only ads that name the system player (player type 1) need it; the others play on a texture. */
    public static boolean needsCompat(AdRequestInfo ad) {
        return ad != null && ad.getPlayerType() == 1;
    }
}
