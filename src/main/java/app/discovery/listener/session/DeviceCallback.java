package app.discovery.listener.session;

/**
 * A callback registered with DeviceManager under a name, answered with a result of type T.
 */
public interface DeviceCallback<T> {
}
