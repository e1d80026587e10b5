package app.discovery.listener;

/**
 * Передает слушателю удаленное устройство
 */
public final class DeviceRemovedTask implements Runnable
{
    public final LoggingRegistryListener manager;
    public final x.d.a.i.p.b device;
    
    public DeviceRemovedTask(LoggingRegistryListener manager, x.d.a.i.p.b device)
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
