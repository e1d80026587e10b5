/*
 * Places a MaxAdView banner into a container supplied by the caller and reacts to its lifecycle
 * callbacks. loadBanner builds the view from AdRevenueTracker's shared SDK and format, sizes it,
 * attaches it and starts a load. onAdLoaded then makes both the container and the view visible and
 * starts auto-refresh, while a click hides and empties the container. The same object serves as ad
 * listener and revenue listener, so paid revenue is passed to AdRevenueTracker.trackRevenue.
 */
package app.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import app.security.Decryptor;

public class BannerAdManager implements MaxAdViewAdListener, MaxAdRevenueListener {

    public MaxAdView bannerView;
    /**
     * Set only once loadBanner gets past the SDK check, so callbacks that null-check it reach the
     * container holding the banner.
     */
    public ViewGroup container;

    public void loadBanner(Activity activity, ViewGroup container) {
        // Without an initialized SDK nothing is created, and bannerView and container keep their
        // earlier values.
        if (AdRevenueTracker.sdk == null) return;
        bannerView = new MaxAdView(AdRevenueTracker.adFormatEvent, AdRevenueTracker.sdk, activity);
        bannerView.setListener(this);
        bannerView.setRevenueListener(this);

        // Height of the adaptive banner, in pixels
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // getAdaptiveSize reports the height in dp, and dpToPx converts it: a 50 dp height becomes
        // 150 px on a screen with density 3.0.
        int height = AppLovinSdkUtils.dpToPx(activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight());
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        bannerView.setExtraParameter(Decryptor.decrypt(""), Decryptor.decrypt(""));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        container.addView(bannerView);
        // Stored after the view is attached, so onAdLoaded and onAdClicked act on the container
        // that holds this banner.
        this.container = container;

        try {
            // Load the banner ad
            bannerView.loadAd();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Both references are set only after loadBanner has passed the SDK check.
        if (container != null && bannerView != null) {
            container.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.VISIBLE);
            bannerView.startAutoRefresh();
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (bannerView != null) {
            // After destroy this view cannot be reused, so showing another banner needs a new
            // loadBanner call.
            bannerView.destroy();
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (bannerView != null) {
            // A click takes the banner down: refresh stops, and removeAllViews clears every child
            // of the container, not only the banner.
            bannerView.setVisibility(View.GONE);
            bannerView.stopAutoRefresh();
            if (container != null) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
       AdRevenueTracker.trackRevenue(ad);
    }

}
