package app.image;

import image.handler.Handler2;
import app.strings.StringDecryptor;

public class RequestRunnable implements Runnable {
    public final ImageRequest2 request;
    public RequestRunnable(final ImageRequest2 imageRequest2) {
        request = imageRequest2;
    }

    @Override
    public void run() {
        try {
            while (true) {
                // 依次执行处理链
                Handler2 h2 = request.queue.poll();
                if (h2 != null) {
                    if (request.listener != null) {
                        request.listener.onStart(h2.getName(), request);
                    }
                    h2.handle(request);
                    if (request.listener != null) {
                        request.listener.onFinish(h2.getName(), request);
                    }
                } else {
                   // 处理完成
                    break;
                }
            }
        } catch (Throwable e) {
            ImageRequest2.deliverError(request, 2000, e.getMessage(), e);
            if (request.listener != null) {
                request.listener.onFinish(StringDecryptor.decrypt(""), request);
            }
        }
    }
}
