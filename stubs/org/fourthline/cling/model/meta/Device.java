// Stand-in for Cling's UPnP Device (org.fourthline.cling:cling-core, not served): a renderer found on the local network, known by its details.
package org.fourthline.cling.model.meta;

public class Device {

    private final DeviceDetails details;

    public Device(DeviceDetails details) {
        this.details = details;
    }

    public DeviceDetails getDetails() {
        return details;
    }
}
