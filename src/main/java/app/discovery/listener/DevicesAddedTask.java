/*
 * A Runnable that reports each element of a collection to the listener as an added device, in
 * iterator order. An empty collection produces no calls.
 */
package app.discovery.listener;

import java.util.Collection;
import java.util.Iterator;

/**
 * Передает слушателю каждое устройство из коллекции как добавленное
 */
public final class DevicesAddedTask implements Runnable
{
    public final Collection devices;
    public final DeviceListener listener;

    public DevicesAddedTask(Collection devices, DeviceListener listener)
    {
        this.devices = devices;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        Iterator iterator = devices.iterator();
        while (iterator.hasNext()) {
            // Elements are cast to Device, so a non-device element throws ClassCastException after
            // the earlier elements have already been delivered.
            listener.onDeviceAdded((org.fourthline.cling.model.meta.Device)iterator.next());
        }
    }
}
