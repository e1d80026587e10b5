/*
 * Singleton that receives AppLovin MAX interstitial callbacks and passes them to an optional
 * AdCallback. It also keeps an ad loaded: it reloads after the ad is hidden or fails to display,
 * and it retries failed loads with growing delays. Paid-revenue events go to AdRevenueTracker.
 */
package app.ads;

import android.os.Handler;

import app.device2.Logger2;
import app.security.Decryptor;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

public class InterstitialAdListener implements MaxAdListener, MaxAdRevenueListener
{
    public static String TAG = AdRevenueTracker.formatPrefix;
    public static InterstitialAdListener instance = new InterstitialAdListener();
    /**
     * Starts null, and isReady reports false until an ad is assigned here.
     */
    public MaxInterstitialAd interstitialAd = null;
    public AdCallback callback;

    /**
     * Counts consecutive load failures, sets the backoff delay and goes back to zero on a
     * successful load.
     */
    public int retryCount;
    /**
     * Set by the first load that is reported to a callback. Later loads report firstLoad as false.
     */
    public boolean loadedOnce = false;

    public boolean isReady(){
        if(interstitialAd == null){
           Logger2.logErrorMessage(Decryptor.decrypt(""));
            return false;
        }
        return interstitialAd.isReady();
    }

    public void show(){
        // Does nothing when ads are disabled or no ad is ready. Any exception from showing is
        // swallowed.
        if(!AdRevenueTracker.enabled) return;

        try{
            if(isReady()){
                Logger2.logErrorMessage(Decryptor.decrypt(""));
                interstitialAd.showAd();
            }
        }
        catch(Exception ignored){ }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display requests a fresh load, so another ad can be ready for the next show.
        try{interstitialAd.loadAd();} catch(Exception ignored){ }
        Logger2.logErrorMessage( Decryptor.decrypt(""));
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (this.callback != null) {
            this.callback.onDisplayed();
        }
        Logger2.logErrorMessage(Decryptor.decrypt(""));
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (this.callback != null) {
            this.callback.onHidden();
        }
        // A shown interstitial cannot be shown again, so a new one is requested after the callback
        // is told.
        try{interstitialAd.loadAd();} catch(Exception ignored){ }
        Logger2.logErrorMessage(Decryptor.decrypt(""));
    }

    @Override
    public void onAdClicked(MaxAd ad) { }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Logger2.logErrorMessage(Decryptor.decrypt(""));
        // A retryCount of 1 waits 2 s, 3 waits 8 s, and 6 or more wait the cap of 64 s. The
        // no-argument Handler binds to the calling thread's Looper, so this callback must arrive
        // on a Looper thread.
        retryCount++;
        // Exponential backoff, capped at 2^6 seconds
        long buildTimeout = TimeUnit.SECONDS.toMillis((long)Math.pow(2.0D, Math.min(6, retryCount)));

        (new Handler()).postDelayed(new Runnable() {

            @Override
            public void run() {
                try{interstitialAd.loadAd();} catch(Exception ignored){ }
            }
        }, buildTimeout);

        // The callback hears of each failure at once, while the retry is still pending.
        if(this.callback != null){
            callback.onLoadFailed();
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        System.out.println(Decryptor.decrypt("") + ad.getNetworkName());
        retryCount = 0;
        // If no callback is set at the first load, loadedOnce stays false. The first load a later
        // callback sees then reports true.
        if(callback != null && !loadedOnce) {
            loadedOnce = true;
            callback.onLoaded(true);
        } else if(callback != null)
            callback.onLoaded(false);

        Logger2.logErrorMessage(Decryptor.decrypt(""));
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        AdRevenueTracker.trackRevenue(ad);
    }
}
