package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.AppStart;
import com.melsaro.zefix.ui.activities.SplashScreenActivity;
import com.melsaro.zefix.ui.me.Zefix_HistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import app.MainLoop;
import app.device.RevenueTracker;
import app.strings.StringDecryptor;

/** Ads through the AppLovin MAX stand-in, where every load ends in no fill: the app's fallbacks run. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void clearSdk() {
        AdRevenueTracker.sdk = null;
        RewardedAdManager.instance.listener = null;
    }

    @Test
    public void aRewardedAdWithNoFillClosesTheOfferAndHandsTheRewardOn() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // an unpaid user in a new process: ads on, no failed load yet (the manager is shared by the app's screens)
        AdRevenueTracker.enabled = true;
        RewardedAdManager.instance.retryCount = 0;
        AdRevenueTracker.sdk = AppLovinSdk.getInstance(activity);
        RewardDialog offer = new RewardDialog("Watch a video", "Watch to download", null, null);
        boolean[] handedOn = {false};
        offer.dismissListener = () -> handedOn[0] = true;
        offer.show(activity);
        assertTrue(offer.dialog.isShowing());

        RewardedAdManager.instance.loadRewardedAd(activity);
        assertTrue(MainLoop.runUntil(() -> handedOn[0]));
        assertTrue(offer.closed);
        assertFalse(RewardedAdManager.instance.isRewardedAdReady());
        // the closed offer left no listener: the SDK's next no fill (its callback on the main thread) is met without one
        RewardedAdManager.instance.onAdLoadFailed(AdRevenueTracker.adUnitEvent, new MaxErrorImpl(204, "No Fill"));
        assertEquals(2, RewardedAdManager.instance.retryCount);
    }

    @Test
    public void aScreensBannerGoesIntoItsSlotAndStaysThroughNoFill() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // an unpaid user: the launcher has started the ad SDK
        AdRevenueTracker.sdk = AppLovinSdk.getInstance(host);
        Zefix_HistoryActivity.open(host, "");
        Zefix_HistoryActivity history = Robolectric.buildActivity(Zefix_HistoryActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        ViewGroup slot = history.findViewById(R.id.bannerView);
        assertEquals(1, slot.getChildCount());
        MaxAdView banner = (MaxAdView) slot.getChildAt(0);
        assertEquals(AdRevenueTracker.adFormatEvent, banner.getAdUnitId());
        // the no-fill answer reaches the screen's listener, which leaves the empty banner in its slot
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(banner, slot.getChildAt(0));
        assertEquals(View.VISIBLE, slot.getVisibility());
    }

    @Test
    public void theOpeningInterstitialRetriesWithGrowingDelays() throws Exception {
        // the launcher of an unpaid user starts the ad SDK and loads the opening interstitial as it is created
        AppStart.newProcess();
        InterstitialAdManager manager = InterstitialAdManager.instance;
        manager.retryCount = 0;
        // the splash's shimmer animates: its frames move the clock only as far as the test moves it
        ShadowChoreographer.setPaused(true);
        Robolectric.buildActivity(SplashScreenActivity.class).create();
        assertTrue(MainLoop.runUntil(() -> manager.retryCount == 1));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(1, manager.retryCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(MainLoop.runUntil(() -> manager.retryCount == 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(2, manager.retryCount);
    }

    @Test
    public void paidRevenueIsSummedUnderItsHiddenKeyWhichTheDateReadThenMeets() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        RevenueTracker.recordRevenue(0.001);
        float total = app.getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE).getFloat(RevenueTracker.totalKey, 0);
        assertEquals(0.001, total, 1e-6);
        try {
            // the total, the date and the last reward are kept under hidden names, one key here
            RevenueTracker.recordRevenue(0.002);
            org.junit.Assert.fail();
        } catch (ClassCastException stop) {
            assertTrue(stop.getMessage().contains("Float"));
        }
    }

}
