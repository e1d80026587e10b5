/*
 * Extends BaseRequest so every request made through it carries device and app details on top of
 * the base parameters.
 */
package com.mbridge.msdk.videocommon.request;

import android.content.Context;
import android.os.Build;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;
import com.mbridge.msdk.foundation.same.net.header2.CommonParams;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.tools.DeviceUtils;

/**
 * Device Info Request.
 * 
 * Adds device parameters to requests.
 */
public final class DeviceInfoRequest extends BaseRequest {
    public DeviceInfoRequest(Context context) {
        super(context);
    }

    @Override
    public final void addCommonParams(String url, RequestParams requestParams) {
        try {
            // The base parameters go first. Then come the OS release, package name, app version
            // name and code, orientation, model, brand, advertising id, network type and name,
            // language, time zone, user agent and screen size, with CommonParams last. Any
            // exception stops the remaining puts and is only printed, leaving the parameters added
            // so far.
            super.addCommonParams(url, requestParams);
            requestParams.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            requestParams.put(StringDecryptor.decrypt(""), Build.VERSION.RELEASE);
            requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getPackageName(this.context));
            requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getVersionName(this.context));
            requestParams.put(StringDecryptor.decrypt(""), "" + DeviceUtils.getVersionCode(this.context));
            requestParams.put(StringDecryptor.decrypt(""), "" + DeviceUtils.getOrientation(this.context));
            requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getModel());
            requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getBrand());
            requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getAdvertisingId());
            // The network type is read once and passed to getNetworkTypeName, so both parameters
            // describe the same reading.
            int networkType = DeviceUtils.getNetworkType(this.context);
            requestParams.put(StringDecryptor.decrypt(""), "" + networkType);
            requestParams.put(StringDecryptor.decrypt(""), "" + DeviceUtils.getNetworkTypeName(this.context, networkType));
            requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getLanguage(this.context));
            requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getTimeZone());
            requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getUserAgent());
            requestParams.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            // Width and height are joined by a fixed separator into one value.
            requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getScreenWidth(this.context) + StringDecryptor.decrypt("") + DeviceUtils.getScreenHeight(this.context));
            CommonParams.addBaseParams(requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
