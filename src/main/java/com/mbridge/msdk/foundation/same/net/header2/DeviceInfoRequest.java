/*
 * Adds a device type value and, when available, a non-empty gaid value ahead of the base class's
 * shared parameters for every request this subclass sends.
 */
package com.mbridge.msdk.foundation.same.net.header2;

import android.content.Context;
import android.text.TextUtils;

import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.tools.DensityUtil;
import com.mbridge.msdk.foundation.tools.Logger2;

public class DeviceInfoRequest extends BaseRequest {

    public DeviceInfoRequest(final Context context) {
        super(context);
    }

    @Override
    public void addCommonParams(String url, final RequestParams params) {

        // The device values are put before the base parameters, so if a key is shared the base
        // class's later put replaces the value while the entry keeps its first position.
        try {
            int type = DensityUtil.getType();
            String gaid = DensityUtil.getGaid();

            if (null != params) {

                params.put(StringDecryptor.decrypt(""), String.valueOf(type));
                if (!TextUtils.isEmpty(gaid)) {
                    params.put(StringDecryptor.decrypt(""), gaid);
                }
            }
        } catch (Exception e3) {
            Logger2.log(StringDecryptor.decrypt(""), e3.getMessage());
        } finally {
            // Runs in finally, so the base parameters are still added when reading the device
            // values throws.
            super.addCommonParams(url, params);
        }
    }
}
