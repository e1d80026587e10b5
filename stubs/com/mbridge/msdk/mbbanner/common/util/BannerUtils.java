// Stand-in for the Mintegral SDK's banner helper: the ids of the banners the user closed (none are recorded here).
package com.mbridge.msdk.mbbanner.common.util;

public final class BannerUtils {
    private BannerUtils() {
    }

    public static String getCloseIds(String unitId) {
        return "";
    }
}
