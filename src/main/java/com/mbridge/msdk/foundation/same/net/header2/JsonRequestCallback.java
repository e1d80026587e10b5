/*
 * Adapts the generic response listener to JSON replies. onResponse reads a status code from the
 * result, passing success to onSuccess with a nested object and anything else to onFailure with a
 * message. Network errors are turned into text and also go to onFailure, so subclasses implement
 * only those two methods.
 */
package com.mbridge.msdk.foundation.same.net.header2;

import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.NetworkResponse;
import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.util.ErrorMessages;

import org.json.JSONObject;

/**
 * 专用于 JSON 类型响应的回调抽象类
 * <p>
 * 根据返回码判断是否成功，分发给 onSuccess / onFailure 处理。
 */
public abstract class JsonRequestCallback extends ResponseListener<JSONObject> {

    /**
     * 响应回调入口方法
     */
    @Override
    public final void onResponse(NetworkResponse<JSONObject> response) {
        if (response != null) {
            // A null response is ignored, so neither callback runs, while response.result must be
            // non-null. optInt yields 0 for a missing or non-numeric code, which routes such
            // replies to onFailure.
            int code = response.result.optInt(StringDecryptor.decrypt(""));
            // 返回码为 1 或 200 时视为成功
            if (code == 1 || code == 200) {
                // optJSONObject returns null when the nested object is absent, so onSuccess can
                // receive null.
                onSuccess(response.result.optJSONObject(StringDecryptor.decrypt("")));
            } else {
                onFailure(response.result.optString(StringDecryptor.decrypt("")));
            }
        }
    }

    /**
     * 网络失败回调入口，转发给 onFailure 处理
     */
    @Override
    public final void onError(NetworkError error) {
        // error must be non-null. Only its numeric code reaches the subclass, converted to text by
        // ErrorMessages.
        onFailure(ErrorMessages.describeErrorCode(error.code));
    }


    /**
     * 成功时回调
     *
     * @param jsonObject 响应中的 JSONObject
     */
    public abstract void onSuccess(JSONObject jsonObject);

    /**
     * 失败时回调，参数为错误信息
     */
    public abstract void onFailure(String message);

}
