// Stand-in for the Mintegral SDK's banner renderer: puts the loaded ad (its page or its image) into the banner
// view, fires its impression once shown and opens its click URL when tapped.
package com.mbridge.msdk.mbbanner.common.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mbridge.msdk.click.ClickHandler;
import com.mbridge.msdk.config.AdConfig;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.image.ImageLoadListener;
import com.mbridge.msdk.foundation.same.image.ImageLoader;
import com.mbridge.msdk.mbbanner.common.callback.BannerViewListener;
import com.mbridge.msdk.out.MBBannerView;

import java.io.File;

public final class BannerShowManager {
    private MBBannerView bannerView;
    private BannerViewListener listener;
    private final String unitId;
    private boolean visible;
    private boolean hasFocus;
    private CampaignEx campaign;
    private boolean impressionSent;

    public BannerShowManager(MBBannerView bannerView, BannerViewListener listener, String placementId, String unitId,
                             boolean fullScreen, AdConfig setting) {
        this.bannerView = bannerView;
        this.listener = listener;
        this.unitId = unitId;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        maybeSendImpression();
    }

    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
        maybeSendImpression();
    }

    public void configure(boolean fullScreen, int showMode) {
    }

    public void setFullScreen(boolean fullScreen) {
    }

    public void setViewBounds(int left, int top, int width, int height) {
        if (bannerView != null && bannerView.getChildCount() > 0) {
            View child = bannerView.getChildAt(0);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.leftMargin = left;
            params.topMargin = top;
            child.setLayoutParams(params);
        }
    }

    /** Shows the first ad of the unit. */
    public void setCampaignUnit(CampaignUnit unit) {
        if (bannerView == null || unit == null || unit.getAds().isEmpty()) {
            if (listener != null) {
                listener.onError("no ad to show");
            }
            return;
        }
        campaign = unit.getAds().get(0);
        impressionSent = false;
        Context context = bannerView.getContext();
        View content;
        String page = !TextUtils.isEmpty(campaign.getBannerHtml()) ? campaign.getBannerHtml() : campaign.getBannerUrl();
        if (!TextUtils.isEmpty(page)) {
            WebView web = new WebView(context);
            File local = new File(page);
            web.loadUrl(local.isFile() ? "file://" + local.getAbsolutePath() : page);
            content = web;
        } else {
            final ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance(context).load(campaign.getImageUrl(), new ImageLoadListener() {
                @Override
                public void onSuccessLoad(Bitmap bitmap, String url) {
                    image.setImageBitmap(bitmap);
                }

                @Override
                public void onFailedLoad(String error, String url) {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }
            });
            content = image;
        }
        content.setOnClickListener(v -> onClick());
        bannerView.removeAllViews();
        bannerView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onAdLoaded(unit.getAds());
        }
        maybeSendImpression();
    }

    private void maybeSendImpression() {
        if (campaign == null || impressionSent || !visible || !hasFocus || bannerView == null) {
            return;
        }
        impressionSent = true;
        ClickHandler.sendTrackingUrl(bannerView.getContext(), campaign, unitId, campaign.getImpressionURL(), false, true);
        if (listener != null) {
            listener.onImpression(campaign);
        }
    }

    private void onClick() {
        if (campaign == null || bannerView == null) {
            return;
        }
        if (listener != null) {
            listener.onClick();
        }
        if (ClickHandler.openUrl(bannerView.getContext(), campaign, unitId, campaign.getClickURL(), true, true) && listener != null) {
            listener.onLeave();
        }
    }

    public void release() {
        if (bannerView != null) {
            bannerView.removeAllViews();
        }
        bannerView = null;
        listener = null;
        campaign = null;
    }
}
