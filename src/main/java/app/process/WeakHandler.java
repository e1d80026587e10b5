/*
 * Handler that forwards messages on the given Looper to a listener held only through a weak
 * reference, so the handler does not keep the listener alive.
 */
package app.process;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * @notes 解决handler内存泄漏的问题
 */
public class WeakHandler extends Handler {
    /**
     * this reference to outer object
     */
    public final WeakReference<MessageListener> listener;

    public WeakHandler(Looper looper, MessageListener listener) {
        super(looper);
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the listener has been collected, or when msg is null, the message is dropped.
        final MessageListener listener = this.listener.get();
        if (listener != null && msg != null) {
            listener.onMessage(msg);
        }
    }

    public interface MessageListener {
        void onMessage(Message msg);
    }
}
