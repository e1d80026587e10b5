// Stand-in for the Pangle SDK's IListenerManager AIDL interface: broadcasts dialog and permission results to the SDK's other process.
package com.bytedance.sdk.openadsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IListenerManager extends IInterface {
    void broadcastDialogListener(String id, int mode) throws RemoteException;

    void broadcastPermissionListener(String permission, String result) throws RemoteException;

    void executeRewardVideoCallback(String id, String event, boolean verified, int amount, String name, int code, String message) throws RemoteException;

    void registerRewardVideoListener(String id, IRewardAdInteractionListener listener) throws RemoteException;

    /** An in-process implementation; asInterface finds it behind its binder. */
    abstract class Stub extends Binder implements IListenerManager {
        private static final String DESCRIPTOR = "com.bytedance.sdk.openadsdk.IListenerManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IListenerManager asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here, where generated AIDL code would wrap
            // it in a proxy that forwards the calls.
            return local instanceof IListenerManager ? (IListenerManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
