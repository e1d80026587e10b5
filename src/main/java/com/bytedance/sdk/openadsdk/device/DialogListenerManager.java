/*
 * Routes dialog show, click and close events for a string key to the callback registered under
 * that key. In multi-process mode, events are forwarded on a new thread through the
 * listener-manager binder instead of being dispatched here. Otherwise, show and click look up the
 * callback and leave it registered, while close removes it before calling it.
 */
package com.bytedance.sdk.openadsdk.device;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.IListenerManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.multipro.aidl.BinderProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// Manages dialog callbacks (show, click, close)
public class DialogListenerManager {

    /**
     * Callbacks keyed by the same string that the notify methods take; the map is synchronized for
     * access from several threads.
     */
    private static final Map<String, DialogCallback> dialogCallbacks
            = Collections.synchronizedMap(new HashMap<String, DialogCallback>());

    /**
     * Binder proxy created on the first cross-process dispatch and reused after that.
     */
    private static IListenerManager listenerManager;

    public interface DialogCallback {
        void onShow();

        void onClick();

        void onClose();
    }

    /**
     * Public access to the lazily created binder proxy.
     */
    public static IListenerManager onShow() {
        return onClick();
    }

    /**
     * The mode codes are 1 for show, 2 for click and 3 for close; dispatchDialogEvent maps them
     * back to callback methods.
     */
    public static void notifyDialogShow(String str) {
        dispatchDialogEvent(str, 1);
    }

    public static void notifyDialogClick(String str) {
        dispatchDialogEvent(str, 2);
    }

    public static void notifyDialogClose(String str) {
        dispatchDialogEvent(str, 3);
    }

    /**
     * Removes and returns the callback, so a second call for the same key returns null; an empty
     * key also returns null.
     */
    public static DialogCallback takeCallback(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return dialogCallbacks.remove(str);
    }

    /**
     * 查询多进程的dialog
     */
    private static IListenerManager onClick() {
        // Built once from the binder that BinderProvider returns for index 2; later calls reuse
        // it.
        if (listenerManager == null) {
            listenerManager = IListenerManager.Stub.asInterface(
                    BinderProvider.getInstance(AppContext.get())
                            .getBinder(2)
            );
        }
        return listenerManager;
    }

    private static void dispatchDialogEvent(final String str, final int mode) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // In multi-process mode, the event is broadcast through the binder on a new thread and any
        // failure is dropped; the local map is not used.
        if (MultiProcessUtils.isEnabled()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        DialogListenerManager.onShow().broadcastDialogListener(str, mode);
                    } catch (Throwable th) {}
                }
            }).start();
            return;
        }
        // Show and click only read the map, so the callback stays registered for later events; any
        // other mode removes it, which ends the registration.
        DialogCallback takeCallback = mode == 1 || mode == 2 ? dialogCallbacks.get(str) : takeCallback(str);
        if (takeCallback == null) {
            return;
        }
        // Any mode other than 1 or 2 ends in onClose.
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    takeCallback.onClose();
                } else {
                    takeCallback.onClose();
                }
            } else {
                takeCallback.onClick();
            }
        } else {
            takeCallback.onShow();
        }
    }
}
