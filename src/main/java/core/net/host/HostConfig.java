/*
 * Names the servers HostState.buildUrl takes; DOWNLOAD is the only constant.
 */
package core.net.host;

/**
 * The app's servers.
 */
public final class HostConfig {

    private HostConfig() {
    }

    public enum Server {
        DOWNLOAD
    }
}
