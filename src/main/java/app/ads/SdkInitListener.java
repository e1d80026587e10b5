/*
 * When the AppLovin SDK finishes initializing, it measures the whole seconds since the splash
 * screen's start time. It then logs that duration as an analytics event.
 */
package app.ads;

import android.util.Log;

import app.download.notify.AnalyticsTracker;
import app.security.Decryptor;
import app.strings.StringDecryptor;
import app.log.LogFormatter;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.melsaro.zefix.ui.activities.SplashScreenActivity;

import java.util.HashMap;

public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {

    public static final SdkInitListener instance = new SdkInitListener();

    @Override
    public final void onSdkInitialized(final AppLovinSdkConfiguration configuration)
    {
        Log.e(Decryptor.decrypt(""), Decryptor.decrypt(""));
        // AdRevenueTracker.splashListener must already hold a
        // SplashScreenActivity.AdsInitListener, or the cast or the startTime read fails.
        SplashScreenActivity.AdsInitListener listener = (SplashScreenActivity.AdsInitListener) AdRevenueTracker.splashListener;
        // Integer division truncates, so 2500 ms gives 2.
        long duration = (System.currentTimeMillis() - listener.startTime) / 1000;

        HashMap<String, String> map = new HashMap<>();
        // The map holds only strings, so the duration is appended as text.
        map.put(StringDecryptor.decrypt(""),
                LogFormatter.newBuilderFromString("").append(duration).toString()
        );
        AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyB, map);
    }
}
