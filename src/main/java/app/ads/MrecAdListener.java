package app.ads;

import android.view.View;
import android.view.ViewGroup;

import app.device2.Logger2;
import app.security.Decryptor;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class MrecAdListener implements MaxAdViewAdListener, MaxAdRevenueListener {
    public static String TAG = AdRevenueTracker.formatPrefix;

    public ViewGroup adContainer;
    public MaxAdView adView;

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Logger2.logErrorMessage(Decryptor.decrypt("") + this.adView.getAdUnitId());
        if(this.adContainer != null && this.adContainer.getVisibility() == View.GONE && this.adView != null) {
            if(this.adContainer != null) {
                this.adContainer.setVisibility(View.VISIBLE);
                this.adView.setVisibility(View.VISIBLE);
                this.adView.startAutoRefresh();
            }
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if(this.adView != null && this.adContainer != null) {
            this.adContainer.setVisibility(View.GONE);
            this.adView.setVisibility(View.GONE);
            this.adView.stopAutoRefresh();
        }
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        AdRevenueTracker.trackRevenue(ad);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Logger2.logErrorMessage(Decryptor.decrypt(""));
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Logger2.logErrorMessage(Decryptor.decrypt(""));
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Logger2.logErrorMessage(Decryptor.decrypt(""));
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Logger2.logErrorMessage(Decryptor.decrypt(""));
    }
}
