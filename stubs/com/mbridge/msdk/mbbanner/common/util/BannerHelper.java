// Stand-in for the Mintegral SDK's banner callback helper: passes load results on to the banner callback.
package com.mbridge.msdk.mbbanner.common.util;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.mbbanner.common.callback.BannerCallback;

public class BannerHelper {
    private boolean bid;

    public void setBid(boolean bid) {
        this.bid = bid;
    }

    public void onSuccess(BannerCallback callback, CampaignUnit unit, String unitId) {
        if (callback != null) {
            callback.onSuccess(unitId, unit, bid);
        }
    }

    public void onFailed(BannerCallback callback, String message, String unitId) {
        if (callback != null) {
            callback.onError(unitId, message, bid);
        }
    }

    /** The ad's resources are on the device. */
    public void onReady(BannerCallback callback, String unitId) {
        if (callback != null) {
            callback.onReady(unitId, bid);
        }
    }

    /** A resource of the ad could not be fetched. */
    public void onResourceFailed(BannerCallback callback, String unitId) {
        if (callback != null) {
            callback.onFailed(unitId, bid);
        }
    }
}
