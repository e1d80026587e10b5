/*
 * Sends a GET for the request's URL with its headers through the shared HTTP client from
 * AppContext and wraps the result in a NetworkResponse. It returns null instead of throwing when
 * building or executing the call fails. Any status code is returned, so callers check
 * isSuccessful.
 */
package com.bykv.vk.openvk.component.video.cache.proxy.response;

import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.AppContext;

import app.strings.StringDecryptor;

import com.bykv.vk.openvk.component.video.api.utils.VideoLog;

import app.http.core.HttpCall;
import app.http.core.HttpRequest;
import app.http.core.RealHttpCall;

import java.io.IOException;
import java.util.Map;

public class HttpClient implements NetworkClient {

    private app.http.core.HttpClient client = null;

    public HttpClient() {
        client = AppContext.getHttpClient();
    }

    @Override
    public HttpResponse execute(ResponseMeta request) throws IOException {

        HttpRequest.Builder builder = new HttpRequest.Builder();
        HttpCall call;
        try {
            if (request.headers != null) {
                for (Map.Entry<String, String> entry : request.headers.entrySet()) {
                    String key = entry.getKey();
                    // Entries with an empty key are skipped, and a null value is sent as an empty
                    // string.
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    String value = entry.getValue();

                    if (value == null) {
                        value = "";
                    }
                    builder.headersBuilder.add(key, value);
                }
            }
            builder.url(request.url);

            builder.get();
            HttpRequest httpRequest = builder.build();
            call = client.newCall(httpRequest);

        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        // The cast sits outside both try blocks, so a call of another type throws
        // ClassCastException instead of returning null.
        RealHttpCall realHttpCall = (RealHttpCall) call;
        try {
            app.http.core.HttpResponse response = realHttpCall.execute();

            VideoLog.verbose(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), response.code);

            HttpResponse httpResponse = new NetworkResponse(response, request);

            return httpResponse;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }


}
