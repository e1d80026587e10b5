// Stand-in for the Mintegral SDK's banner load callback.
package com.mbridge.msdk.mbbanner.common.callback;

import com.mbridge.msdk.foundation.entity.CampaignUnit;

public interface BannerCallback {
    void onSuccess(String unitId, CampaignUnit campaignUnit, boolean bid);

    void onFailed(String message, boolean bid);

    void onError(String unitId, String message, boolean bid);

    void onReady(String unitId, boolean bid);
}
