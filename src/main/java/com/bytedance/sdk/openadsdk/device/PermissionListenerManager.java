/*
 * Delivers permission events to callbacks registered under a string key. In multi-process mode,
 * both entry points forward the key and result on a new thread through the listener-manager
 * binder. Otherwise they remove the callback from the map and invoke it, so each registration
 * fires at most once. onPermissionResult calls the callback's onPermissionRequested, while
 * notifyPermissionResult calls onPermissionResult with the result string.
 */
package com.bytedance.sdk.openadsdk.device;

import android.text.TextUtils;

import app.log2.Logger2;
import app.strings.StringDecryptor;

import com.bytedance.sdk.openadsdk.IListenerManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.multipro.aidl.BinderProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// Manages permission request callbacks
public class PermissionListenerManager {

    /**
     * Callbacks keyed by the strings passed to the notify methods; the map is synchronized for
     * access from several threads.
     */
    private static final Map<String, PermissionCallback> permissionCallbacks =
            Collections.synchronizedMap(new HashMap());
    /**
     * Binder proxy, created lazily from the binder BinderProvider returns for index 4 and then
     * cached.
     */
    private static IListenerManager listenerManager;

    public interface PermissionCallback {
        void onPermissionRequested();

        void onPermissionResult(String permission);
    }

    private static IListenerManager createListenerManager() {
        if (listenerManager == null) {
            listenerManager = IListenerManager.Stub.asInterface(
                    BinderProvider.getInstance(AppContext.get()).getBinder(4)
            );
        }
        return listenerManager;
    }

    /**
     * Public access to the cached binder proxy.
     */
    public static IListenerManager onPermissionRequested() {
        return createListenerManager();
    }

    /**
     * Removing on read means a callback cannot fire twice; an empty key yields null.
     */
    private static PermissionCallback takeCallback(String permission) {
        if (TextUtils.isEmpty(permission)) {
            return null;
        }
        return permissionCallbacks.remove(permission);
    }

    public static void onPermissionResult(final String permission) {
        // Empty keys are ignored in both modes.
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        if (MultiProcessUtils.isEnabled()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger2.debugWithTag(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("") + permission);
                        // This event forwards a null result, while notifyPermissionResult forwards
                        // its result argument.
                        onPermissionRequested().broadcastPermissionListener(permission, null);
                    } catch (Throwable th) {

                    }
                }
            }).start();
            return;
        }
        // The callback is removed before it is called, so a second notification for the same key
        // finds nothing.
        PermissionCallback onPermissionResult = takeCallback(permission);
        if (onPermissionResult == null) {
            return;
        }
        onPermissionResult.onPermissionRequested();
    }

    public static void notifyPermissionResult(final String str, final String result) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // In multi-process mode, errors are swallowed and the method returns at once without
        // waiting for the thread.
        if (MultiProcessUtils.isEnabled()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger2.debugWithTag(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt("")
                                        + str
                                        + StringDecryptor.decrypt("")
                                        + result
                        );
                        onPermissionRequested().broadcastPermissionListener(str, result);
                    } catch (Throwable th) {

                    }
                }
            }).start();
            return;
        }
        PermissionCallback onPermissionResult = takeCallback(str);
        if (onPermissionResult == null) {
            return;
        }
        // The result may be null; it is passed through unchanged.
        onPermissionResult.onPermissionResult(result);
    }
}
