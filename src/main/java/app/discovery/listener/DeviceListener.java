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
	void onDeviceAdded(org.fourthline.cling.model.meta.Device<?, ?, ?> device);

    /**
     * callback when device removed
     *
     * @param device device
     */
	void onDeviceRemoved(org.fourthline.cling.model.meta.Device<?, ?, ?> device);

    /**
     * callback when device updated
     *
     * @param device device
     */
	void onDeviceUpdated(org.fourthline.cling.model.meta.Device<?, ?, ?> device);
}
