/*
 * A Runnable that, when run, passes one device to the manager's deviceListener as added.
 * LoggingRegistryListener posts it to its main-looper handler, so the callback runs on the main
 * thread.
 */
package app.discovery.listener;

/**
 * Передает слушателю добавленное устройство
 */
public final class DeviceAddedTask implements Runnable
{
    public final LoggingRegistryListener manager;
    public final org.fourthline.cling.model.meta.Device device;
    
    public DeviceAddedTask(LoggingRegistryListener manager, org.fourthline.cling.model.meta.Device device)
    {
        this.manager = manager;
        this.device = device;
    }
    
    @Override
    public final void run()
    {
        manager.deviceListener.onDeviceAdded(device);
    }
}
