/*
 * Forwards messages to a callback held through a weak reference, so queued messages do not keep
 * the callback's owner alive. Once the callback is collected, incoming messages are dropped
 * silently.
 */
package app.log2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    public interface MessageCallback {
        void onMessage(Message msg);
    }

    public final WeakReference<MessageCallback> callbackRef;

    public WeakHandler(MessageCallback callback) {
        // Binds to the current thread's Looper; the no-argument Handler constructor throws on a
        // thread that has no Looper.
        super();
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback cb = callbackRef.get();
        // Messages that arrive after the callback was collected are ignored.
        if (null != cb && null != msg) {
            cb.onMessage(msg);
        }
    }

    public WeakHandler(final Looper looper, final MessageCallback callback) {
        // Delivers messages on the given Looper's thread instead of the creating thread.
        super(looper);
        callbackRef = new WeakReference<>(callback);
    }
}
