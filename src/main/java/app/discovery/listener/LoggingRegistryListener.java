package app.discovery.listener;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import x.d.a.i.p.j_2;
import x.d.a.i.p.k_2;
import x.d.a.i.p.l_2;
import x.d.a.i.p.m_2;

/**
 * RegistryListener, передающий события устройств в DeviceListener через главный поток
 * и записывающий сведения об устройствах и их сервисах в журнал.
 */
public final class LoggingRegistryListener extends x.d.a.k.a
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
     * @param i device
     * @return string
     */
    @NonNull
    public static String describe(@NonNull j_2 i)
    {
        return String.format(StringDecryptor.decrypt(""),
            i.c_3.b,
            i.d.b,
            i.d.c.a,
            ((k_2)i.a_4).a_4);
    }

    /**
     * Обновление устройства
     *
     * @param registry registry
     * @param device   device
     */
    @Override
    public void a(x.d.a.k.e_2 registry, j_2 device)
    {
		if(!this.enabled)
		{
			String message = StringDecryptor.decrypt("") + describe(device);
			e.u.a.b.a.b(3, null, message);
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
	public void c(x.d.a.k.e_2 registry, j_2 device)
    {
		e.u.a.b.b(String.format(StringDecryptor.decrypt(""), device.d.b));
    }

    /**
     * Устройство добавлено: журналирует его сервисы и уведомляет слушателя
     *
     * @param registry registry
     * @param device   device
     */
	@Override
	public void e(x.d.a.k.e_2 registry, j_2 device)
    {
		e.u.a.b.b(StringDecryptor.decrypt("") + describe(device));
		StringBuilder builder = new StringBuilder(device.d.b);
		builder.append(StringDecryptor.decrypt(""));

        l_2[] serviceArray = device.l();
		for(m_2 service : serviceArray)
        {
			builder.append(StringDecryptor.decrypt(""));
            builder.append(service.a_4.b);

            if(service.e())
            {
				builder.append(StringDecryptor.decrypt(""));

                List args = Arrays.asList(service.b());
				Collections.sort(args, ServiceIdComparator.INSTANCE);
				for(x.d.a.i.p.a argument : (List<x.d.a.i.p.a>) args)
					LogFormatter.appendPair(builder, argument.a_4, "");
            }
        }

        e.u.a.b.b(builder.toString());

		this.handler.post(new DeviceAddedTask(this, device));
    }

    /**
     * Устройство удалено
     *
     * @param registry registry
     * @param device   device
     */
	@Override
	public void g(x.d.a.k.e_2 registry, j_2 device)
    {
		e.u.a.b.c(StringDecryptor.decrypt("") + describe(device));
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
	public void h(x.d.a.k.e_2 registry, j_2 deviceIdentity, Exception exception)
    {
		e.u.a.b.a(String.format(StringDecryptor.decrypt(""), deviceIdentity.d.b));
		e.u.a.b.a(exception.toString());
    }

	@Override
	public void b(x.d.a.k.e_2 registry, x.d.a.i.p.f_2 subscription) {
	}
}
