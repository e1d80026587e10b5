/*
 * Produces a per-install device identifier as a UUID string. getDeviceId is the entry point and
 * runs under a class lock. It calls the private constructor, which fills the shared static
 * deviceUuid from a previously stored value, from a name-based UUID of a secure system setting, or
 * from a random UUID, and stores any newly made value. The string form is then kept in sCachedId,
 * so later calls return it without touching storage.
 */
package com.ralnevan.insight.launch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import app.strings.StringDecryptor;

import com.ralnevan.insight.runtime.LocalStorage;

import java.util.UUID;

public class DeviceId {

    /**
     * Shared by all instances; volatile so the unlocked check in the constructor sees a value
     * published inside the synchronized block.
     */
    private static volatile UUID deviceUuid;
    private static String sCachedId = "";


    @SuppressLint({"MissingPermission", "HardwareIds"})
    private DeviceId(Context context) {
        if (deviceUuid != null) {
            return;
        }
        synchronized (DeviceId.class) {
            if (deviceUuid != null) {
                return;
            }
            LocalStorage sp=LocalStorage.getInstance();

            String pref_key=null;
            String pref_deviceid = sp.getString(pref_key);
            if (pref_deviceid != null) {
                deviceUuid = UUID.fromString(pref_deviceid);
            } else {
                String androidId = null;
                try {
                    androidId = Settings.Secure.getString(
                            context.getContentResolver(),
                            StringDecryptor.decrypt("")
                    );
                } catch (Throwable t) {

                }
                // derive a stable id from the secure setting, or fall back to a random one
                try {
                    if (androidId != null) {
                        // nameUUIDFromBytes yields the same UUID for the same bytes, so the id
                        // stays stable while the setting is unchanged.
                        deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes(StringDecryptor.decrypt("")));
                    } else {
                        deviceUuid = UUID.randomUUID();
                    }
                } catch (Throwable t){

                }
                try{
                    LocalStorage.getInstance().putString(pref_key, deviceUuid.toString());
                }catch (Throwable t){

                }
            }
        }
    }


    public static synchronized String getDeviceId(Context context) {
        if (TextUtils.isEmpty(sCachedId)) {
            DeviceId deviceId = new DeviceId(context);
            UUID uuid = deviceId.getUuid();
            // If the constructor left deviceUuid null, sCachedId stays empty and the next call
            // tries again.
            if (uuid != null) {
                sCachedId = uuid.toString();
            }
        }
        return sCachedId;
    }

    public UUID getUuid() {
        return deviceUuid;
    }
}
