// Stand-in for Cling (org.fourthline.cling, not served): the UPnP stack, its registry and control point.
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/**
 * Cling's UpnpService is an interface; this is a class.
 */
public class UpnpService {
    private final Registry registry = new Registry();
    private final ControlPoint controlPoint = new ControlPoint();

    public Registry getRegistry() {
        return registry;
    }

    public ControlPoint getControlPoint() {
        return controlPoint;
    }
}
