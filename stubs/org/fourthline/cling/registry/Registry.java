// Stand-in for Cling (org.fourthline.cling, not served): the devices known to the control point,
// and the listeners told when one comes, changes or goes.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Object, Device> devices = new LinkedHashMap<>();

    public void addListener(RegistryListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    public Collection<RegistryListener> getListeners() {
        // Hands out the live listener list, which callers can change; Cling returns an
        // unmodifiable view.
        return listeners;
    }

    public synchronized Collection<Device> getDevices() {
        return new ArrayList<>(devices.values());
    }

    public void addDevice(LocalDevice device) {
        synchronized (this) {
            devices.put(device.getIdentity(), device);
        }
        // Listeners are called on the caller's thread here, unlike Cling, which notifies them
        // through its registry listener executor.
        for (RegistryListener listener : listeners) {
            listener.localDeviceAdded(this, device);
        }
    }

    /** Adds a device found on the network, or tells of an update when it is known already. */
    public void addDevice(RemoteDevice device) {
        boolean known;
        synchronized (this) {
            known = devices.put(device.getIdentity(), device) != null;
        }
        for (RegistryListener listener : listeners) {
            if (known) {
                listener.remoteDeviceUpdated(this, device);
            } else {
                listener.remoteDeviceAdded(this, device);
            }
        }
    }

    public boolean removeDevice(RemoteDevice device) {
        synchronized (this) {
            if (devices.remove(device.getIdentity()) == null) {
                return false;
            }
        }
        for (RegistryListener listener : listeners) {
            listener.remoteDeviceRemoved(this, device);
        }
        return true;
    }

    public void removeAllRemoteDevices() {
        List<RemoteDevice> remote = new ArrayList<>();
        synchronized (this) {
            for (Device device : devices.values()) {
                if (device instanceof RemoteDevice) {
                    remote.add((RemoteDevice) device);
                }
            }
        }
        for (RemoteDevice device : remote) {
            removeDevice(device);
        }
    }
}
