/*
 * Adapts the HTTP library's response to HttpResponse. Headers are copied once into the list at
 * construction, in order and with repeats kept, while status, body and content type are read from
 * the wrapped response on each call.
 */
package com.bykv.vk.openvk.component.video.cache.proxy.response;

import com.bykv.vk.openvk.component.video.proxy.HttpRequest;

import app.strings.StringDecryptor;

import app.http.core.MediaType;

import app.http.core.Headers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class NetworkResponse extends HttpResponse {
    private app.http.core.HttpResponse response;

    public NetworkResponse(app.http.core.HttpResponse response, ResponseMeta request) {
        this.response = response;
        headers = new ArrayList<>();
        // A null response leaves the list empty, but getStatusCode, isSuccessful, getInputStream
        // and getStatusText dereference response unchecked, so they need a non-null one.
        if (response != null && response.headers != null) {
            Headers headers = response.headers;
            for (int i = 0; i < headers.size(); i++) {
                this.headers.add(new HttpRequest.HttpHeader(headers.name(i), headers.value(i)));
            }
        }

        this.request = request;
    }

    @Override
    public int getStatusCode() {
        return response.code;
    }

    @Override
    public boolean isSuccessful() {
        // Any 2xx code counts; for example 206 gives true and 304 false.
        return response.code >= 200 && response.code < 300;
    }

    @Override
    public List<HttpRequest.HttpHeader> getHeaders() {
        return headers;
    }

    @Override
    public InputStream getInputStream() {
        return response.body.byteStream();
    }

    @Override
    public String getContentType() {
        if (response != null && response.mediaType != null) {
            MediaType mediaType = response.mediaType;
            return mediaType.toString();
        }
        return StringDecryptor.decrypt("");
    }

    @Override
    public String getStatusText() {
        return getStatusMessage(response.code);
    }


    @Override
    public String getHeaderOrDefault(String key, String defaultValue) {
        // Runs the case-sensitive scan of getHeader twice when the header exists, and returns the
        // first match's value.
        return getHeader(key) != null ? getHeader(key).value : defaultValue;
    }
}
