// Stand-in for the Pangle SDK's HTTP call: runs the client's interceptors, then OkHttp.
package app.http.core;

import java.io.IOException;

import app.http.internal.RealChain;
import okhttp3.Call;

public class RealHttpCall implements HttpCall {
    public final HttpClient client;
    public final HttpRequest originalRequest;
    public volatile boolean canceled;
    public volatile Call okCall;

    public RealHttpCall(HttpClient client, HttpRequest request) {
        this.client = client;
        this.originalRequest = request;
    }

    public HttpResponse execute() throws IOException {
        if (canceled) throw new IOException("Canceled");
        RealChain chain = new RealChain(this, 0, originalRequest,
                (int) client.connectTimeout, (int) client.readTimeout, (int) client.writeTimeout);
        return chain.proceed(originalRequest);
    }

    public void enqueue(final HttpCallback callback) {
        client.okClient.dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response;
                try {
                    response = execute();
                } catch (IOException e) {
                    callback.onFailure(RealHttpCall.this, e);
                    return;
                }
                try {
                    callback.onResponse(RealHttpCall.this, response);
                } catch (IOException e) {
                    callback.onFailure(RealHttpCall.this, e);
                }
            }
        });
    }
}
