// Stand-in for the Pangle SDK's interceptor chain: each interceptor in turn, then the network through OkHttp.
package app.http.internal;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.http.core.Headers;
import app.http.core.HttpRequest;
import app.http.core.HttpResponse;
import app.http.core.Interceptor;
import app.http.core.MediaType;
import app.http.core.RealHttpCall;
import app.http.core.ResponseBody;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RealChain implements Interceptor.Chain {
    public final RealHttpCall call;
    public final int index;
    public final HttpRequest request;
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;

    public RealChain(RealHttpCall call, int index, HttpRequest request, int connectTimeout, int readTimeout, int writeTimeout) {
        this.call = call;
        this.index = index;
        this.request = request;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    @Override
    public HttpRequest request() {
        return request;
    }

    @Override
    public HttpResponse proceed(HttpRequest request) throws IOException {
        return proceed(request, connectTimeout, readTimeout, writeTimeout);
    }

    public HttpResponse proceed(HttpRequest request, int connectTimeout, int readTimeout, int writeTimeout) throws IOException {
        if (index < call.client.interceptors.size()) {
            RealChain next = new RealChain(call, index + 1, request, connectTimeout, readTimeout, writeTimeout);
            HttpResponse response = call.client.interceptors.get(index).intercept(next);
            if (response == null) throw new IOException("interceptor returned null");
            return response;
        }
        return network(request, connectTimeout, readTimeout, writeTimeout);
    }

    private HttpResponse network(HttpRequest request, int connectTimeout, int readTimeout, int writeTimeout) throws IOException {
        OkHttpClient ok = call.client.okClient.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .build();
        Request.Builder builder = new Request.Builder().url(request.url.toString());
        Headers headers = request.headers;
        for (int i = 0; i < headers.size(); i++) {
            builder.addHeader(headers.name(i), headers.value(i));
        }
        okhttp3.RequestBody body = null;
        if (request.body != null) {
            MediaType type = request.body.contentType;
            body = okhttp3.RequestBody.create(type == null ? null : okhttp3.MediaType.parse(type.toString()), request.body.content);
        }
        builder.method(request.method, body);
        if (request.tag != null) builder.tag(request.tag);
        if (request.cacheControl != null && request.cacheControl.noCache) builder.cacheControl(okhttp3.CacheControl.FORCE_NETWORK);
        Call okCall = ok.newCall(builder.build());
        call.okCall = okCall;
        if (call.canceled) okCall.cancel();
        Response response = okCall.execute();
        HttpResponse result = new HttpResponse();
        result.request = request;
        result.code = response.code();
        result.message = response.message();
        result.protocol = response.protocol().toString();
        Headers.Builder hb = new Headers.Builder();
        for (int i = 0; i < response.headers().size(); i++) hb.add(response.headers().name(i), response.headers().value(i));
        result.headers = hb.build();
        okhttp3.ResponseBody okBody = response.body();
        if (okBody != null) {
            MediaType type = okBody.contentType() == null ? null : MediaType.parse(okBody.contentType().toString());
            result.mediaType = type;
            result.body = new ResponseBody(type, okBody.contentLength(), okBody.byteStream());
        }
        result.sentRequestAtMillis = response.sentRequestAtMillis();
        result.receivedResponseAtMillis = response.receivedResponseAtMillis();
        return result;
    }
}
