/*
 * Builds and dispatches the SDK's HTTP requests. Callers pass a method code, a URL and a
 * RequestParams map. The class adds shared parameters, and on the signed paths it also adds a
 * timestamp and an MD5 of that timestamp joined with the unit id parameter. It then wraps
 * everything in one of three request types and hands it to RequestQueueManager. The POST paths all
 * funnel through postRequest, which may reroute or drop requests aimed at the HostManager custom
 * or fallback hosts. The GET path goes through requestGetWithPolicy, which can answer from
 * ResponseCache without using the network. Subclasses add their own shared parameters by
 * overriding addCommonParams, which both paths call first.
 */
package com.mbridge.msdk.foundation.same.net.header2;

import android.content.Context;
import android.text.TextUtils;

import app.log.LogFormatter;
import app.strings.StringDecryptor;
import com.mbridge.msdk.config.AdConfig;
import com.mbridge.msdk.config.SdkConfig;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.db.store.LocalDataStore;
import com.mbridge.msdk.foundation.same.CommonKeys;
import com.mbridge.msdk.foundation.same.net.ChannelRequestManager;
import com.mbridge.msdk.foundation.same.net.DefaultRequestPolicy;
import com.mbridge.msdk.foundation.same.net.ExtraParamProvider;
import com.mbridge.msdk.foundation.same.net.NetworkResponse;
import com.mbridge.msdk.foundation.same.net.NetworkStateHolder;
import com.mbridge.msdk.foundation.same.net.Request2;
import com.mbridge.msdk.foundation.same.net.RequestPolicy;
import com.mbridge.msdk.foundation.same.net.RequestQueueManager;
import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.request.FormRequest;
import com.mbridge.msdk.foundation.same.net.request.RawRequest;
import com.mbridge.msdk.foundation.same.net.request.StringBodyRequest;
import com.mbridge.msdk.foundation.same.net.util.HostManager;
import com.mbridge.msdk.foundation.same.net.util.ResponseCache;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.out.CustomInfoManager;

import java.io.File;

import org.json.JSONArray;

/**
 * Request 基类，封装公共参数、签名及统一发送逻辑
 */
public class BaseRequest {

    private static final String logTag = "";

    /**
     * Holds the application context of the context passed in, or the DeviceInfoManager context
     * when null is passed, so a request object never keeps a shorter-lived context such as the
     * caller's own.
     */
    public Context context;

    /**
     * 构造方法
     *
     * @param context 上下文环境，为空时使用全局上下文
     */
    public BaseRequest(Context context) {
        if (context == null) {
            this.context = DeviceInfoManager.getInstance().getContext();
        } else {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * 添加公共参数
     *
     */
    public void addCommonParams(String url, RequestParams params) {
        // Null params are left alone. Values are put in this order: a fixed value, the provider's
        // extra value, then the network state. The extra value is replaced by an empty string when
        // the provider returns null, because put drops null values and the key would otherwise be
        // missing. The two unit-specific entries are added only when the caller already supplied a
        // placement id.
        if (null != params) {
            params.put(StringDecryptor.decrypt(""), CommonKeys.paramValue);
            String s2 = ExtraParamProvider.getValue();
            if (s2 == null) {
                s2 = "";
            }
            params.put(StringDecryptor.decrypt(""), s2);
            params.put(StringDecryptor.decrypt(""), "" + NetworkStateHolder.getInstance().getState());
            String placementId = params.getParams().get(StringDecryptor.decrypt(""));
            if (placementId != null) {
                String str = CustomInfoManager.getInstance().getCustomInfoByUnitId(placementId, url);
                if (!TextUtils.isEmpty(str)) {
                    params.put(StringDecryptor.decrypt(""), str);
                }

                // The cached config is looked up by device user id plus placement id. A null
                // config or an empty URL leaves params unchanged.
                AdConfig adConfig = SettingCacheManager.getInstance().getEntryAndMark(DeviceInfoManager.getInstance().getUserId(), placementId);
                if (adConfig != null && !TextUtils.isEmpty(adConfig.getUrl())) {
                    params.put(StringDecryptor.decrypt(""), adConfig.getUrl());
                }
            }
        }
    }

    /**
     * 添加时间戳与 MD5 签名字段后发送 POST 请求
     *
     */
    public final void postSigned(int method, String url, RequestParams orderParams, ResponseListener listener) {
        // orderParams must be non-null here, because it is read before postRequest's null check. A
        // missing unit id counts as empty, so the signature becomes the MD5 of the timestamp
        // alone. For example, timestamp 1000 with id "7" signs the string "10007".
        String placementId = orderParams.getParams().get(StringDecryptor.decrypt(""));
        if (placementId == null) {
            placementId = "";
        }
        // The same millisecond value goes into both the params and the signed string, so the sent
        // timestamp and the sign always match.
        long timestamp = System.currentTimeMillis();
        orderParams.put(StringDecryptor.decrypt(""), "" + timestamp);
        String sign = SameMD5.getMD5(timestamp + placementId);
        orderParams.put(StringDecryptor.decrypt(""), sign);

        // 使用默认策略发送请求
        postRequest(method, url, orderParams, new DefaultRequestPolicy(), listener);
    }


    /**
     * 发送不带签名的 POST 请求
     *
     * @param method 请求类型
     * @param uri    目标接口地址
     */
    public final void send(int method, String uri, RequestParams orderParams, ResponseListener listener) {
        // 使用默认策略发送
        postRequest(method, uri, orderParams, new DefaultRequestPolicy(), listener);
    }

    /**
     * 核心发送逻辑：构建 Request 对象并交由 RequestQueueManager 统一调度执行
     *
     */
    private void postRequest(int method, String url, RequestParams params, RequestPolicy policy, ResponseListener listener) {

        // 添加公共参数
        try {
            // A null params is replaced so that addCommonParams and the later toString calls have
            // a map to work on. Any exception while adding parameters is only logged, and the
            // request still goes ahead.
            if (null == params) {
                params = new RequestParams();
            }

            addCommonParams(url, params);
            CommonParams.clearParams(params);
        } catch (Exception e3) {
            Logger2.log(logTag, e3.getMessage());
        }
        String finalUrl = url;
        Request2 request = null;
        // 自定义域名的请求按配置处理
        if (url.contains(HostManager.getInstance().customUrl)) {
            // For the custom host, a config id is always added, falling back to a default when no
            // config is cached. The config's max value then decides the path: 2 returns without
            // sending or calling the listener, 1 sends the encoded params through
            // ChannelRequestManager instead of the queue, and any other value, including 0 when
            // there is no config, continues to a normal request.
            SdkConfig sdkConfig = LogFormatter.getAdInstance(SettingCacheManager.getInstance());
            int maxValue = 0;
            String configId = StringDecryptor.decrypt("");
            if (sdkConfig != null) {
                maxValue = sdkConfig.getMaxValue();
                configId = sdkConfig.getConfigId();
            }
            params.put(StringDecryptor.decrypt(""), configId);
            if (maxValue == 2) return;
            if (maxValue == 1) {
                ChannelRequestManager.getInstance().send(params.toString(), listener);
                return;
            }
        } else if (url.contains(HostManager.getInstance().hostFallbackUrl)) {
            // 备用地址：参数拼接到 URL 上，请求体换成本地存储的数据
            if (null != params) {
                finalUrl = LogFormatter.newBuilderFromString(url).append(StringDecryptor.decrypt("")).append(params.toString()).toString();
            }
            // When the local store returns null, params keep their original entries, so the body
            // repeats what was already appended to the URL.
            JSONArray records = LocalDataStore.getInstance().toJsonArray();
            if (null != records) {
                params = new RequestParams();
                params.put(RequestParams.keyFifth, records.toString());
            }
        }

        // Each of the three method codes sends as method 1, with the encoded params as the body
        // and one added header. Any other code leaves request null, so nothing is enqueued and the
        // listener is never called.
        switch (method) {
            case 0:
                request = new StringBodyRequest(1, finalUrl, params.toString(), listener);
                request.addHeader(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                break;
            case 1:
                request = new FormRequest(1, finalUrl, params.toString(), listener);
                request.addHeader(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                break;

            case 2:
                request = new RawRequest(1, finalUrl, params.toString(), listener);
                request.addHeader(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                break;
        }

        if (null != request) {
            request.setPolicy(policy);
            // 添加请求到队列调度发送
            RequestQueueManager.enqueue(request);
        }
    }

    /**
     * 发送 GET 请求，若缓存命中则直接回调缓存数据
     *
     */
    public final void requestGet(int method, String url, RequestParams params, ResponseListener listener) {
        // 调用默认实现
        requestGetWithPolicy(method, url, params, new DefaultRequestPolicy(), listener);
    }


    /**
     * 核心 GET 请求逻辑
     * 缓存命中且有回调时直接回调，否则发起网络请求
     *
     */
    public final void requestGetWithPolicy(int method, String url, RequestParams params, RequestPolicy policy, ResponseListener listener) {

        // Signing follows postSigned, but it happens after the common parameters are added, and
        // inside the try, so a failure there still leads on to building the URL.
        Request2 request2;
        try {
            // 添加公共参数
            if (null == params) {
                params = new RequestParams();
            }
            addCommonParams(url, params);
            CommonParams.clearParams(params);

            // 构建签名参数
            String unitId = params.getParams().get(StringDecryptor.decrypt(""));
            if (unitId == null) {
                unitId = "";
            }
            long currentTime = System.currentTimeMillis();
            params.put(StringDecryptor.decrypt(""), "" + currentTime);
            String sign = SameMD5.getMD5(currentTime + unitId);
            params.put(StringDecryptor.decrypt(""), sign);

            // 尝试读取缓存
            NetworkResponse cacheHeader = ResponseCache.getInstance().getCachedResponse(params);
            // A cache hit is delivered only when there is a listener. With a null listener the
            // cached response is ignored and a network request is made anyway.
            if (cacheHeader != null && listener != null) {
                listener.onResponse(cacheHeader);
                return;
            }
        } catch (Exception e3) {
            // After an exception, the URL is built from whatever params hold at that point, signed
            // or not.
            Logger2.log(logTag, e3.getMessage());
        }

        // 构建URL
        String requestUrl = LogFormatter.newBuilderFromString(url).append(StringDecryptor.decrypt("")).append(params.toString()).toString();

        // The encoded params travel only in the query string. Each request type is sent as method
        // 0 with no body, and an unknown code enqueues nothing.
        switch (method) {
            case 0:
                request2 = new StringBodyRequest(0, requestUrl, null, listener);
                break;
            case 1:
                request2 = new FormRequest(0, requestUrl, null, listener);
                break;
            case 2:
                request2 = new RawRequest(0, requestUrl, null, listener);
                break;
            default:
                request2 = null;
                break;
        }

        // 添加请求到调度器
        if (null != request2) {
            request2.setPolicy(policy);
            // The tag is the full URL, query string included.
            request2.setTag(request2.getUrl());
            RequestQueueManager.enqueue(request2);
        }
    }


    /**
     * 下载请求方法
     */
    public static void download(File file, String url, final ResponseListener listener) {
        // Delegates straight to the queue manager; no parameters or signature are added.
        RequestQueueManager.getInstance().download(file, url, listener);
    }

    /**
     * Signs exactly as postSigned does, but lets the caller choose the retry policy. params must
     * be non-null because it is read before postRequest's null check.
     */
    public final void postSignedWithPolicy(int method, String uri, RequestParams params, ResponseListener listener, RequestPolicy policy) {
        // 添加签名信息
        String unitId = params.getParams().get(StringDecryptor.decrypt(""));
        if (unitId == null) {
            unitId = "";
        }
        long currentTimeMillis = System.currentTimeMillis();
        params.put(StringDecryptor.decrypt(""), "" + currentTimeMillis);
        String sign = SameMD5.getMD5(currentTimeMillis + unitId);
        params.put(StringDecryptor.decrypt(""), sign);

        // 使用指定策略，未指定时使用默认策略
        if (policy != null) {
            // A null policy falls back to DefaultRequestPolicy, so postRequest always gets one.
            postRequest(method, uri, params, policy, listener);
        } else {
            postRequest(method, uri, params, new DefaultRequestPolicy(), listener);
        }
    }

}
