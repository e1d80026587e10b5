// Stand-in for the Mintegral SDK's banner load timeout: fails the load when its resources take too long.
package com.mbridge.msdk.mbbanner.common.loader;

import java.util.TimerTask;

public final class TimeoutTask extends TimerTask {
    private final BannerLoader loader;
    private final String unitId;

    public TimeoutTask(BannerLoader loader, String unitId) {
        this.loader = loader;
        this.unitId = unitId;
    }

    @Override
    public void run() {
        loader.onResult(unitId, 0, null, false);
    }
}
