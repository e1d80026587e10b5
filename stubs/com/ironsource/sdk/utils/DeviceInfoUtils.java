// Stand-in for ironSource's DeviceInfoUtils: the device facts collected so far, as JSON.
package com.ironsource.sdk.utils;

import org.json.JSONObject;

import java.util.Map;

public final class DeviceInfoUtils {
    public static JSONObject getDeviceInfo() {
        Map<String, Object> info = com.ironsource.environment.b.a.a_2.a.a_4;
        return new JSONObject(info);
    }

    public static void clear() {
        com.ironsource.environment.b.a.a_2.a.a_4.clear();
    }
}
