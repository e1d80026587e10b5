package com.bytedance.sdk.openadsdk.multipro.aidl.reward;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.bytedance.sdk.openadsdk.IRewardAdInteractionListener;

import app.log2.Logger2;

import app.strings.StringDecryptor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RewardVideoCallbackHub extends BaseListenerManager {

    private static volatile RewardVideoCallbackHub instance;

    private static Map<String, RemoteCallbackList<IRewardAdInteractionListener>> listenerMap = Collections.synchronizedMap(new HashMap<String, RemoteCallbackList<IRewardAdInteractionListener>>());

    public static RewardVideoCallbackHub getInstance() {
        if (instance == null) {
            synchronized (RewardVideoCallbackHub.class) {
                if (instance == null) {
                    instance = new RewardVideoCallbackHub();
                }
            }
        }
        return instance;
    }

    @Override
    public void executeRewardVideoCallback(final String str, final String str2, final boolean z, final int i, final String str3, final int i2, final String str4) throws RemoteException {
        dispatchCallback(str, str2, z, i, str3, i2, str4);
    }

    @Override
    public synchronized void registerRewardVideoListener(final String str, final IRewardAdInteractionListener iRewardAdInteractionListener) throws RemoteException {
        RemoteCallbackList<IRewardAdInteractionListener> remoteCallbackList = new RemoteCallbackList<>();
        remoteCallbackList.register(iRewardAdInteractionListener);
        listenerMap.put(str, remoteCallbackList);
    }

    // Broadcasts the named callback to the listeners registered under the given key.
    private synchronized void dispatchCallback(String str, final String str2, final boolean z, final int i, final String str3, final int i2, final String str4) {
        try {
            if (listenerMap != null) {
                final RemoteCallbackList<IRewardAdInteractionListener> listenerKeyRewardAd;
                if (StringDecryptor.decrypt("").equals(str2)) {
                    listenerKeyRewardAd = listenerMap.remove(str);
                } else {
                    listenerKeyRewardAd = listenerMap.get(str);
                }
                if (listenerKeyRewardAd != null) {
                    final int iBeginBroadcast = listenerKeyRewardAd.beginBroadcast();
                    for (int i3 = 0; i3 < iBeginBroadcast; i3++) {
                        try {
                            final IRewardAdInteractionListener iRewardAdInteractionListenerBroadcastItem = listenerKeyRewardAd.getBroadcastItem(i3);
                            if (iRewardAdInteractionListenerBroadcastItem != null) {
                                if (StringDecryptor.decrypt("").equals(str2)) {
                                    iRewardAdInteractionListenerBroadcastItem.onAdShow();
                                } else if (StringDecryptor.decrypt("").equals(str2)) {
                                    iRewardAdInteractionListenerBroadcastItem.onAdClose();
                                } else if (StringDecryptor.decrypt("").equals(str2)) {
                                    iRewardAdInteractionListenerBroadcastItem.onVideoComplete();
                                } else if (StringDecryptor.decrypt("").equals(str2)) {
                                    iRewardAdInteractionListenerBroadcastItem.onVideoError();
                                } else if (StringDecryptor.decrypt("").equals(str2)) {
                                    iRewardAdInteractionListenerBroadcastItem.onAdVideoBarClick();
                                } else if (StringDecryptor.decrypt("").equals(str2)) {
                                    iRewardAdInteractionListenerBroadcastItem.onRewardVerify(z, i, str3, i2, str4);
                                } else  if (StringDecryptor.decrypt("").equals(str2)) {
                                    iRewardAdInteractionListenerBroadcastItem.onSkippedVideo();
                                } else  if (StringDecryptor.decrypt("").equals(str2)) {
                                    iRewardAdInteractionListenerBroadcastItem.onDestroy();
                                }
                            }
                        } catch (Throwable th) {
                            Logger2.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + str2 + StringDecryptor.decrypt(""), th);
                        }
                    }
                    listenerKeyRewardAd.finishBroadcast();
                    if (StringDecryptor.decrypt("").equals(str2)) {
                        listenerKeyRewardAd.kill();
                    }
                }
            }
        } catch (Throwable th2) {
            Logger2.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + str2 + StringDecryptor.decrypt(""), th2);
        }
    }
}
