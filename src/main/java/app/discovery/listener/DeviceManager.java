/*
 * Tracks UPnP discovery around a bound AndroidUpnpService and passes filtered device events on to
 * the registered listeners. The ServiceConnection stores the control point, attaches a
 * LoggingRegistryListener built with this manager, starts a search and replays the devices the
 * registry already holds. That listener posts tasks to the main thread, and the tasks call back
 * into onDeviceAdded, onDeviceRemoved and onDeviceUpdated here. Each callback drops devices whose
 * type differs from selectedIdentity, then notifies the entries in listeners while holding lock.
 * The constructor is private, so the single instance is reached through InstanceHolder.
 */
package app.discovery.listener;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.discovery.listener.session.DeviceCallback;
import app.discovery.listener.session.DeviceSession;
import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.model.message.header.STAllHeader;
import org.fourthline.cling.model.message.header.UpnpHeader;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

import timber.log.Timber;

/**
 * Device manager
 */
public final class DeviceManager implements DeviceListener
{
	public static final ServiceType PRIMARY_KEY = new UDAServiceType(StringDecryptor.decrypt(""));
	public static final ServiceType SECONDARY_KEY = new UDAServiceType(StringDecryptor.decrypt(""));
	public static final ServiceType TERTIARY_KEY = new UDAServiceType(StringDecryptor.decrypt(""));
	public static final ServiceType QUATERNARY_KEY = new UDAServiceType(StringDecryptor.decrypt(""));

    /**
     * control point
     */
    public AndroidUpnpService upnpService;
	/**
	 * Only devices matching this are reported; null accepts all
	 */
    public DeviceType selectedIdentity;
	/**
	 * Device for currently active session
	 */
	public DeviceSession activeSession;
	/**
	 * Subscription
	 */
	public LocalDevice subscription;
	/**
	 * Device registry listener
	 */
	public final LoggingRegistryListener registryListener = new LoggingRegistryListener(this);
	/**
	 * Обработчик главного потока
	 */
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Callbacks
	 */
	public final Map<String, DeviceCallback<?>> callbacks = new LinkedHashMap<>();
	/**
	 * получить UpnpService и зарегистрировать RegistryListener
	 */
	public final ServiceConnection serviceConnection = new ServiceConnection()
	{
		/**
		 * сброс UpnpControlPoint
		 */
		public final void releaseUpnpService()
		{
			// Detaches the listener from the old registry before the reference is dropped, so a
			// lost service stops feeding events. When no service was bound, only the null
			// assignment happens.
			if(upnpService != null) upnpService.getRegistry().removeListener(registryListener);
			upnpService = null;
		}

		/**
		 * @param componentName component of the bound service
		 */
		@Override
		public void onBindingDied(ComponentName componentName)
		{
			Timber.e(String.format(StringDecryptor.decrypt(""), componentName.getClassName()));
			releaseUpnpService();
		}

		/**
		 * @param componentName component of the bound service
		 * @param service       binder of the service
		 */
		@Override
		public void onServiceConnected(ComponentName componentName, IBinder service)
		{
			// The binder must be an AndroidUpnpService, or this cast throws ClassCastException.
			AndroidUpnpService controlPoint = (AndroidUpnpService) service;

			// Registration, search and replay run only for a new binder instance. A reconnect that
			// delivers the same instance skips straight to the subscription step.
			if(upnpService != controlPoint)
			{
				upnpService = controlPoint;

				Timber.d(String.format(StringDecryptor.decrypt(""), componentName.getShortClassName(), service.getClass().getName()));

				Timber.d(String.format(StringDecryptor.decrypt(""), controlPoint.get().getClass().getName(), Integer.toHexString(controlPoint.get().hashCode()).toUpperCase(Locale.US)));

				Timber.d(String.format(StringDecryptor.decrypt(""), controlPoint.getRegistry().getListeners().size(), controlPoint.getRegistry().getDevices().size()));

				// регистрируем
				Registry registry = controlPoint.getRegistry();
				Collection<RegistryListener> listeners = registry.getListeners();
				// The contains check stops the listener from being added twice, which would
				// deliver every event twice.
				if(listeners == null || !listeners.contains(registryListener))
					registry.addListener(registryListener);
				// Runs after upnpService is set, because search() does nothing while it is null.
				// It reuses the stored filter and passes 5 as the search period.
				search(selectedIdentity, 5);

				// Передаем уже известные устройства слушателю
				Collection<Device> devices = controlPoint.getRegistry().getDevices();
				if(devices != null && devices.size() > 0)
				{
					// search() above has already removed the remote devices, so this replays what
					// the registry still holds. Each device goes through the same main-thread
					// handler as live events, in post order.
					for(Device device : devices)
						registryListener.handler.post(new DeviceAddedTask(registryListener, device));
				}
			}

			// A pending subscription device is added to the registry on every connect, including a
			// reconnect with the same instance, and is then cleared so that it is added only once.
			if(subscription != null) upnpService.getRegistry().addDevice(subscription);
			subscription = null;
		}

		/**
		 * @param componentName component of the bound service
		 */
		@Override
		public void onServiceDisconnected(ComponentName componentName)
		{
			Timber.w(String.format(StringDecryptor.decrypt(""), componentName != null ? componentName.getShortClassName() : StringDecryptor.decrypt("")));
			releaseUpnpService();
		}
	};
	/**
	 * Lock object
	 */
	public final byte[] lock = new byte[0];
	/**
	 * Registered listeners
	 */
	public final List<DeviceListener> listeners = new ArrayList<>();

	/**
	 * Constructor
	 */
	private DeviceManager()
	{
	}

	/**
	 * holder для singleton. Классическая ленивая синглетон реализация
	 */
	public static class InstanceHolder
	{
		/**
		 * The JVM initialises the holder class on first access to INSTANCE, so construction is
		 * lazy and happens only once, even across threads.
		 */
		public static final DeviceManager INSTANCE = new DeviceManager();
	}

	/**
	 * determine if the device is of the selected identity
	 * @param device device to check
	 * @return true if it matches
	 */
	public final boolean matchesSelected(Device<?, ?, ?> device)
	{
		// A null filter accepts every device. With a filter set, only a device whose getType()
		// equals it passes; any other type returns false.
		return this.selectedIdentity == null || this.selectedIdentity.equals(device.getType());
	}

	/**
	 * send a search request
	 */
	public void search(DeviceType identity, int period)
	{
		// The identity is stored even while unbound, so the search in onServiceConnected later
		// uses it.
		this.selectedIdentity = identity;

		if(this.upnpService != null)
		{
			UpnpService controlPoint = this.upnpService.get();
			Registry registry = controlPoint.getRegistry();
			// Remote devices are cleared before the ST all search, so devices found under an
			// earlier filter are dropped from the registry.
			registry.removeAllRemoteDevices();
			UpnpHeader header = new STAllHeader();
			Timber.d(StringDecryptor.decrypt("") + header.getString());
			controlPoint.getControlPoint().search(header, period);
		}
	}

	/**
	 * Reached on the main thread through DeviceAddedTask, because registryListener was constructed
	 * with this manager as its deviceListener.
	 */
	@Override
	public void onDeviceAdded(Device<?, ?, ?> device)
	{
		if(this.matchesSelected(device))
		{
			// Code that changes listeners must also synchronize on lock. A callback must not
			// change the list, because the for-each iterator would fail.
			synchronized(this.lock)
			{
				for(DeviceListener listener : this.listeners)
					listener.onDeviceAdded(device);
			}
		}
	}

	@Override
	public void onDeviceRemoved(Device<?, ?, ?> device)
	{
		if(this.matchesSelected(device))
		{
			// Closes the active session only when its device equals the removed device.
			if(this.activeSession != null && this.activeSession.device.equals(device))
				this.activeSession.close();
			this.activeSession = null;

			// Removal notifications are sent after the session step, so listeners see the session
			// already closed.
			synchronized(this.lock)
			{
				for(DeviceListener listener : this.listeners)
					listener.onDeviceRemoved(device);
			}
		}
	}

	@Override
	public void onDeviceUpdated(Device<?, ?, ?> device)
	{
		if(this.matchesSelected(device))
		{
			synchronized(this.lock)
			{
				for(DeviceListener listener : this.listeners)
					listener.onDeviceUpdated(device);
			}
		}
	}
}
