/*
 * Wraps a network device so it can sit in a list of models.
 */
package com.melsaro.zefix.ui.me.model;

import org.fourthline.cling.model.meta.Device;

/**
 * A renderer on the local network the video can be cast to; it shows in the cast list (holder type 8).
 */
public class My_AirPlayDeviceModel extends BaseModel {

    private final Device device;

    public My_AirPlayDeviceModel(Device device) {
        this.device = device;
        // Type 8 makes the list pick the cast-device holder for this item.
        setType(8);
    }

    public Device getDevice() {
        return device;
    }
}
