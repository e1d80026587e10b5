package app.log2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    public interface Callback2 {
        void onMessage(Message msg);
    }

    public final WeakReference<Callback2> callbackRef;

    public WeakHandler(Callback2 callback) {
        super();
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Callback2 cb = callbackRef.get();
        if (null != cb && null != msg) {
            cb.onMessage(msg);
        }
    }

    public WeakHandler(final Looper looper, final Callback2 callback) {
        super(looper);
        callbackRef = new WeakReference<>(callback);
    }
}
