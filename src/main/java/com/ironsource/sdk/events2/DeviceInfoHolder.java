/*
 * Collects device and app details into one static map at construction and hands that same map to
 * the request layer through getParams. The constructor reads values from a device utility object,
 * the Context and the InitParams fields, and passes most string values through
 * SDKUtils.encodeString first. putInfo can add or replace one entry later. Because the map is
 * static, all instances share it, and a second construction overwrites entries with the same keys
 * rather than starting over.
 */
package com.ironsource.sdk.events2;

import static app.strings.StringDecryptor.decrypt;

import android.content.Context;

import com.ironsource.sdk.utils.SDKUtils;

import java.util.HashMap;
import java.util.Map;

public final class DeviceInfoHolder implements com.ironsource.request.ParamsProvider {
    /**
     * Static and shared by every instance; getParams returns this live map itself, so later
     * putInfo writes are visible to whoever already holds it.
     */
    private static Map<String, Object> deviceInfo = new HashMap<>();

    private DeviceInfoHolder(InitParams initParams) {
        Context context = initParams.context;
        com.ironsource.sdk.utils.a deviceInfoUtils = com.ironsource.sdk.utils.a.a(context);

        deviceInfo.put(decrypt(""), SDKUtils.encodeString(deviceInfoUtils.c));
        deviceInfo.put(decrypt(""), SDKUtils.encodeString(deviceInfoUtils.d));
        // Stored as is, without encodeString, unlike the string values around it.
        deviceInfo.put(decrypt(""), deviceInfoUtils.e_4);
        deviceInfo.put(decrypt(""), SDKUtils.encodeString(deviceInfoUtils.a_4));
        deviceInfo.put(decrypt(""), SDKUtils.encodeString(deviceInfoUtils.b));
        deviceInfo.put(decrypt(""), SDKUtils.encodeString(context.getPackageName()));
        deviceInfo.put(decrypt(""), SDKUtils.encodeString(initParams.mediationType));
        deviceInfo.put(decrypt(""), SDKUtils.encodeString(initParams.appKey));
        deviceInfo.put(decrypt(""), SDKUtils.encodeString(com.ironsource.sdk.utils.a.a()));
        deviceInfo.put(decrypt(""), SDKUtils.encodeString(initParams.userId));
        // Key and value both come from decrypt, so this entry does not depend on the device or on
        // InitParams.
        deviceInfo.put(decrypt(""), decrypt(""));
        deviceInfo.put(decrypt(""), decrypt(""));
        deviceInfo.put(decrypt(""), com.ironsource.c.a.a(context));
    }

    /**
     * The byte argument is ignored; this only forwards to the private constructor.
     */
    public DeviceInfoHolder(InitParams initParams, byte unused) {
        this(initParams);
    }

    /**
     * Writes under one fixed key, so each call replaces the value from the previous call.
     */
    public static void putInfo(String value) {
        deviceInfo.put(decrypt(""), SDKUtils.encodeString(value));
    }

    @Override
    public final Map<String, Object> getParams() {
        return deviceInfo;
    }

    public static final class InitParams {
        public String appKey;
        public String mediationType;
        public Context context;
        public String userId;
    }
}
