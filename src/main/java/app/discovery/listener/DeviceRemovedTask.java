/*
 * A Runnable that passes one device to the manager's deviceListener as removed.
 * LoggingRegistryListener posts it to its main-looper handler, so the removal callback runs on the
 * main thread.
 */
package app.discovery.listener;

/**
 * Передает слушателю удаленное устройство
 */
public final class DeviceRemovedTask implements Runnable
{
    public final LoggingRegistryListener manager;
    public final org.fourthline.cling.model.meta.Device device;
    
    public DeviceRemovedTask(LoggingRegistryListener manager, org.fourthline.cling.model.meta.Device device)
    {
        this.manager = manager;
        this.device = device;
    }
    
    @Override
    public final void run()
    {
        manager.deviceListener.onDeviceRemoved(device);
    }
}
