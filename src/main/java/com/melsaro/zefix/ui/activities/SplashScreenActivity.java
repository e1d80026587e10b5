package com.melsaro.zefix.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.databinding.ActivitySplashscreenBinding;
import com.melsaro.zefix.eventbus.ConfigDataEventBus;
import com.melsaro.zefix.services.TaskConfigIntentService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ads.AdRevenueTracker;
import app.ads.InterstitialAdManager;
import app.ads.SdkInitListener;
import app.ads.SplashListener;
import app.config2.UpdateChecker;
import brameno.library.base.BaseFragmentActivity;

/**
 * The launcher: shows the shimmer while the remote config loads (TaskConfigIntentService), starts the
 * update check and the ad SDK, then opens the home screen, or the paywall in "fake" mode, whose close
 * leads to the decoy front.
 */
public class SplashScreenActivity extends BaseFragmentActivity {

    /** Set when the home screen opened before the first interstitial was ready: show it once loaded. */
    public static boolean isDelShow = false;

    /** Ties the first interstitial load (InterstitialAdManager.listener) to this start. */
    public static class AdCallback implements InterstitialAdManager.InterstitialCallback {
    }

    /** AdRevenueTracker.splashListener: when the ad SDK start began, for SdkInitListener's duration. */
    public static class AdsInitListener implements SplashListener {
        public final long startTime = System.currentTimeMillis();
    }

    private ActivitySplashscreenBinding mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivitySplashscreenBinding) setContentBinding(R.layout.activity_splashscreen);
        mBinding.shimmerContainer.startShimmer();

        UpdateChecker.getInstance().appContext = getApplicationContext();
        UpdateChecker.getInstance().checkUpdate(this);

        if (!MovieApplication.sIsVip) {
            initAds();
        }
        startService(new Intent(this, TaskConfigIntentService.class));
    }

    private void initAds() {
        AdRevenueTracker.splashListener = new AdsInitListener();
        AdRevenueTracker.sdk = AppLovinSdk.getInstance(this);
        AdRevenueTracker.sdk.initializeSdk(SdkInitListener.instance);

        InterstitialAdManager manager = InterstitialAdManager.instance;
        manager.listener = new AdCallback();
        manager.interstitialAd = new MaxInterstitialAd(InterstitialAdManager.interstitialAdUnitId, AdRevenueTracker.sdk, this);
        manager.interstitialAd.setListener(manager);
        manager.interstitialAd.setRevenueListener(manager);
        manager.interstitialAd.loadAd();
    }

    /** The config fetch ended; on an error the cached config serves, which MainActivity.openActivity checks. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigDataEventBus(ConfigDataEventBus event) {
        mBinding.shimmerContainer.stopShimmer();
        if (UpdateChecker.getInstance().checkBean.useApi) {
            MainActivity.openActivity(this);
        } else {
            Zefix_VipActivity.startFromFake(this, true);
        }
        finish();
    }
}
