package app.discovery.listener;

/**
 * Передает слушателю обновление устройства
 */
public final class DeviceUpdatedTask implements Runnable
{
    public final LoggingRegistryListener manager;
    public final x.d.a.i.p.b device;
    
    public DeviceUpdatedTask(LoggingRegistryListener manager, x.d.a.i.p.b device)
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
