/*
 * Shows a reward ad through FullInteractionStyleView, which builds its own root and video
 * container. addToLayout binds it once with the volume, orientation, size, extra info and click
 * handler held by the base class, so those must be set first. Material types 5, 15 and 50 get
 * sound and skip controls and an end card. bindControls hides all of them for fallback type 2.
 */
package com.bytedance.sdk.openadsdk.component.reward.style;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.component.reward.controller.TopBarController;
import com.bytedance.sdk.openadsdk.component.reward.view.FullInteractionStyleView;
import com.bytedance.sdk.openadsdk.component.reward.view.RewardViewHolder;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

public class InteractionRewardStyle extends RewardStyle {

    /**
     * Null until addToLayout runs. The mute listener and getVideoContainer both check for that.
     */
    private FullInteractionStyleView styleView;

    public InteractionRewardStyle(Activity activity, AdRequestInfo material, int w, int h) {
        super(activity, material, w, h);
    }

    @Override
    public void addToLayout(FrameLayout parent) {
        this.styleView = new FullInteractionStyleView(activity, extraInfo);
        this.styleView.setDownloadListener(clickHandler);
        this.styleView.bind(material, volume, orientation, width, height);
        parent.addView(styleView.getInteractionStyleRootView());
    }

    @Override
    public void bindControls(TopBarController barController, RewardViewHolder bottomView) {
        bottomView.setBottomAreaVisibility(8);
        bottomView.setVideoAreaVisibility(8);
        // Fallback type 2 hides dislike, sound, skip and the top area whatever the material type.
        // Otherwise types 5, 15 and 50 show sound and skip but hide the top area, while other
        // types release the top layout and show it.
        boolean isInteractionStyle = material.getFallbackType() == 2;
        if (isInteractionStyle) {
            barController.setShowDislike(false);
            barController.setShowSound(false);
            barController.setShowSkip(false);
            bottomView.setTopAreaVisibility(8);
        } else {
            barController.setShowDislike(material.isVideoFlagSet());
            barController.setShowSound(isInteracionStyle());
            barController.setShowSkip(isInteracionStyle());
            if (isInteracionStyle()) {
                bottomView.setTopAreaVisibility(8);
            } else {
                barController.releaseTopLayout();
                bottomView.setTopAreaVisibility(0);
            }
        }
    }

    private boolean isInteracionStyle() {
        if (material == null) {
            return false;
        }
        int type = material.getMaterialType();
        return type == 15 || type == 5 || type == 50;
    }

    @Override
    public MuteListener getMuteListener() {
        // A new listener is made on each call. Mute changes that arrive before addToLayout are
        // dropped.
        return new MuteListener() {
            @Override
            public void onMuteChanged(boolean isMute) {
                if (styleView != null) {
                    styleView.setIsMute(isMute);
                }
            }
        };
    }

    @Override
    public boolean hasEndCard() {
        return isInteracionStyle();
    }

    @Override
    public boolean hasSkipButton() {
        return isInteracionStyle();
    }

    /**
     * True whenever percent is anything but exactly 100.0, the complement of the percent test in
     * ImageRewardStyle.isSupported.
     */
    public static boolean isPartialVideo(AdRequestInfo info) {
        if (info == null) {
            return false;
        }
        return info.getPercent() != 100.0F;
    }

    public FrameLayout getVideoContainer() {
        if (styleView != null) {
            return styleView.getVideoContainer();
        }
        return null;
    }
}
