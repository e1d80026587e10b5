// Stand-in for the Pangle SDK's image-loader entry: builds the loader core once and fetches over the SDK's HTTP client.
package com.bytedance.sdk.openadsdk.loader;

import com.bytedance.sdk.openadsdk.core.AppContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.ImageResponse;
import app.IoUtils;
import app.NetworkEngine;
import app.Request;
import app.http.core.HttpClient;
import app.http.core.HttpRequest;
import app.http.core.HttpResponse;
import app.http.core.RealHttpCall;
import app.image.ImageLoaderCore;
import app.image.LoaderConfig;
import app.image.RequestFactoryImpl;
import app.network.NetworkRequest;
import app.network.NetworkResponse;

public final class ImageLoader {
    private static volatile RequestFactoryImpl instance;

    private ImageLoader() {
    }

    public static RequestFactoryImpl getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    LoaderConfig.ConfigBuilder builder = new LoaderConfig.ConfigBuilder();
                    builder.fetcher = new HttpEngine(new HttpClient(new HttpClient.Builder()));
                    RequestFactoryImpl factory = new RequestFactoryImpl();
                    factory.core = new ImageLoaderCore(AppContext.getContext(), new LoaderConfig(builder, null));
                    instance = factory;
                }
            }
        }
        return instance;
    }

    public static IoUtils load(String url) {
        return getInstance().newRequest(url);
    }

    /** Fetches image bytes with a GET through the SDK's HTTP client. */
    public static final class HttpEngine implements NetworkEngine {
        private final HttpClient client;

        public HttpEngine(HttpClient client) {
            this.client = client;
        }

        @Override
        public ImageResponse execute(Request input) {
            String url = ((NetworkRequest) input).url;
            try {
                HttpRequest request = new HttpRequest.Builder().url(url).get().build();
                HttpResponse response = ((RealHttpCall) client.newCall(request)).execute();
                try {
                    Map<String, String> headers = new HashMap<>();
                    for (int i = 0; i < response.headers.size(); i++) headers.put(response.headers.name(i), response.headers.value(i));
                    if (!response.isSuccessful() || response.body == null) {
                        return new NetworkResponse<byte[]>(response.code, null, response.message, headers);
                    }
                    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = response.body.byteStream().read(buffer)) != -1) out.write(buffer, 0, n);
                    return new NetworkResponse<byte[]>(200, out.toByteArray(), null, headers);
                } finally {
                    response.close();
                }
            } catch (IOException | RuntimeException e) {
                return new NetworkResponse<Throwable>(0, e, e.getMessage(), null);
            }
        }
    }
}
