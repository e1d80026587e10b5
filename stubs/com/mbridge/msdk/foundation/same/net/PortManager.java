// Stand-in for the Mintegral SDK's holder of the channel port that the settings name.
package com.mbridge.msdk.foundation.same.net;

public final class PortManager {
    private static final PortManager INSTANCE = new PortManager();
    private volatile int port;

    public static PortManager getInstance() {
        return INSTANCE;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getPort() {
        return port;
    }
}
