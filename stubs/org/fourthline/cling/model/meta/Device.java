// Stand-in for Cling (org.fourthline.cling, not served): a UPnP device with its identity, type,
// details and services.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

public abstract class Device<DI extends DeviceIdentity, D extends Device, S extends Service> {
    private final DI identity;
    private final DeviceType type;
    private final DeviceDetails details;
    private final S[] services;

    protected Device(DI identity, DeviceType type, DeviceDetails details, S[] services) {
        this.identity = identity;
        this.type = type;
        this.details = details;
        this.services = services;
    }

    public DI getIdentity() {
        return identity;
    }

    public DeviceType getType() {
        return type;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public S[] getServices() {
        return services;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Device && identity.equals(((Device<?, ?, ?>) o).identity);
    }

    @Override
    public int hashCode() {
        return identity.hashCode();
    }
}
