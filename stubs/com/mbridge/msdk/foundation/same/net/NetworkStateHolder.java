// Stand-in for the Mintegral SDK's current network state (the connection type the device reports).
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.tools.DeviceUtils;

public final class NetworkStateHolder {
    private static final NetworkStateHolder INSTANCE = new NetworkStateHolder();

    public static NetworkStateHolder getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return DeviceUtils.getNetworkType();
    }
}
