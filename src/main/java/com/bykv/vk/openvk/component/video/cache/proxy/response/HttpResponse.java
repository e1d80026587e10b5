/*
 * Base type for an HTTP reply read by the cache proxy: it holds the ResponseMeta that produced it
 * and the response headers as a list, while subclasses supply status, content type, body stream
 * and header lookup. getHeader and getStatusMessage are shared helpers, so a subclass need only
 * fill headers and request and map its own status code.
 */
package com.bykv.vk.openvk.component.video.cache.proxy.response;

import com.bykv.vk.openvk.component.video.proxy.HttpRequest;

import app.strings.StringDecryptor;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;

public abstract class HttpResponse {
    /**
     * Set by the subclass constructor; getRequest returns it as is.
     */
    public ResponseMeta request;
    /**
     * Filled by subclasses; if it stays null, getHeader treats that as no headers.
     */
    public List<HttpRequest.HttpHeader> headers;

    /**
     * Raw numeric code; NetworkResponse turns it into text for getStatusText through
     * getStatusMessage.
     */
    public abstract int getStatusCode();

    public abstract String getContentType();

    /**
     * Gives defaultValue when no header has that name.
     */
    public abstract String getHeaderOrDefault(String name, String defaultValue);

    /**
     * NetworkResponse counts any code from 200 to 299 as success.
     */
    public abstract boolean isSuccessful();

    public abstract String getStatusText();

    public abstract List<HttpRequest.HttpHeader> getHeaders();

    public abstract InputStream getInputStream();


    /**
     * Linear scan with case-sensitive equals that returns the first match. A null key, a null or
     * empty list, or a name differing only in case gives null. Example: with headers
     * ("Content-Length", "5") and ("content-length", "7"), key "content-length" returns the
     * second, and of two entries with the same name only the earlier one is found.
     */
    public HttpRequest.HttpHeader getHeader(String key) {
        if (key == null) {
            return null;
        }
        HttpRequest.HttpHeader find = null;
        if (headers != null && headers.size() > 0) {
            for (HttpRequest.HttpHeader h : headers) {
                if (key.equals(h.name)) {
                    find = h;
                    break;
                }
            }
        }
        return find;
    }

    public ResponseMeta getRequest() {
        return request;
    }

    /**
     * Maps the HttpURLConnection constants 200 to 206, 300 to 305, 400 to 415 and 500 to 505 to
     * fixed texts, one case per code, 35 in all.
     */
    public String getStatusMessage(int code) {
        String msg = "";
        switch (code) {
            case HttpURLConnection.HTTP_OK:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_CREATED:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_ACCEPTED:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_NO_CONTENT:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_RESET:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_PARTIAL:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_MULT_CHOICE:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_MOVED_PERM:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_MOVED_TEMP:
                msg = StringDecryptor.decrypt("");
                break;

            case HttpURLConnection.HTTP_SEE_OTHER:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_NOT_MODIFIED:
                msg = StringDecryptor.decrypt("");
                break;

            case HttpURLConnection.HTTP_USE_PROXY:
                msg = StringDecryptor.decrypt("");
                break;

            // Client Error.
            case HttpURLConnection.HTTP_BAD_REQUEST:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                msg = StringDecryptor.decrypt("");
                break;

            // Each code from 400 through 415 has its own case, so none of these falls through to
            // the default.
            case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_FORBIDDEN:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_NOT_FOUND:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_BAD_METHOD:
                msg = StringDecryptor.decrypt("");
                break;

            case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_PROXY_AUTH:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_CONFLICT:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_GONE:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_LENGTH_REQUIRED:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_PRECON_FAILED:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_ENTITY_TOO_LARGE:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_REQ_TOO_LONG:
                msg = StringDecryptor.decrypt("");

                break;
            case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
                msg = StringDecryptor.decrypt("");
                break;

            // Server Error.
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
                msg = StringDecryptor.decrypt("");
                break;

            case HttpURLConnection.HTTP_BAD_GATEWAY:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_UNAVAILABLE:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                msg = StringDecryptor.decrypt("");
                break;
            case HttpURLConnection.HTTP_VERSION:
                msg = StringDecryptor.decrypt("");
                break;
        }

        // Any code without a case, such as 307, 416 or 418, returns the empty string set at the
        // start.
        return msg;
    }


}
