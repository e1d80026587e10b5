// Stand-in for Cling's DeviceDetails (org.fourthline.cling:cling-core, not served): the name a renderer announces.
package org.fourthline.cling.model.meta;

public class DeviceDetails {

    private final String friendlyName;

    public DeviceDetails(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
