/*
 * Request that encodes a string body to bytes and decodes the response into a String. The charset
 * for decoding is chosen from the response headers. A decoding failure becomes error 8 instead of
 * an exception.
 */
package com.mbridge.msdk.foundation.same.net.request;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.same.net.NetworkResponse;
import com.mbridge.msdk.foundation.same.net.Request2;
import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.executor.ResponseData;
import com.mbridge.msdk.foundation.same.net.util.HeaderUtils;
import com.mbridge.msdk.foundation.tools.Logger2;

import java.io.UnsupportedEncodingException;

public class StringBodyRequest extends Request2<String> {
    private static final String TAG = StringBodyRequest.class.getSimpleName();
    private String body;

    public StringBodyRequest(int method, String url, String body, ResponseListener<String> listener) {
        super(method, url, listener);
        this.body = body;
    }

    @Override
    public final NetworkResponse<String> parseNetworkResponse(ResponseData responseData) {
        try {
            // The charset name comes from HeaderUtils.getFieldValue on the response headers. An
            // unsupported name raises UnsupportedEncodingException, which is handled below.
            return NetworkResponse.success(new String(responseData.data, HeaderUtils.getFieldValue(responseData.headers)), responseData);
        } catch (UnsupportedEncodingException exception) {
            Logger2.debug(TAG, exception.getMessage());
            // Error code 8 marks a response that arrived but could not be decoded.
            return NetworkResponse.error(new NetworkError(8, responseData));
        }
    }

    @Override
    public final byte[] getBody() {
        try {
            byte[] bytes;
            // A null body returns null, so no body bytes are available to the request. An
            // unsupported charset name also quietly yields null.
            if (this.body != null) {
                bytes = this.body.getBytes(StringDecryptor.decrypt(""));
                return bytes;
            } else {
                bytes = null;
                return bytes;
            }
        } catch (UnsupportedEncodingException ignored) {
            return null;
        }
    }
}
