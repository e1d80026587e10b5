// Stand-in for Cling (org.fourthline.cling, not served): the control point that searches the
// network. No UPnP network is reachable from here: a search finds nothing, and devices reach
// the registry only through Registry.addDevice.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.message.header.UpnpHeader;

public class ControlPoint {

    /**
     * Empty here; Cling sends an SSDP M-SEARCH.
     */
    public void search(UpnpHeader<?> searchType, int mxSeconds) {
    }
}
