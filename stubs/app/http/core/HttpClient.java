// Stand-in for the Pangle SDK's bundled HTTP client; hands the calls on to OkHttp.
package app.http.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class HttpClient {
    public final long connectTimeout;
    public final long readTimeout;
    public final long writeTimeout;
    public final List<Interceptor> interceptors;
    public int maxConnections = 64;
    public final OkHttpClient okClient;

    public HttpClient(Builder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        writeTimeout = builder.writeTimeout;
        interceptors = new ArrayList<>(builder.interceptors);
        okClient = new OkHttpClient.Builder().dispatcher(new Dispatcher()).build();
    }

    public HttpCall newCall(HttpRequest request) {
        return new RealHttpCall(this, request);
    }

    /** Applies {@link #maxConnections} to the dispatcher. */
    public void apply() {
        okClient.dispatcher().setMaxRequests(maxConnections);
        okClient.dispatcher().setMaxRequestsPerHost(maxConnections);
    }

    public static class Builder {
        public long connectTimeout = 10_000;
        public long readTimeout = 10_000;
        public long writeTimeout = 10_000;
        public final List<Interceptor> interceptors = new ArrayList<>();

        public Builder() {
        }

        public Builder(HttpClient client) {
            connectTimeout = client.connectTimeout;
            readTimeout = client.readTimeout;
            writeTimeout = client.writeTimeout;
            interceptors.addAll(client.interceptors);
        }

        public Builder connectTimeout(long value, TimeUnit unit) {
            connectTimeout = unit.toMillis(value);
            return this;
        }

        public Builder readTimeout(long value, TimeUnit unit) {
            readTimeout = unit.toMillis(value);
            return this;
        }

        public Builder writeTimeout(long value, TimeUnit unit) {
            writeTimeout = unit.toMillis(value);
            return this;
        }
    }
}
