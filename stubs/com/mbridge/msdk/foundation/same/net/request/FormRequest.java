// Stand-in for the Mintegral SDK's JSON request: sends the body as a form and parses the reply as a JSON object.
package com.mbridge.msdk.foundation.same.net.request;

import com.mbridge.msdk.foundation.same.net.NetworkResponse;
import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.executor.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FormRequest extends BodyRequest<JSONObject> {
    public FormRequest(int method, String url, String body, ResponseListener listener) {
        super(method, url, body, listener);
    }

    @Override
    public NetworkResponse<JSONObject> parseNetworkResponse(ResponseData responseData) {
        try {
            String text = responseData.data == null ? "" : new String(responseData.data, StandardCharsets.UTF_8);
            return NetworkResponse.success(new JSONObject(text), responseData);
        } catch (JSONException e) {
            return NetworkResponse.error(new NetworkError(8, responseData));
        }
    }
}
