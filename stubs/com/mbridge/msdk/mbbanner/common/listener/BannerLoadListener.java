// Stand-in for the Mintegral SDK's end-of-load signal of a banner unit.
package com.mbridge.msdk.mbbanner.common.listener;

public interface BannerLoadListener {
    void onFinished(String unitId);
}
