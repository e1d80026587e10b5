/*
 * Adds device fields to the parameters of a bid request after the parent's own parameters. It
 * first makes sure a settings entry exists for the current user, then adds OS, locale, screen
 * width, hardware, network, memory and storage values. It ends with the shared CommonParams values
 * and the SDK parameter. Screen height is absent here because BidRequest adds it to its own
 * parameters.
 */
package com.mbridge.msdk.mbbid.common.bidresponse;

import android.content.Context;
import android.os.Build;

import app.strings.StringDecryptor;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.same.net.header2.CommonParams;
import com.mbridge.msdk.foundation.tools.DeviceUtils;

public final class BidDeviceInfoRequest extends com.mbridge.msdk.foundation.same.net.header2.DeviceInfoRequest {
    public BidDeviceInfoRequest(Context context) {
        super(context);
    }

    @Override
    public final void addCommonParams(String url, RequestParams requestParams) {
        super.addCommonParams(url, requestParams);
        // Settings are looked up by the user id from DeviceInfoManager, and a default entry is
        // created when none is cached, before any field below is built.
        if (SettingCacheManager.getInstance().loadSetting(DeviceInfoManager.getInstance().getUserId()) == null) {
            SettingCacheManager.getInstance().createDefaultSetting();
        }
        requestParams.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        requestParams.put(StringDecryptor.decrypt(""), Build.VERSION.RELEASE);
        requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getLanguage(context));
        requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getTimeZone(context));
        // The int width is turned into a String by concatenating it with an empty string.
        requestParams.put(StringDecryptor.decrypt(""), "" + DeviceUtils.getScreenWidth(context));
        requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getBrand());
        requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getModel());
        requestParams.put(StringDecryptor.decrypt(""), "");
        requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getManufacturer());
        // The type is read once, so the network name below is derived from the same value that is
        // sent.
        int n = DeviceUtils.getNetworkType(context);
        requestParams.put(StringDecryptor.decrypt(""), "" + n);
        requestParams.put(StringDecryptor.decrypt(""), "" + DeviceUtils.getNetworkName(context, n));
        requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getDensity(context));
        requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getCpuAbi());
        requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getFreeMemory());
        requestParams.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // Total and free storage share one value, joined by a decrypted separator.
        requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getTotalStorage(context) + StringDecryptor.decrypt("") + DeviceUtils.getFreeStorage(context));
        // The common request fields and the SDK parameter come after all device fields.
        CommonParams.fillRequestParams(requestParams, context);
        CommonParams.addSdkParam(requestParams);
    }
}
