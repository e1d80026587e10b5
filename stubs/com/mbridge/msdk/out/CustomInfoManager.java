// Stand-in for the Mintegral SDK's public custom-info registry; the app sets no custom info, so there is none.
package com.mbridge.msdk.out;

public final class CustomInfoManager {
    private static final CustomInfoManager INSTANCE = new CustomInfoManager();

    public static CustomInfoManager getInstance() {
        return INSTANCE;
    }

    public String getCustomInfoByUnitId(String unitId, String url) {
        return null;
    }
}
