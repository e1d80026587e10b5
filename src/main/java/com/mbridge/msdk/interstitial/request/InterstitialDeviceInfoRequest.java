/*
 * Extends the base device-info request by adding device and app parameters after the superclass
 * has added its own. Most values come from DeviceUtils: OS release, app name and version, screen
 * size, model, manufacturer, language, network type and name, user agent, memory, CPU cores, and
 * MCC with MNC. Two keys take fixed values from StringDecryptor and one takes an empty string.
 * CommonParams then adds shared and SDK parameters last.
 */
package com.mbridge.msdk.interstitial.request;

import android.content.Context;
import android.os.Build;

import com.mbridge.msdk.foundation.same.net.header2.CommonParams;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.tools.DeviceUtils;

import app.strings.StringDecryptor;

public final class InterstitialDeviceInfoRequest extends com.mbridge.msdk.foundation.same.net.header2.DeviceInfoRequest {

    public InterstitialDeviceInfoRequest(Context context) {
        super(context);
    }

    @Override
    public final void addCommonParams(String url, RequestParams requestParams) {
        // The superclass runs first, so its base parameters are in place before these additions.
        super.addCommonParams(url, requestParams);

        requestParams.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

        requestParams.put(StringDecryptor.decrypt(""), Build.VERSION.RELEASE);
        requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getAppName(context));
        requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getAppVersion(context));

        // Numbers are concatenated with an empty string to become text, so a screen width of 1080
        // is stored as "1080".
        requestParams.put(StringDecryptor.decrypt(""), "" + DeviceUtils.getScreenWidth(context));
        requestParams.put(StringDecryptor.decrypt(""), "" + DeviceUtils.getScreenHeight(context));

        requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getModel());
        requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getManufacturer());
        requestParams.put(StringDecryptor.decrypt(""), "");

        requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getLanguage());

        // The network type is read once and reused for the name lookup, so the code and the name
        // describe the same reading.
        int networkType = DeviceUtils.getNetworkType(context);
        requestParams.put(StringDecryptor.decrypt(""), "" + networkType);
        requestParams.put(StringDecryptor.decrypt(""), "" + DeviceUtils.getNetworkName(context, networkType));

        requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getUserAgent(context));

        requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getTotalMemory());
        requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getCpuCores());
        requestParams.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // MCC and MNC are joined into one value with a separator string placed between them.
        requestParams.put(StringDecryptor.decrypt(""),
                DeviceUtils.getMccCode(context) + StringDecryptor.decrypt("") + DeviceUtils.getMncCode(context));

        // Shared parameters are filled after the device fields, and the SDK parameter is added as
        // the final step.
        CommonParams.fillRequestParams(requestParams, context);

        CommonParams.addSdkParam(requestParams);
    }


}
