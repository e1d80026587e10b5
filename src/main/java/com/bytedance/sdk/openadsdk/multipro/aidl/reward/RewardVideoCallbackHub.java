/*
 * Keeps one RemoteCallbackList of reward-ad listeners per string id in a static map that the
 * lazily created singleton shares. registerRewardVideoListener stores a new list for an id and
 * replaces any list already there. executeRewardVideoCallback hands off to dispatchCallback, which
 * finds the list for the id and calls the listener method matching the event name on every
 * registered listener. For one event name the entry is removed from the map before broadcasting,
 * and for another the list is killed after broadcasting. Registration and dispatch are both
 * synchronized on the instance, so they never overlap.
 */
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

    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile RewardVideoCallbackHub instance;

    /**
     * Static, so every instance shares it. The synchronized wrapper guards single put, get and
     * remove calls, while compound steps rely on the synchronized methods below.
     */
    private static Map<String, RemoteCallbackList<IRewardAdInteractionListener>> listenerMap = Collections.synchronizedMap(new HashMap<String, RemoteCallbackList<IRewardAdInteractionListener>>());

    /**
     * Checks once without the lock and again inside it, so later calls skip locking and only one
     * instance is ever built.
     */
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

    /**
     * The reward fields (verified through message) are only passed on when the event selects
     * onRewardVerify; other events ignore them.
     */
    @Override
    public void executeRewardVideoCallback(final String id, final String event, final boolean verified, final int amount, final String name, final int code, final String message) throws RemoteException {
        dispatchCallback(id, event, verified, amount, name, code, message);
    }

    /**
     * Each call builds a new single-listener list, so registering twice under one id replaces the
     * first listener rather than adding to it. The replaced list is not killed here.
     */
    @Override
    public synchronized void registerRewardVideoListener(final String id, final IRewardAdInteractionListener iRewardAdInteractionListener) throws RemoteException {
        RemoteCallbackList<IRewardAdInteractionListener> remoteCallbackList = new RemoteCallbackList<>();
        remoteCallbackList.register(iRewardAdInteractionListener);
        listenerMap.put(id, remoteCallbackList);
    }

    // Broadcasts the named callback to the listeners registered under the given key.
    private synchronized void dispatchCallback(String id, final String event, final boolean verified, final int amount, final String name, final int code, final String message) {
        try {
            // For one event name the entry is taken out of the map, so later events for the same
            // id find nothing and call no listener. For any other name the entry stays.
            if (listenerMap != null) {
                final RemoteCallbackList<IRewardAdInteractionListener> listenerKeyRewardAd;
                if (StringDecryptor.decrypt("").equals(event)) {
                    listenerKeyRewardAd = listenerMap.remove(id);
                } else {
                    listenerKeyRewardAd = listenerMap.get(id);
                }
                if (listenerKeyRewardAd != null) {
                    // beginBroadcast returns the listener count and must be paired with
                    // finishBroadcast below. A list allows only one broadcast at a time, which the
                    // method's lock ensures within this instance.
                    final int iBeginBroadcast = listenerKeyRewardAd.beginBroadcast();
                    for (int index = 0; index < iBeginBroadcast; index++) {
                        // Each listener has its own try, so one failing remote call, such as a
                        // dead process, is logged and the loop moves on to the rest.
                        try {
                            final IRewardAdInteractionListener iRewardAdInteractionListenerBroadcastItem = listenerKeyRewardAd.getBroadcastItem(index);
                            if (iRewardAdInteractionListenerBroadcastItem != null) {
                                // The first name that matches wins. An event matching none of
                                // these calls nothing, yet the broadcast still finishes normally.
                                if (StringDecryptor.decrypt("").equals(event)) {
                                    iRewardAdInteractionListenerBroadcastItem.onAdShow();
                                } else if (StringDecryptor.decrypt("").equals(event)) {
                                    iRewardAdInteractionListenerBroadcastItem.onAdClose();
                                } else if (StringDecryptor.decrypt("").equals(event)) {
                                    iRewardAdInteractionListenerBroadcastItem.onVideoComplete();
                                } else if (StringDecryptor.decrypt("").equals(event)) {
                                    iRewardAdInteractionListenerBroadcastItem.onVideoError();
                                } else if (StringDecryptor.decrypt("").equals(event)) {
                                    iRewardAdInteractionListenerBroadcastItem.onAdVideoBarClick();
                                } else if (StringDecryptor.decrypt("").equals(event)) {
                                    iRewardAdInteractionListenerBroadcastItem.onRewardVerify(verified, amount, name, code, message);
                                } else  if (StringDecryptor.decrypt("").equals(event)) {
                                    iRewardAdInteractionListenerBroadcastItem.onSkippedVideo();
                                } else  if (StringDecryptor.decrypt("").equals(event)) {
                                    iRewardAdInteractionListenerBroadcastItem.onDestroy();
                                }
                            }
                        } catch (Throwable th) {
                            Logger2.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + event + StringDecryptor.decrypt(""), th);
                        }
                    }
                    // Reached even when listeners throw, because the loop catches every Throwable.
                    // Skipping it would make the next beginBroadcast on this list fail.
                    listenerKeyRewardAd.finishBroadcast();
                    if (StringDecryptor.decrypt("").equals(event)) {
                        // kill unregisters every listener and blocks further registration on this
                        // list.
                        listenerKeyRewardAd.kill();
                    }
                }
            }
        } catch (Throwable th2) {
            // Catches failures outside the per-listener loop and logs them with the event name.
            Logger2.errorWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + event + StringDecryptor.decrypt(""), th2);
        }
    }
}
