/*
 * Extends BaseRequest so that each request built with it carries device details. After the base
 * class adds its common parameters, the override appends OS version, language, time zone, screen
 * size and density, brand, model, manufacturer, SIM state, carrier, CPU ABI, free memory and
 * storage. It ends with CommonParams.addBaseParams. Every key, and two fixed values, come from
 * StringDecryptor.decrypt.
 */
package com.mbridge.msdk.config.request;

import android.content.Context;
import android.os.Build;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.same.net.header2.BaseRequest;
import com.mbridge.msdk.foundation.same.net.header2.CommonParams;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.tools.DeviceUtils;

/**
 * 设备信息请求类
 * 继承自BaseRequest
 */
public final class DeviceInfoRequest extends BaseRequest {
    public DeviceInfoRequest(Context context) {
        super(context);
    }

    /**
     * 添加设备信息请求参数
     * 包括品牌、型号、系统版本等
     */
    @Override
    public final void addCommonParams(String url, RequestParams params) {
        // Runs first so the base class's parameters are in place before the device entries; the
        // context used below is the one kept by BaseRequest.
        super.addCommonParams(url, params);
        params.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // Android系统版本
        params.put(StringDecryptor.decrypt(""), Build.VERSION.RELEASE);
        // 设备语言设置
        params.put(StringDecryptor.decrypt(""), DeviceUtils.getLanguage(context));
        // 设备时区
        params.put(StringDecryptor.decrypt(""), DeviceUtils.getTimeZone(context));
        // 屏幕宽度
        params.put(StringDecryptor.decrypt(""), DeviceUtils.getScreenWidth(context) + "");
        // 屏幕高度
        params.put(StringDecryptor.decrypt(""), DeviceUtils.getScreenHeight(context) + "");
        // 设备品牌
        params.put(StringDecryptor.decrypt(""), DeviceUtils.getBrand());
        // 设备型号
        params.put(StringDecryptor.decrypt(""), DeviceUtils.getModel());
        // 设备制造商
        params.put(StringDecryptor.decrypt(""), DeviceUtils.getManufacturer());
        // SIM卡状态
        int simState = DeviceUtils.getSimState(context);
        // The SIM state is read once and used twice, as its own value and as input to the carrier
        // lookup, so the two entries agree.
        params.put(StringDecryptor.decrypt(""), simState + "");
        // 运营商名称
        params.put(StringDecryptor.decrypt(""), DeviceUtils.getCarrierName(context, simState));
        // 屏幕密度
        params.put(StringDecryptor.decrypt(""), DeviceUtils.getDensity(context));
        // CPU架构类型
        params.put(StringDecryptor.decrypt(""), DeviceUtils.getCpuAbi());
        // 可用内存大小
        params.put(StringDecryptor.decrypt(""), DeviceUtils.getFreeMemory());
        params.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // 存储信息合并为一个参数
        params.put(StringDecryptor.decrypt(""), DeviceUtils.getTotalStorage(context) + StringDecryptor.decrypt("") + DeviceUtils.getFreeStorage(context));
        //添加基础请求参数
        CommonParams.addBaseParams(params);
    }
}
