/*
 * Declares the per-source data a config fetch relies on: app and device identity, the last known
 * address, the list of hosts to query, and storage plus lookup of fetched values with a default.
 */
package app.config;

import android.content.Context;
import android.location.Address;

import java.util.Map;

public abstract interface ConfigProvider
{
	public abstract int getAppId();

	public abstract String getDeviceModel();

	public abstract String getAppName();

	public abstract String getChannel();

	public abstract Address getLastAddress(Context mContext);

	public abstract int getVersionCode();

	public abstract String[] getHostList();

	public abstract void storeValues(Context mContext, Map<String, ?> storeFetchConfig);

	/**
	 * Returns defaultValue when nothing is cached under configKey.
	 */
	public abstract String getCachedValue(Context context, String configKey, String defaultValue);
}
