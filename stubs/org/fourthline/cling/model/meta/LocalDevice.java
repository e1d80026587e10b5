// Stand-in for Cling (org.fourthline.cling, not served): a device this app itself offers.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

public class LocalDevice extends Device<DeviceIdentity, LocalDevice, Service> {
    public LocalDevice(DeviceIdentity identity, DeviceType type, DeviceDetails details) {
        // Always zero services here, unlike Cling, which takes them as arguments.
        super(identity, type, details, new Service[0]);
    }
}
