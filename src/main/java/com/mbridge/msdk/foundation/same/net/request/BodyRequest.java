/*
 * Abstract base for requests that carry a string body. Subclasses supply response handling, and
 * getBody encodes the stored string.
 */
package com.mbridge.msdk.foundation.same.net.request;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.same.net.Request2;
import com.mbridge.msdk.foundation.same.net.ResponseListener;

import java.io.UnsupportedEncodingException;

public abstract class BodyRequest<T> extends Request2<T> {
    private static final String TAG = BodyRequest.class.getSimpleName();
    private final String body;

    public BodyRequest(int method, String url, String body, ResponseListener<T> listener) {
        super(method, url, listener);
        this.body = body;
    }

    @Override
    public final byte[] getBody() {
        try {
            byte[] bytes;
            // A null body gives null. An unsupported charset name also gives null, so the caller
            // cannot tell it apart from having no body.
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
