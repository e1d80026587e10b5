/*
 * Forwards clicks on a rendered ad, with touch and ad geometry, to the TemplateResult received in
 * onRenderDone. The ViewListener callbacks store that result and weak references to the
 * long-pressed and clicked views. performClick then reads the view's Integer tag as the click
 * type. It measures the long-pressed view's visible position and size and builds an AdInfoBuilder
 * for handleClick. Clicks that arrive before onRenderDone are dropped.
 */
package com.bytedance.sdk.openadsdk.core.report.click;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.clickhandler.BaseTracker;
import com.bytedance.sdk.openadsdk.core.request.AdInfoBuilder;
import com.bytedance.sdk.openadsdk.device.ScreenUtils;

import app.callbacks.render.TemplateResult;
import ad.express.listener.ViewListener;
import app.log2.ResourceUtils;
import app.strings.StringDecryptor;

import java.lang.ref.WeakReference;

public class ViewClickTracker extends BaseTracker implements ViewListener {
    /**
     * Null until onRenderDone runs; while it is null, reportClick does nothing.
     */
    private TemplateResult tracker;
    /**
     * Weak so the tracker does not keep the view alive; get() can return null once the view is
     * collected, and that null is passed to ScreenUtils.
     */
    public WeakReference<View> adViewRef;
    public WeakReference<View> clickViewRef;

    @Override
    public void onRenderDone(TemplateResult ad) {
        tracker = ad;
    }

    @Override
    public void onViewLongClick(View adView) {
        adViewRef = new WeakReference<>(adView);
    }

    @Override
    public void onViewClick(View adView) {
        clickViewRef = new WeakReference<>(adView);
    }

    @Override
    public void performClick(View clickView, float downX, float downY, float upX, float upY, SparseArray<BaseTracker.TouchInfo> clickInfoMap, boolean isCut) {
        // The view's plain tag must be an Integer: a null tag throws NullPointerException on
        // unboxing and any other type throws ClassCastException, both before reportClick runs.
        reportClick(clickView, (Integer) clickView.getTag(), downX, downY, upX, upY, clickInfoMap);
    }

    private void reportClick(View clickView, int type, float downX, float downY, float upX, float upY, SparseArray<BaseTracker.TouchInfo> clickInfoMap) {
        if (tracker != null) {
            // Zero-filled defaults, so without a long-pressed view the ad is reported at 0,0 with
            // size 0x0.
            int[] adLoc = new int[2];
            int[] adSize = new int[2];
            if (adViewRef != null) {
                adLoc = ScreenUtils.getVisibleLocation(adViewRef.get());
                adSize = ScreenUtils.getViewSize(adViewRef.get());
            }
            // Stays empty when no tag is stored under the looked-up resource ID or when the lookup
            // throws.
            String clickAreaName = "";
            try {
                Object tagObj = clickView.getTag(
                        ResourceUtils.getLayoutId(
                                clickView.getContext(),
                                StringDecryptor.decrypt("")
                        )
                );
                if (tagObj != null) {
                    clickAreaName = String.valueOf(tagObj);
                }
            } catch (Exception ignored) {
            }

            // clickMode, clickType and clickExtras are not declared in this class; they come from
            // a supertype and are read at the moment of the click.
            AdInfoBuilder clickInfo = new AdInfoBuilder.Builder()
                    .downX(downX)
                    .downY(downY)
                    .upX(upX)
                    .upY(upY)
                    .clickMode(clickMode)
                    .clickType(clickType)
                    .adX(adLoc[0])
                    .adY(adLoc[1])
                    .adWidth(adSize[0])
                    .adHeight(adSize[1])
                    .clickInfoMap(clickInfoMap)
                    .clickExtras(clickExtras)
                    .clickAreaName(clickAreaName)
                    .build();
            tracker.handleClick(clickView, type, clickInfo);
        }
    }
}
