/*
 * Holds the target device for one playback session, keeping it reachable through the public device
 * field until the session is dropped.
 */
package app.discovery.listener.session;

import org.fourthline.cling.model.meta.Device;

/**
 * A session with the device that the app currently plays to; closed when the device goes away.
 */
public class DeviceSession {
    public final Device<?, ?, ?> device;

    public DeviceSession(Device<?, ?, ?> device) {
        this.device = device;
    }

    /** The session holds nothing of its own to release. */
    public void close() {
    }
}
