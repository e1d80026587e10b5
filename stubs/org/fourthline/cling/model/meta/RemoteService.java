// Stand-in for Cling (org.fourthline.cling, not served): a service of a network device.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

public class RemoteService extends Service<RemoteDevice, RemoteService> {
    @SafeVarargs
    public RemoteService(ServiceType serviceType, Action<RemoteService>... actions) {
        super(serviceType, actions);
    }
}
