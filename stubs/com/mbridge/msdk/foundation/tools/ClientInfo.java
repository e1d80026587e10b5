// Stand-in for the Mintegral SDK's client description that the ad templates read: device, app and network.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClientInfo {
    private final Context context;

    public ClientInfo(Context context) {
        this.context = context;
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("platform", 1);
            json.put("os_version", DeviceUtils.getOsVersion());
            json.put("brand", DeviceUtils.getBrand());
            json.put("model", DeviceUtils.getModel());
            json.put("package_name", DeviceUtils.getPackageName(context));
            json.put("app_version_name", DeviceUtils.getVersionName(context));
            json.put("language", DeviceUtils.getLanguage(context));
            json.put("network_type", DeviceUtils.getNetworkType(context));
            json.put("screen_size", DeviceUtils.getScreenWidth(context) + "x" + DeviceUtils.getScreenHeight(context));
            json.put("orientation", DeviceUtils.getOrientation(context));
        } catch (JSONException ignored) {
        }
        return json;
    }

    public JSONObject getInfo() {
        return toJsonObject();
    }
}
