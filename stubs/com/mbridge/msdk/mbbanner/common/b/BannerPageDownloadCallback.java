// Stand-in for the Mintegral SDK's banner page callback: tells the banner loader how the page download ended.
package com.mbridge.msdk.mbbanner.common.b;

import com.mbridge.msdk.mbbanner.common.loader.BannerLoader;
import com.mbridge.msdk.videocommon.download.ResourceDownloader;

public final class BannerPageDownloadCallback implements ResourceDownloader.DownloadListener {
    private final BannerLoader loader;
    private final String unitId;

    public BannerPageDownloadCallback(BannerLoader loader, String unitId) {
        this.loader = loader;
        this.unitId = unitId;
    }

    @Override
    public void onSuccess(String url) {
        loader.onResult(unitId, 3, url, true);
    }

    @Override
    public void onFailed(String url, String message) {
        loader.onResult(unitId, 3, url, false);
    }
}
