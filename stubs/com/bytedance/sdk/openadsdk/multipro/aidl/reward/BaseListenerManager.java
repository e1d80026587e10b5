// Stand-in for the Pangle SDK's base listener manager: an IListenerManager binder whose calls do nothing until a subclass takes them.
package com.bytedance.sdk.openadsdk.multipro.aidl.reward;

import android.os.RemoteException;

import com.bytedance.sdk.openadsdk.IListenerManager;
import com.bytedance.sdk.openadsdk.IRewardAdInteractionListener;

public class BaseListenerManager extends IListenerManager.Stub {
    @Override
    public void broadcastDialogListener(String id, int mode) throws RemoteException {
    }

    @Override
    public void broadcastPermissionListener(String permission, String result) throws RemoteException {
    }

    @Override
    public void executeRewardVideoCallback(String id, String event, boolean verified, int amount, String name, int code, String message) throws RemoteException {
    }

    @Override
    public void registerRewardVideoListener(String id, IRewardAdInteractionListener listener) throws RemoteException {
    }
}
