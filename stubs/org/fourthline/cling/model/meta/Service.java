// Stand-in for Cling (org.fourthline.cling, not served): a service of a device and its actions.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

public abstract class Service<D extends Device, S extends Service> {
    private final ServiceType serviceType;
    private final Action<S>[] actions;

    protected Service(ServiceType serviceType, Action<S>[] actions) {
        this.serviceType = serviceType;
        this.actions = actions;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public boolean hasActions() {
        return actions != null && actions.length > 0;
    }

    public Action<S>[] getActions() {
        return actions;
    }
}
