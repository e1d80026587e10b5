// Stand-in for the Pangle SDK's IRewardAdInteractionListener AIDL interface: the reward video's events told across processes.
package com.bytedance.sdk.openadsdk;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRewardAdInteractionListener extends IInterface {
    void onAdShow() throws RemoteException;
    void onAdClose() throws RemoteException;
    void onVideoComplete() throws RemoteException;
    void onVideoError() throws RemoteException;
    void onAdVideoBarClick() throws RemoteException;
    void onRewardVerify(boolean verified, int amount, String name, int code, String message) throws RemoteException;
    void onSkippedVideo() throws RemoteException;
    void onDestroy() throws RemoteException;
}
