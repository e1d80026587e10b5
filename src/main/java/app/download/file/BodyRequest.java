/*
 * Sends a request that carries a body and turns the reply into a DownloadInfo, either blocking
 * through execute or asynchronously through enqueue. The caller sets url and fills body with
 * setJsonBody or setStringBody before either call. Both paths build the request the same way: they
 * apply the inherited headers, tag the call with requestId, then copy the response headers into a
 * map alongside status, message, body text and timestamps.
 */
package app.download.file;

import android.text.TextUtils;

import app.download.DownloadInfo;
import app.download.DownloadCallback;
import app.strings.StringDecryptor;

import app.http.core.Headers;
import app.http.core.HttpCall;
import app.http.core.HttpCallback;
import app.http.core.HttpClient;
import app.http.core.HttpRequest;
import app.http.core.HttpResponse;
import app.http.core.MediaType;
import app.http.core.RealHttpCall;
import app.http.core.RequestBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BodyRequest extends BaseRequest {
    public RequestBody body = null;

    public BodyRequest(HttpClient client) {
        super(client);
    }

    /**
     * Returns null when url is empty, body is unset, the response has no headers, or anything
     * throws. Every Throwable is caught and only printed, so a caller cannot tell these cases
     * apart.
     */
    public DownloadInfo execute() {
        DownloadInfo responseHeader = null;
        try {
            HttpRequest.Builder builder = new HttpRequest.Builder();
            if (TextUtils.isEmpty(url)) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                return null;
            }
            builder.url(url);
            if (body == null) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                return null;
            }
            applyHeaders(builder);
            builder.tag = requestId;
            // The method name comes from StringDecryptor and is the same for every call, paired
            // with the body set earlier.
            builder.method(StringDecryptor.decrypt(""), body);
            HttpRequest request = builder.build();
            HttpCall call = client.newCall(request);


            HttpResponse response = ((RealHttpCall)call).execute();
            if (null == response.headers) {
                return null;
            }
            // Headers are flattened into a HashMap, so a name that occurs twice keeps only its
            // last value; for example, two Set-Cookie lines leave just the second.
            Map<String, String> resHeaders = new HashMap<String, String>();
            Headers headers = response.headers;
            for (int i = 0; i < headers.size(); i++) {
                resHeaders.put(headers.name(i), headers.value(i));
            }
            // body.string() reads the whole response body into memory before the result is built.
            responseHeader = new DownloadInfo(response.isSuccessful(), response.code(), response.message, resHeaders, response.body.string(), response.sentRequestAtMillis, response.receivedResponseAtMillis);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return responseHeader;
    }

    /**
     * A missing url or body, and any exception while building or queuing the call, is reported
     * through callback.onFailure before this method returns. Network results arrive later through
     * the adapter below.
     */
    public void enqueue(DownloadCallback callback) {

        try {
            HttpRequest.Builder builder = new HttpRequest.Builder();
            if (TextUtils.isEmpty(url)) {
                callback.onFailure(this, new IOException(StringDecryptor.decrypt("")));
                return;
            }
            builder.url(url);

            if (body == null) {
                callback.onFailure(this, new IOException(StringDecryptor.decrypt("")));
                return;
            }

            applyHeaders(builder);
            builder.tag = requestId;
            builder.method(StringDecryptor.decrypt(""), body);
            HttpRequest request = builder.build();
            HttpCall call = client.newCall(request);

            // Adapts the HTTP callback to DownloadCallback and passes this request rather than the
            // low-level call, so the caller can match the result by its requestId. A null callback
            // simply drops the result.
            HttpCallback httpCallback = new HttpCallback() {
                @Override
                public void onFailure(HttpCall call, IOException e) {
                    if (null != callback) {
                        callback.onFailure(BodyRequest.this, e);
                    }
                }

                @Override
                public void onResponse(HttpCall call, HttpResponse response) throws IOException {
                    if (null != callback) {
                        Map<String, String> resHeaders = new HashMap<String, String>();
                        // Unlike execute, a missing header list here still yields a result, with
                        // an empty header map.
                        if (null != response.headers) {
                            Headers headers = response.headers;
                            for (int i = 0; i < headers.size(); i++) {
                                resHeaders.put(headers.name(i), headers.value(i));
                            }
                        }
                        DownloadInfo downloadInfo = new DownloadInfo(response.isSuccessful(), response.code(), response.message, resHeaders, response.body.string(), response.sentRequestAtMillis, response.receivedResponseAtMillis);
                        callback.onSuccess(BodyRequest.this, downloadInfo);
                    }
                }
            };
            ((RealHttpCall)call).enqueue(httpCallback);
        } catch (Throwable t) {
            t.printStackTrace();
            callback.onFailure(this, new IOException(t.getMessage()));
        }

    }

    /**
     * A null object falls back to a default text from StringDecryptor. The media type also comes
     * from StringDecryptor, and the new body replaces any earlier one.
     */
    public void setJsonBody(JSONObject body) {
        String json = StringDecryptor.decrypt("");
        if (null != body) {
            json = body.toString();
        }
        this.body = RequestBody.create(MediaType.parse(StringDecryptor.decrypt("")), json);
    }


    /**
     * Null or empty input is swapped for a default text before the body is created with the media
     * type from StringDecryptor; the result replaces any earlier body.
     */
    public void setStringBody(String body) {
        String str = body;
        if (TextUtils.isEmpty(body)) {
            str = StringDecryptor.decrypt("");
        }
        this.body = RequestBody.create(MediaType.parse(StringDecryptor.decrypt("")), str);
    }
}
