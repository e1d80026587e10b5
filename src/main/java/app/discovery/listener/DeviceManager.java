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

import org.fourthline.cling.model.message.header.UpnpHeader;

import x.d.a.i.o.k.t_2;
import x.d.a.i.t.j_2;
import x.d.a.i.t.s_2;
import x.d.a.i.t.y_2;
import x.d.a.k.i_2;

/**
 * Device manager
 */
public final class DeviceManager implements DeviceListener
{
	public static final s_2 PRIMARY_KEY = new y_2(StringDecryptor.decrypt(""));
	public static final s_2 SECONDARY_KEY = new y_2(StringDecryptor.decrypt(""));
	public static final s_2 TERTIARY_KEY = new y_2(StringDecryptor.decrypt(""));
	public static final s_2 QUATERNARY_KEY = new y_2(StringDecryptor.decrypt(""));

    /**
     * control point
     */
    public x.d.a.f.c upnpService;
	/**
	 * Only devices matching this are reported; null accepts all
	 */
    public j_2 selectedIdentity;
	/**
	 * Device for currently active session
	 */
	public DeviceSession activeSession;
	/**
	 * Subscription
	 */
	public x.d.a.i.p.f_2 subscription;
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
			if(upnpService != null) upnpService.c().r(registryListener);
			upnpService = null;
		}

		/**
		 * @param componentName component of the bound service
		 */
		@Override
		public void onBindingDied(ComponentName componentName)
		{
			e.u.a.b.a(String.format(StringDecryptor.decrypt(""), componentName.getClassName()));
			releaseUpnpService();
		}

		/**
		 * @param componentName component of the bound service
		 * @param service       binder of the service
		 */
		@Override
		public void onServiceConnected(ComponentName componentName, IBinder service)
		{
			x.d.a.f.c controlPoint = (x.d.a.f.c) service;

			if(upnpService != controlPoint)
			{
				upnpService = controlPoint;

				e.u.a.b.b(String.format(StringDecryptor.decrypt(""), componentName.getShortClassName(), service.getClass().getName()));

				e.u.a.b.b(String.format(StringDecryptor.decrypt(""), controlPoint.get().getClass().getName(), Integer.toHexString(controlPoint.get().hashCode()).toUpperCase(Locale.US)));

				e.u.a.b.b(String.format(StringDecryptor.decrypt(""), controlPoint.c().getListeners().size(), controlPoint.c().c().size()));

				// регистрируем
				x.d.a.k.e_2 registry = controlPoint.c();
				Collection<i_2> listeners = registry.getListeners();
				if(listeners == null || !listeners.contains(registryListener))
					registry.w(registryListener);

				// Передаем уже известные устройства слушателю
				Collection<x.d.a.i.p.b> devices = controlPoint.c().c();
				if(devices != null && devices.size() > 0)
				{
					for(x.d.a.i.p.b device : devices)
						registryListener.handler.post(new DeviceAddedTask(registryListener, device));
				}
			}

			if(subscription != null) upnpService.c().q(subscription);
			subscription = null;
		}

		/**
		 * @param componentName component of the bound service
		 */
		@Override
		public void onServiceDisconnected(ComponentName componentName)
		{
			e.u.a.b.c(String.format(StringDecryptor.decrypt(""), componentName != null ? componentName.getShortClassName() : StringDecryptor.decrypt("")));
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
		public static final DeviceManager INSTANCE = new DeviceManager();
	}

	/**
	 * determine if the device is of the selected identity
	 * @param device device to check
	 * @return true if it matches
	 */
	public final boolean matchesSelected(x.d.a.i.p.b<?, ?, ?> device)
	{
		return this.selectedIdentity == null || this.selectedIdentity.equals(device.c_3);
	}

	/**
	 * send a search request
	 */
	public void search(j_2 identity, int period)
	{
		this.selectedIdentity = null;

		if(this.upnpService != null)
		{
			x.d.a.b controlPoint = this.upnpService.get();
			x.d.a.k.e_2 registry = controlPoint.c();
			registry.C();
			x.d.a.h.c searcher = (x.d.a.h.c) controlPoint.b();
			UpnpHeader header = new t_2();
			x.d.a.h.c.d.fine(StringDecryptor.decrypt("") + header.a());
			((x.d.a.a) searcher.a_4).b.execute(searcher.b.c(header, period));
		}
	}

	@Override
	public void onDeviceAdded(x.d.a.i.p.b<?, ?, ?> device)
	{
		if(this.matchesSelected(device))
		{
			synchronized(this.lock)
			{
				for(DeviceListener listener1 : this.listeners)
					listener1.onDeviceAdded(device);
			}
		}
	}

	@Override
	public void onDeviceRemoved(x.d.a.i.p.b<?, ?, ?> device)
	{
		if(this.matchesSelected(device))
		{
			if(this.activeSession != null && this.activeSession.device.equals(device))
				this.activeSession.close();
			this.activeSession = null;

			synchronized(this.lock)
			{
				for(DeviceListener listener : this.listeners)
					listener.onDeviceRemoved(device);
			}
		}
	}

	@Override
	public void onDeviceUpdated(x.d.a.i.p.b<?, ?, ?> device)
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
