package app.discovery.listener;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.fourthline.cling.model.meta.Action;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.RemoteService;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

import timber.log.Timber;

/**
 * RegistryListener, передающий события устройств в DeviceListener через главный поток
 * и записывающий сведения об устройствах и их сервисах в журнал.
 */
public final class LoggingRegistryListener extends DefaultRegistryListener
{
    /**
     * Handler
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * обратный вызов
     */
    public final DeviceListener deviceListener;
	/**
	 * Если false, обновления устройств записываются в журнал и передаются слушателю
	 */
	public volatile boolean enabled = true;

    /**
     * Constructor
     *
     * @param deviceListener main manager
     */
	public LoggingRegistryListener(@NonNull DeviceListener deviceListener)
	{
		this.deviceListener = deviceListener;
		this.enabled = true;
	}

    /**
     * generate a description string of the device
     *
     * @param device device
     * @return string
     */
    @NonNull
    public static String describe(@NonNull RemoteDevice device)
    {
        return String.format(StringDecryptor.decrypt(""),
            device.getType().getType(),
            device.getDetails().getFriendlyName(),
            device.getDetails().getManufacturerDetails().getManufacturer(),
            device.getIdentity().getDescriptorURL());
    }

    /**
     * Обновление устройства
     *
     * @param registry registry
     * @param device   device
     */
    @Override
    public void remoteDeviceUpdated(Registry registry, RemoteDevice device)
    {
		if(!this.enabled)
		{
			String message = StringDecryptor.decrypt("") + describe(device);
			Timber.log(Log.DEBUG, message);
			this.handler.post(new DeviceUpdatedTask(this, device));
		}
    }

    /**
     * Только запись в журнал
     *
     * @param registry registry
     * @param device   device
     */
	@Override
	public void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice device)
    {
		Timber.d(String.format(StringDecryptor.decrypt(""), device.getDetails().getFriendlyName()));
    }

    /**
     * Устройство добавлено: журналирует его сервисы и уведомляет слушателя
     *
     * @param registry registry
     * @param device   device
     */
	@Override
	public void remoteDeviceAdded(Registry registry, RemoteDevice device)
    {
		Timber.d(StringDecryptor.decrypt("") + describe(device));
		StringBuilder builder = new StringBuilder(device.getDetails().getFriendlyName());
		builder.append(StringDecryptor.decrypt(""));

        RemoteService[] serviceArray = device.getServices();
		for(Service service : serviceArray)
        {
			builder.append(StringDecryptor.decrypt(""));
            builder.append(service.getServiceType().getType());

            if(service.hasActions())
            {
				builder.append(StringDecryptor.decrypt(""));

                List args = Arrays.asList(service.getActions());
				Collections.sort(args, ActionNameComparator.INSTANCE);
				for(Action argument : (List<Action>) args)
					LogFormatter.appendPair(builder, argument.getName(), "");
            }
        }

        Timber.d(builder.toString());

		this.handler.post(new DeviceAddedTask(this, device));
    }

    /**
     * Устройство удалено
     *
     * @param registry registry
     * @param device   device
     */
	@Override
	public void remoteDeviceRemoved(Registry registry, RemoteDevice device)
    {
		Timber.w(StringDecryptor.decrypt("") + describe(device));
		this.handler.post(new DeviceRemovedTask(this, device));
    }

    /**
     * Ошибка для устройства
     *
     * @param registry       registry
     * @param deviceIdentity device
     * @param exception      error
     */
	@Override
	public void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice deviceIdentity, Exception exception)
    {
		Timber.e(String.format(StringDecryptor.decrypt(""), deviceIdentity.getDetails().getFriendlyName()));
		Timber.e(exception.toString());
    }

	@Override
	public void localDeviceAdded(Registry registry, LocalDevice subscription) {
	}
}
