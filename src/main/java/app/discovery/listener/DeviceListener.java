package app.discovery.listener;

/**
 * Implement this interface to receive device added/updated/removed
 * notifications
 */
public interface DeviceListener
{
    /**
     * callback when device added
     *
     * @param device device
     */
	void onDeviceAdded(x.d.a.i.p.b<?, ?, ?> device);

    /**
     * callback when device removed
     *
     * @param device device
     */
	void onDeviceRemoved(x.d.a.i.p.b<?, ?, ?> device);

    /**
     * callback when device updated
     *
     * @param device device
     */
	void onDeviceUpdated(x.d.a.i.p.b<?, ?, ?> device);
}
