// Stand-in for the Mintegral SDK's request queue: runs requests on worker threads through RequestExecutor and
// OkHttpStack and hands the parsed result or the error to the listener on the main thread.
package com.mbridge.msdk.foundation.same.net;

import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.executor.RequestExecutor;
import com.mbridge.msdk.foundation.same.net.executor.ResponseData;
import com.mbridge.msdk.foundation.same.net.okhttp.OkHttpStack;
import com.mbridge.msdk.foundation.same.net.request.FileDownloadRequest;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestQueueManager {
    private static final RequestQueueManager INSTANCE = new RequestQueueManager();
    private final ExecutorService workers = Executors.newFixedThreadPool(4);
    private final Handler main = new Handler(Looper.getMainLooper());

    private RequestQueueManager() {
    }

    public static RequestQueueManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void enqueue(Request2 request) {
        INSTANCE.submit(request, request.getListener());
    }

    public void download(File file, String url, ResponseListener<Void> listener) {
        submit(new FileDownloadRequest(file, url), listener);
    }

    private <T> void submit(final Request2<T> request, final ResponseListener<T> listener) {
        if (listener != null) {
            main.post(listener::onStart);
        }
        workers.execute(() -> {
            NetworkResponse<T> response;
            try {
                ResponseData data = new RequestExecutor(new OkHttpStack(), new Delivery<>(listener)).execute(request);
                response = request.parseNetworkResponse(data);
            } catch (NetworkError error) {
                response = NetworkResponse.error(error);
            } catch (RuntimeException e) {
                response = NetworkResponse.error(new NetworkError(2, null));
            }
            final NetworkResponse<T> result = response;
            if (listener != null) {
                main.post(() -> {
                    if (result.isSuccess()) {
                        listener.onResponse(result);
                    } else {
                        listener.onError(result.error);
                    }
                });
            }
        });
    }

    private final class Delivery<T> implements ProgressListener {
        private final ResponseListener<T> listener;

        Delivery(ResponseListener<T> listener) {
            this.listener = listener;
        }

        @Override
        public void onProgress(Request2<?> request, long total, long current) {
            if (listener != null) {
                main.post(() -> listener.onProgress(total, current));
            }
        }

        @Override
        public void onComplete(Request2<?> request) {
        }

        @Override
        public void onCancel(Request2<?> request) {
            if (listener != null) {
                main.post(listener::onCancel);
            }
        }

        @Override
        public void onRetry(Request2<?> request) {
        }
    }
}
