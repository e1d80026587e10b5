/*
 * A Runnable that passes one device to the manager's deviceListener as updated.
 * LoggingRegistryListener's remoteDeviceUpdated posts it on the main looper, and only while
 * enabled is false.
 */
package app.discovery.listener;

/**
 * Передает слушателю обновление устройства
 */
public final class DeviceUpdatedTask implements Runnable
{
    public final LoggingRegistryListener manager;
    public final org.fourthline.cling.model.meta.Device device;
    
    public DeviceUpdatedTask(LoggingRegistryListener manager, org.fourthline.cling.model.meta.Device device)
    {
        this.manager = manager;
        this.device = device;
    }

    @Override
    public final void run()
    {
        manager.deviceListener.onDeviceUpdated(device);
    }
}
