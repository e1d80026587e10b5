// Stand-in for the Pangle video proxy's network client factory.
package com.bykv.vk.openvk.component.video.cache.proxy.net;

import com.bykv.vk.openvk.component.video.cache.proxy.response.HttpClient;

public final class HttpFactory {
    private static final HttpFactory instance = new HttpFactory();
    private volatile HttpClient client;

    public static HttpFactory getInstance() {
        return instance;
    }

    public HttpClient getClient() {
        if (client == null) {
            synchronized (this) {
                if (client == null) client = new HttpClient();
            }
        }
        return client;
    }
}
