/*
 * Shares one InterstitialAdManager instance whose callbacks keep an interstitial loaded and report
 * lifecycle events to AnalyticsTracker. showInterstitial shows an ad only when
 * AdRevenueTracker.enabled is set and the ad is ready. After a hide or a display failure the ad is
 * loaded again, and a load failure schedules an InterstitialLoadTask after a growing delay. The
 * first successful load while a listener is set logs an event once, and shows the ad at once when
 * SplashScreenActivity.isDelShow is true.
 */
package app.ads;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.melsaro.zefix.ui.activities.SplashScreenActivity;

import app.security.Decryptor;
import app.device2.Logger2;
import app.download.notify.AnalyticsTracker;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class InterstitialAdManager implements MaxAdListener, MaxAdRevenueListener {

    /**
     * Read once when the class initializes, so later changes to AdRevenueTracker.adUnitEvent do
     * not reach this field.
     */
    public static String interstitialAdUnitId = AdRevenueTracker.adUnitEvent;
    public int retryCount;
    public MaxInterstitialAd interstitialAd = null;

    public static InterstitialAdManager instance = new InterstitialAdManager();

    /**
     * Guards the first-load branch, so its analytics event and automatic show happen at most once
     * per instance.
     */
    public boolean loadedOnce = false;

    /**
     * Created during static initialization of the instance, so it binds to that thread's looper,
     * and delayed retries run there.
     */
    public Handler handler = new Handler();
    public InterstitialCallback listener;

    public interface InterstitialCallback {
    }

    public void showInterstitial() {
        if (!AdRevenueTracker.enabled) {
            return;
        }

        // A null ad counts as not ready, so nothing is shown until an ad exists.
        if (interstitialAd == null ? false : interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {

        // Reset, so the next failure starts the backoff again at 2 seconds.
        retryCount = 0;
        if (listener != null && !loadedOnce) {
            loadedOnce = true;
            // The cast throws ClassCastException unless listener is a
            // SplashScreenActivity.AdCallback; the null check above means requireNonNull itself
            // passes.
            Objects.requireNonNull((SplashScreenActivity.AdCallback) listener);
            AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyM, null);
            if(SplashScreenActivity.isDelShow){
                InterstitialAdManager.instance.showInterstitial();
            }
        }

        Logger2.logErrorMessage(Decryptor.decrypt(""));

    }


    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Retry with exponentially higher delays, up to a maximum delay of 64 seconds
        retryCount++;

        // The delay is 2^min(6, retryCount) seconds: 2 s after the first failure, 4 s after the
        // second, and 64 s from the sixth on.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

        handler.postDelayed(new InterstitialLoadTask(this), delayMillis);
        // Here listener must be set, because requireNonNull throws on null after the retry has
        // already been posted.
        Objects.requireNonNull((SplashScreenActivity.AdCallback) listener);
        AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyP, null);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Logger2.logErrorMessage(Decryptor.decrypt(""));


        if (listener != null) {
            Objects.requireNonNull((SplashScreenActivity.AdCallback) listener);
            AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyO, null);
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Logger2.logErrorMessage(Decryptor.decrypt(""));
        // Reloads straight after a hide, so another ad can be ready for the next showInterstitial.
        interstitialAd.loadAd();

        Objects.requireNonNull((SplashScreenActivity.AdCallback) listener);
        AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyN, null);

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

        interstitialAd.loadAd();
    }



    @Override
    public void onAdRevenuePaid(MaxAd ad) {
      AdRevenueTracker.trackRevenue(ad);
    }

}
