// Stand-in for the Pangle SDK's base of an ad click handler: the ad, its views, the click's details, and what opens the ad's target.
package com.bytedance.sdk.openadsdk.core.clickhandler;

import android.content.Context;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.core.request.AdInfoBuilder;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.request.InteractionConfig;
import com.bytedance.sdk.openadsdk.device.ScreenUtils;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.click.ClickHandler;

public abstract class ClickHandlerBase extends BaseTracker {
    /** Told of a handled click and the kind of target it opened. */
    public interface ClickListener {
        void onClick(View view, int targetType);
    }

    public Context context;
    public AdRequestInfo adInfo;
    public final String eventTag;
    public final int slotType;
    public WeakReference<View> targetViewRef;
    public WeakReference<View> rootViewRef;
    public String creativeId;
    public String logExtra;
    public InteractionConfig clickData;
    public AdInfoBuilder infoBuilder;
    public Map<String, Object> reportExtra = new HashMap<>();
    public TTNativeAd nativeAd;
    public TTNativeExpressAd expressAd;
    public ClickHandler clickHandler;
    public ClickListener clickListener;
    private long lastClickTime;

    public ClickHandlerBase(Context context, AdRequestInfo adInfo, String eventTag, int slotType) {
        this.context = context;
        this.adInfo = adInfo;
        this.eventTag = eventTag;
        this.slotType = slotType;
        if (adInfo != null) {
            this.logExtra = adInfo.getLogExtra();
            this.creativeId = adInfo.getCodeId();
        }
    }

    public void setTargetView(View view) {
        targetViewRef = new WeakReference<>(view);
    }

    public void setRootView(View view) {
        rootViewRef = new WeakReference<>(view);
    }

    public View getTargetView() {
        return targetViewRef == null ? null : targetViewRef.get();
    }

    public View getRootView() {
        return rootViewRef == null ? null : rootViewRef.get();
    }

    /** The clicked button's description; none is known. */
    public String getButtonInfo() {
        return null;
    }

    /** A second click within half a second is dropped unless forced. */
    public boolean isClickAllowed(View view, boolean force) {
        long now = SystemClock.elapsedRealtime();
        if (!force && now - lastClickTime < 500) return false;
        lastClickTime = now;
        return true;
    }

    /** Subclasses may take the click over; none does by default. */
    public boolean interceptClick(View view, int type, float px, float py, float ux, float uy, SparseArray<TouchInfo> touches, boolean force) {
        return false;
    }

    public InteractionConfig buildClickData(float downX, float downY, float upX, float upY, SparseArray<TouchInfo> touches,
                                           String creativeId, String logExtra, View target, View root, String buttonInfo,
                                           float density, int densityDpi, float scaledDensity, int buttonType, JSONObject extra) {
        InteractionConfig.InteractionConfigBuilder builder = new InteractionConfig.InteractionConfigBuilder()
                .setOffsetX(downX).setOffsetY(downY).setScaleX(upX).setScaleY(upY)
                .setBaseScale(density).setAlphaScale(scaledDensity).setLimit(densityDpi)
                .setRangeA(ScreenUtils.getVisibleLocation(target)).setRangeB(ScreenUtils.getViewSize(target))
                .setRangeC(ScreenUtils.getVisibleLocation(root)).setRangeD(ScreenUtils.getViewSize(root))
                .setSlots(touches).setTotal(touches == null ? 0 : touches.size())
                .setTag(buttonInfo).setExtraFlag(buttonType).setExtraJson(extra)
                .setInterval(System.currentTimeMillis());
        return builder.build();
    }

    @Override
    public void setPlayableHelper(ClickHandler helper) {
        super.setPlayableHelper(helper);
        this.clickHandler = helper;
    }

    @Override
    public void setExtraParams(Map<String, Object> params) {
        super.setExtraParams(params);
        if (params != null) reportExtra.putAll(params);
    }

    @Override
    public void performClick(View view, float downX, float downY, float upX, float upY, SparseArray<TouchInfo> touches, boolean force) {
        if (clickHandler != null) clickHandler.handleClick();
    }
}
