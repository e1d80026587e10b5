/*
 * Hosts an MREC banner in a list row: updateView takes the ad unit id from the bound BaseModel and
 * creates, attaches and loads a MaxAdView inside the row's NativeExpressViews container. State is
 * shared through the container's adListener field, which marks it as already set up, and through
 * the MrecAdListener, which holds the ad view and its container and receives both load and revenue
 * callbacks. Nothing happens for an empty id, in edit mode, when AdRevenueTracker is disabled, or
 * when the container already has a listener.
 */
package com.melsaro.zefix.ui.me.holder;

import ad.NativeExpressViews;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.me.model.BaseModel;

import app.ads.AdRevenueTracker;
import app.ads.MrecAdListener;
import app.security.Decryptor;
import app.device2.Logger2;

import org.jetbrains.annotations.NotNull;

public class Zefix_MrecAdHolder<T,V> extends Zefix_BaseHolder {
    private NativeExpressViews adview;

    public Zefix_MrecAdHolder(@NonNull @NotNull View itemView) {
        super(itemView);
        adview = itemView.findViewById(R.id.adView);
    }

    public static Zefix_MrecAdHolder CreateHolder(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_mrec, parent, false);
        return new Zefix_MrecAdHolder(itemView);
    }

    @Override
    public void updateView(Object item) {
        super.updateView(item);
        BaseModel data = (BaseModel) item;
        if(data.getArg() != null && data.getArg().length() != 0) {
            String adUnitId = data.getArg();
            // The MREC ad is set up only once per container view
            if (!adview.isInEditMode() && AdRevenueTracker.enabled && adview.adListener == null) {
                // The listener is attached before the activity and SDK check, so the container
                // counts as set up even when that check fails.
                MrecAdListener adListener = new MrecAdListener();
                adview.adListener = adListener;
                // MaxAdView is built with an Activity, so the container's context is cast to one
                // here.
                Activity activity = (Activity) adview.context;
                if (activity != null && AdRevenueTracker.sdk != null) {
                    Logger2.log(Decryptor.decrypt("") + adUnitId);
                    (adListener.adView = new MaxAdView(adUnitId, MaxAdFormat.MREC, AdRevenueTracker.sdk, activity)).setListener(adListener);
                    adListener.adView.setRevenueListener(adListener);
                    // The standard MREC height of 250 dp is converted to pixels for this device,
                    // and the width fills the container.
                    int height = AppLovinSdkUtils.dpToPx(activity, 250);
                    adListener.adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
                    adListener.adContainer = adview;
                    // Old children are cleared and both the ad view and the container start
                    // hidden, and the listener is given the container so it can act on it after
                    // the load.
                    adview.removeAllViews();
                    adListener.adView.setVisibility(View.GONE);
                    adview.setVisibility(View.GONE);
                    adview.addView(adListener.adView);
                    // Any exception from loadAd is swallowed, so a failed load leaves the hidden
                    // container in place instead of crashing the bind.
                    try {
                        adListener.adView.loadAd();
                        Logger2.log(Decryptor.decrypt("") + adListener.adView.getAdUnitId());
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
