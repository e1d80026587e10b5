/*
 * Runs a request's handler chain on a worker thread.
 */
package app.image;

import image.handler.ImageHandler;
import app.strings.StringDecryptor;

public class RequestRunnable implements Runnable {
    public final ImageRequest request;
    public RequestRunnable(final ImageRequest imageRequest) {
        request = imageRequest;
    }

    @Override
    public void run() {
        try {
            // Handlers are taken off request.queue one at a time until poll returns null, so
            // handlers added to the queue during handling also run.
            while (true) {
                // 依次执行处理链
                ImageHandler handler = request.queue.poll();
                if (handler != null) {
                    if (request.listener != null) {
                        // The listener is rechecked on every step and gets the handler's name
                        // before and after each handle call.
                        request.listener.onStart(handler.getName(), request);
                    }
                    handler.handle(request);
                    if (request.listener != null) {
                        request.listener.onFinish(handler.getName(), request);
                    }
                } else {
                   // 处理完成
                    break;
                }
            }
        } catch (Throwable e) {
            // Any throwable, including Errors, ends the chain at once; the handlers still queued
            // are not run. The failure is reported with code 2000, and the listener still receives
            // a final onFinish.
            ImageRequest.deliverError(request, 2000, e.getMessage(), e);
            if (request.listener != null) {
                request.listener.onFinish(StringDecryptor.decrypt(""), request);
            }
        }
    }
}
