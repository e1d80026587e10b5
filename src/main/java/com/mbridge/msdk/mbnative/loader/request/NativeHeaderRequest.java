/*
 * Builds the query parameters for native ad requests by extending the base device-information
 * request with app, OS, device, network, locale and screen fields. The base class parameters go in
 * first, then this class's fields, then the shared CommonParams helpers add further common and SDK
 * parameters to the same RequestParams.
 */
package com.mbridge.msdk.mbnative.loader.request;

import android.content.Context;
import android.os.Build;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.same.net.header2.CommonParams;
import com.mbridge.msdk.foundation.same.net.header2.DeviceInfoRequest;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.tools.DeviceUtils;

public final class NativeHeaderRequest extends DeviceInfoRequest {

    public NativeHeaderRequest(Context context) {
        super(context);
    }

    @Override
    public final void addCommonParams( String url, RequestParams requestparams) {
        // Parent parameters are added first, so every put below lands in the same RequestParams
        // after them.
        super.addCommonParams(url, requestparams);
        requestparams.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        requestparams.put(StringDecryptor.decrypt(""), Build.VERSION.RELEASE);
        requestparams.put(StringDecryptor.decrypt(""), DeviceUtils.getPackageName(context));
        requestparams.put(StringDecryptor.decrypt(""), DeviceUtils.getAppVersionName(context));
        // Numeric values such as version code and orientation are turned into text by
        // concatenating with an empty string.
        requestparams.put(StringDecryptor.decrypt(""), DeviceUtils.getAppVersionCode(context) + "");
        requestparams.put(StringDecryptor.decrypt(""), DeviceUtils.getOrientation(context) + "");
        requestparams.put(StringDecryptor.decrypt(""), DeviceUtils.getModel());
        requestparams.put(StringDecryptor.decrypt(""), DeviceUtils.getBrand());
        requestparams.put(StringDecryptor.decrypt(""), "");
        requestparams.put(StringDecryptor.decrypt(""), DeviceUtils.getLanguage());
        // The network type is read once and used twice: as its own field and as input to the
        // subtype lookup.
        int n = DeviceUtils.getNetworkType(context);
        requestparams.put(StringDecryptor.decrypt(""), n + "");
        int networkSubType = DeviceUtils.getNetworkSubType(context, n);
        requestparams.put(StringDecryptor.decrypt(""), networkSubType + "");
        requestparams.put(StringDecryptor.decrypt(""), DeviceUtils.getMccMnc(context));
        requestparams.put(StringDecryptor.decrypt(""), DeviceUtils.getTimeZone());
        requestparams.put(StringDecryptor.decrypt(""), DeviceUtils.getUserAgent());
        requestparams.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // Screen size goes in as one value: width, a separator, then height. A 1080 by 2340 screen
        // yields 1080, the separator and 2340 in a single string.
        requestparams.put(StringDecryptor.decrypt(""), DeviceUtils.getScreenWidth(context) + StringDecryptor.decrypt("") + DeviceUtils.getScreenHeight(context));
        // Runs only after all device fields are in place, using the same context.
        CommonParams.fillRequestParams(requestparams, context);
        CommonParams.addSdkParam(requestparams);
    }

}
