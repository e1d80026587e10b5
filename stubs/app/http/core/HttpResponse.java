// Stand-in for the Pangle SDK's HTTP response.
package app.http.core;

import java.io.Closeable;

public class HttpResponse implements Closeable {
    public HttpRequest request;
    public int code;
    public String message;
    public String protocol;
    public Headers headers;
    public ResponseBody body;
    public MediaType mediaType;
    public long sentRequestAtMillis;
    public long receivedResponseAtMillis;

    public int code() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    @Override
    public void close() {
        if (body != null) body.close();
    }
}
