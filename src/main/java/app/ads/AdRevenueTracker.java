/*
 * Turns an AppLovin MAX paid-revenue callback into a local revenue record and a Firebase Analytics
 * event. It also holds static ad settings that the other ad classes share. InterstitialAdListener
 * routes onAdRevenuePaid here, and the enabled flag gates showing and reloading elsewhere. A
 * non-null splashListener both switches tracking on and supplies the start time that
 * SdkInitListener reads.
 */
package app.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.device.RevenueTracker;
import app.security.Decryptor;
import app.strings.StringDecryptor;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melsaro.zefix.base.MovieApplication;

/*ADS REVENUE TRACKING*/
public class AdRevenueTracker
{
    /**
     * Tracking runs only while this is non-null. SdkInitListener also casts it to
     * SplashScreenActivity.AdsInitListener.
     */
    public static SplashListener splashListener;

    public static String revenueTag = Decryptor.decrypt("");
    public static String adRevenueEvent = Decryptor.decrypt("");
    public static String adNetworkEvent = Decryptor.decrypt("");
    public static String adUnitEvent = Decryptor.decrypt("");
    public static String adFormatEvent = Decryptor.decrypt("");
    public static String placementEvent = Decryptor.decrypt("");
    public static String revenueValueKey = Decryptor.decrypt("");
    public static String adLoadEvent = Decryptor.decrypt("");
    public static String adShowEvent = Decryptor.decrypt("");
    public static String adClickEvent = Decryptor.decrypt("");
    public static String adHiddenEvent = Decryptor.decrypt("");
    public static String adEventPrefix = "";
    public static String adEventSuffix = Decryptor.decrypt("");
    public static String  networkPrefix = "";
    public static String networkSuffix = "";
    public static String unitPrefix = "";
    /**
     * Also serves as InterstitialAdListener's TAG.
     */
    public static String formatPrefix = Decryptor.decrypt("");

    /**
     * InterstitialAdListener.show and DialogConfirmListener check this flag. When it is false,
     * interstitials are not shown and the dialog does not reload rewarded ads.
     */
    public static boolean  enabled = true;

    public static AppLovinSdk sdk = null;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void trackRevenue(MaxAd maxAd) {

        if(splashListener != null) {
            Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

            try {
                double adRevenue = maxAd.getRevenue();
                String networkName = maxAd.getNetworkName();
                String adUnitIdentifier = maxAd.getAdUnitId();
                MaxAdFormat adFormat = maxAd.getFormat();
                String placement = maxAd.getPlacement();

                // The amount is recorded before the bundle is built, so it is kept even if a later
                // step throws.
                RevenueTracker.recordRevenue(adRevenue);
                Bundle params = new Bundle();
                params.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                params.putString(StringDecryptor.decrypt(""), networkName);
                params.putString(StringDecryptor.decrypt(""), adFormat.getLabel());
                // The ad unit ID and the placement share one value. A null placement is
                // concatenated as the text null.
                params.putString(StringDecryptor.decrypt(""), adUnitIdentifier + StringDecryptor.decrypt("") + placement);
                params
                        .putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                params.putDouble(StringDecryptor.decrypt(""), adRevenue);

                // Any exception in this block is caught and dropped, such as a null format at
                // getLabel or a failing Firebase call.
                FirebaseAnalytics.getInstance(MovieApplication.getInstance()).logEvent(StringDecryptor.decrypt(""), params);
            }
            catch (Exception ignored) { }
        }
    }
}
