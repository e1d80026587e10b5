package app.discovery.listener;

/**
 * Передает слушателю добавленное устройство
 */
public final class DeviceAddedTask implements Runnable
{
    public final LoggingRegistryListener manager;
    public final x.d.a.i.p.b device;
    
    public DeviceAddedTask(LoggingRegistryListener manager, x.d.a.i.p.b device)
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
