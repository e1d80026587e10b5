// Stand-in for the Mintegral SDK's banner image callback: tells the banner loader how an image load ended.
package com.mbridge.msdk.mbbanner.common.b;

import android.graphics.Bitmap;

import com.mbridge.msdk.foundation.same.image.ImageLoadListener;
import com.mbridge.msdk.mbbanner.common.loader.BannerLoader;

public final class BannerImageLoadCallback implements ImageLoadListener {
    private final BannerLoader loader;
    private final String unitId;

    public BannerImageLoadCallback(BannerLoader loader, String unitId) {
        this.loader = loader;
        this.unitId = unitId;
    }

    @Override
    public void onSuccessLoad(Bitmap bitmap, String url) {
        loader.onResult(unitId, 1, url, true);
    }

    @Override
    public void onFailedLoad(String error, String url) {
        loader.onResult(unitId, 1, url, false);
    }
}
