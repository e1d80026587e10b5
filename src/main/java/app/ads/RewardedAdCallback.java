/*
 * Callbacks RewardedAdManager invokes on reward, load failure, hide and load.
 */
package app.ads;

public interface RewardedAdCallback {

    void rewardGranted();
    void notifyLoadFailed();
    void notifyHidden();
    void notifyLoaded();
}
