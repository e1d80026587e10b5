/*
 * Extends the base device-info request by adding device and network fields to each request's
 * parameters after the base class has filled its own. Keys come from StringDecryptor. Values
 * include the OS release, language, time zone, screen size, brand, model, manufacturer, network
 * type and name, density, CPU ABI and free memory. The shared common and SDK parameters are added
 * last.
 */
package com.mbridge.msdk.video.dynview.report;

import android.content.Context;
import android.os.Build;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.same.net.header2.CommonParams;
import com.mbridge.msdk.foundation.tools.DeviceUtils;

public final class DeviceInfoRequest extends com.mbridge.msdk.foundation.same.net.header2.DeviceInfoRequest {
	public DeviceInfoRequest(Context context) {
		super(context);
	}

	@Override
	public final void addCommonParams(String url, RequestParams requestParams) {
		// The parent fills the same RequestParams first, and the entries below are added after it.
		super.addCommonParams(url, requestParams);
		requestParams.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
		requestParams.put(StringDecryptor.decrypt(""), Build.VERSION.RELEASE);
		requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getLanguage(context));
		requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getTimeZone(context));
		requestParams.put(StringDecryptor.decrypt(""), "" + DeviceUtils.getScreenWidth(context));
		requestParams.put(StringDecryptor.decrypt(""), "" + DeviceUtils.getScreenHeight(context));
		requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getBrand());
		requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getModel());
		requestParams.put(StringDecryptor.decrypt(""), "");
		requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getManufacturer());
		// The network type code is read once and used both as its own value and to look up the
		// network name.
		int typeCode = DeviceUtils.getNetworkType(context);
		requestParams.put(StringDecryptor.decrypt(""), "" + typeCode);
		requestParams.put(StringDecryptor.decrypt(""), "" + DeviceUtils.getNetworkName(context, typeCode));
		requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getDensity(context));
		requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getCpuAbi());
		requestParams.put(StringDecryptor.decrypt(""), DeviceUtils.getFreeMemory());
		requestParams.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
		CommonParams.fillRequestParams(requestParams, context);
		CommonParams.addSdkParam(requestParams);
	}
}
