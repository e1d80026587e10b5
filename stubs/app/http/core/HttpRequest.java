// Stand-in for the Pangle SDK's HTTP request and its builder.
package app.http.core;

import com.bytedance.sdk.component.network.http.UrlParser;

public class HttpRequest {
    public final UrlParser url;
    public final String method;
    public final Headers headers;
    public final RequestBody body;
    public final Object tag;
    public final CacheControl cacheControl;

    public HttpRequest(Builder builder) {
        url = builder.url;
        method = builder.method;
        headers = builder.headersBuilder.build();
        body = builder.body;
        tag = builder.tag;
        cacheControl = builder.cacheControl;
    }

    public static class Builder {
        public UrlParser url;
        public String method = "GET";
        public Headers.Builder headersBuilder = new Headers.Builder();
        public RequestBody body;
        public Object tag;
        public CacheControl cacheControl;

        public Builder() {
        }

        public Builder(HttpRequest request) {
            url = request.url;
            method = request.method;
            headersBuilder = request.headers.newBuilder();
            body = request.body;
            tag = request.tag;
            cacheControl = request.cacheControl;
        }

        public Builder url(String url) {
            this.url = UrlParser.parse(url);
            return this;
        }

        public Builder url(UrlParser url) {
            this.url = url;
            return this;
        }

        public Builder header(String name, String value) {
            headersBuilder.set(name, value);
            return this;
        }

        public Builder addHeader(String name, String value) {
            headersBuilder.add(name, value);
            return this;
        }

        public Builder get() {
            return method("GET", null);
        }

        public Builder method(String method, RequestBody body) {
            if (method == null || method.isEmpty()) throw new IllegalArgumentException("method.length() == 0");
            this.method = method;
            this.body = body;
            return this;
        }

        public Builder cacheControl(CacheControl cacheControl) {
            this.cacheControl = cacheControl;
            return this;
        }

        public HttpRequest build() {
            if (url == null) throw new IllegalStateException("url == null");
            return new HttpRequest(this);
        }
    }
}
