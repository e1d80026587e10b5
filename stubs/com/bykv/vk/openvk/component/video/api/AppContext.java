// Stand-in for the Pangle video component's context holder: application context, main handler and HTTP client.
package com.bykv.vk.openvk.component.video.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.http.core.HttpClient;

public final class AppContext {
    private static volatile HttpClient httpClient;
    private static volatile Handler handler;

    private AppContext() {
    }

    public static Context getContext() {
        return com.bytedance.sdk.openadsdk.core.AppContext.getContext();
    }

    public static HttpClient getHttpClient() {
        if (httpClient == null) {
            synchronized (AppContext.class) {
                if (httpClient == null) httpClient = new HttpClient(new HttpClient.Builder());
            }
        }
        return httpClient;
    }

    public static Handler getHandler() {
        if (handler == null) {
            synchronized (AppContext.class) {
                if (handler == null) handler = new Handler(Looper.getMainLooper());
            }
        }
        return handler;
    }
}
