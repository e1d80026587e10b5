/*
 * Adds the device density and, when non-empty, the device model to the request params, then hands
 * off to BaseRequest.addCommonParams from a finally block, so the base fields are added even if
 * reading density or model throws.
 */
package com.mbridge.msdk.foundation.same.net.header2;

import android.content.Context;
import android.text.TextUtils;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.tools.DensityUtil;
import com.mbridge.msdk.foundation.tools.Logger2;

public class SystemInfoRequest extends BaseRequest {
    public SystemInfoRequest(Context context) {
        super(context);
    }

    @Override
    public void addCommonParams(String url, RequestParams params) {
        try {
            int density = DensityUtil.getDeviceDensity();
            String model = DensityUtil.getDeviceModel();
            // A null params skips the local fields but is still passed on to the superclass.
            if (params != null) {
                String iniParamName = StringDecryptor.decrypt("");
                String iniParamValue = String.valueOf(density);
                params.put(iniParamName, iniParamValue);
                if (!TextUtils.isEmpty(model)) {
                    String modelParamName = StringDecryptor.decrypt("");
                    String modelParamValue = model;
                    params.put(modelParamName, modelParamValue);
                }
            }
        } catch (Exception e) {
            Logger2.logError(StringDecryptor.decrypt(""), e.getMessage());
        } finally {
            super.addCommonParams(url, params);
        }
    }
}
