/*
 * Static accessors that gather values from other components: three keys returned by decrypt, a
 * version name, the token held by AdCoreManager, and two strings read through NetworkUtils and
 * DeviceInfoProvider.
 */
package com.bytedance.sdk.openadsdk.info;

import static app.strings.StringDecryptor.decrypt;

import android.content.Context;

import app.log2.NetworkUtils;

import com.bytedance.sdk.openadsdk.core.AdCoreManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfoProvider;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;

public class AppInfo {

    public static String getPrimaryKey() {
        return decrypt("");
    }

    public static String getSecondaryKey() {
        return decrypt("");
    }

    public static String getTertiaryKey() {
        return decrypt("");
    }

    public static String getRuntimeInfo() {
        return DeviceInfoUtils.getVersionName();
    }

    public static String getSettingsToken() {
        // Reads the token from the AdCoreManager singleton on each call.
        return AdCoreManager.getInstance().getToken();
    }

    /**
     * Returns NetworkUtils.getNetworkName for the app-wide context.
     */
    public static String getDeviceHash() {
        return NetworkUtils.getNetworkName(AppContext.getContext());
    }

    /**
     * Uses the caller's context, unlike getDeviceHash, which uses AppContext.
     */
    public static String getContextInfo(Context context) {
        return DeviceInfoProvider.getInfo(context);
    }

}
