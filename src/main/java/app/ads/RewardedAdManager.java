/*
 * Shares one RewardedAdManager instance that loads, shows and reloads a MaxRewardedAd and passes
 * outcomes to a RewardedAdCallback. loadRewardedAd must run first: it needs
 * AdRevenueTracker.enabled and an initialized SDK, and it registers this object for ad and revenue
 * callbacks. After that, showRewardedAd shows a ready ad, onUserRewarded reports the reward, and a
 * hide or a display failure starts another load. A failed load is retried after a growing delay
 * and the listener is told; from the sixth consecutive failure on, it neither retries nor
 * notifies.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import app.security.Decryptor;
import app.device2.Logger2;

import java.util.concurrent.TimeUnit;

public class RewardedAdManager implements MaxRewardedAdListener, MaxAdRevenueListener {
    /**
     * Read once when the class initializes, so it keeps the ad unit value from that moment.
     */
    public static String rewardedAdUnitId = AdRevenueTracker.adUnitEvent;
    public MaxRewardedAd rewardedAd = null;
    /**
     * Counts consecutive load failures, and only onAdLoaded resets it.
     */
    public int retryCount;

    public RewardedAdCallback listener;

    public static RewardedAdManager instance = new RewardedAdManager();

    public void loadRewardedAd(Activity activity) {

        if (!AdRevenueTracker.enabled) {
            return;
        }

        if (AdRevenueTracker.sdk == null) {
            return;
        }
        // Reads AdRevenueTracker.adUnitEvent directly rather than rewardedAdUnitId, so the two
        // differ if the tracker value changes after class initialization.
        rewardedAd = MaxRewardedAd.getInstance(AdRevenueTracker.adUnitEvent, AdRevenueTracker.sdk, activity);

        rewardedAd.setListener(this);
        rewardedAd.setRevenueListener(this);
        try {
            rewardedAd.loadAd();
        } catch (Exception ignored) {

        }
    }


    public boolean isRewardedAdReady() {
        // Stays null until loadRewardedAd passes its checks, and a null ad counts as not ready.
        if (rewardedAd == null) {
            return false;
        }

        return rewardedAd.isReady();
    }

    public void showRewardedAd() {

        // The enabled flag is checked on each show as well as at load.
        if (!AdRevenueTracker.enabled) {
            return;
        }

        if (isRewardedAdReady()) {
            rewardedAd.showAd();
        }
    }


    @Override
    public void onAdLoaded(final MaxAd ad) {
        retryCount = 0;

        System.out.println(Decryptor.decrypt(""));
        if (this.listener != null) {
            this.listener.notifyLoaded();
        }
        Logger2.logErrorMessage(Decryptor.decrypt(""));

    }

    @Override
    public void onAdRevenuePaid(final MaxAd ad) {
      AdRevenueTracker.trackRevenue(ad);
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Retry up to five times with exponentially higher delays.

        retryCount++;

        // The sixth failure and every later one return here, so there is no retry and no
        // notifyLoadFailed until a successful load resets the count.
        if (retryCount > 5) return;

        // Retries 1 to 5 wait 2, 4, 8, 16 and 32 seconds, so the cap of 6 is never reached because
        // of the check above.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

        // A new Handler binds to the looper of the thread delivering this callback, and the retry
        // runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    rewardedAd.loadAd();
                } catch (Exception ignored) {

                }
            }
        }, delayMillis);
        if (listener != null) {
            // Sent on each retried failure, after the retry has been scheduled.
            listener.notifyLoadFailed();
        }
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        System.out.println(Decryptor.decrypt(""));
        Logger2.logErrorMessage(Decryptor.decrypt(""));
    }

    @Override
    public void onAdClicked(final MaxAd ad) {

        System.out.println(Decryptor.decrypt(""));
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        System.out.println(Decryptor.decrypt(""));

        if (listener != null) {
            // The listener is told before the reload starts.
            listener.notifyHidden();
        }

        try {
            rewardedAd.loadAd();
        } catch (Exception ignored) {

        }
        Logger2.logErrorMessage(Decryptor.decrypt(""));

    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

        try {
            rewardedAd.loadAd();
        } catch (Exception ignored) {

        }

        Logger2.logErrorMessage(Decryptor.decrypt(""));
    }

    @Override
    public void onRewardedVideoStarted(final MaxAd ad) {
        System.out.println(Decryptor.decrypt(""));
    }

    @Override
    public void onRewardedVideoCompleted(final MaxAd ad) {
        System.out.println(Decryptor.decrypt(""));
    }

    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
        System.out.println(Decryptor.decrypt(""));

        if (this.listener != null) {
            // The reward is reported apart from notifyHidden, which comes later in onAdHidden.
            this.listener.rewardGranted();
        }
    }
}
