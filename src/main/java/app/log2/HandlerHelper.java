/*
 * Supplies a background Handler on a HandlerThread started at class load, and a main-looper
 * Handler created on first request. Both are held in volatile static fields.
 */
package app.log2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.strings.StringDecryptor;

/** 提供共享的后台线程 Handler 与主线程 Handler
 */
public class HandlerHelper {
    public static volatile Handler mainHandler;

    public static volatile HandlerThread backgroundThread = new HandlerThread(StringDecryptor.decrypt(""));
    public static volatile Handler backgroundHandler;
    static {
        // getLooper is called after start; it waits until the new thread's looper exists.
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    public static Handler getBackgroundHandler() {
        // A dead or missing thread is replaced under the class lock, and the second check stops
        // two callers from each starting a new one.
        if (backgroundThread == null || !backgroundThread.isAlive()) {
            synchronized (HandlerHelper.class) {
                if (backgroundThread == null || !backgroundThread.isAlive()) {
                    backgroundThread = new HandlerThread(StringDecryptor.decrypt(""));
                    backgroundThread.start();
                    backgroundHandler = new Handler(backgroundThread.getLooper());
                }
            }
        }
        return backgroundHandler;
    }


    public static Handler getMainHandler() {
        // Double-checked, so only one main Handler is ever created.
        if (mainHandler == null) {
            synchronized (HandlerHelper.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }
}
