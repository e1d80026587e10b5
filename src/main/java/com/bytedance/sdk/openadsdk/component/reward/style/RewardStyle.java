/*
 * Holds the state every reward style shares and declares the steps the reward screen drives. The
 * constructor fixes the activity, material and size, and the final setters store orientation,
 * volume, extra info and click handler. Subclasses read these values in addToLayout and
 * bindControls, so the setters must run before those calls.
 */
package com.bytedance.sdk.openadsdk.component.reward.style;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.component.reward.controller.TopBarController;
import com.bytedance.sdk.openadsdk.component.reward.view.RewardViewHolder;
import com.bytedance.sdk.openadsdk.core.clickhandler.AdClickListener;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

public abstract class RewardStyle {
    public Activity activity;
    public int width;
    public int height;
    /**
     * Stays 0 until setOrientation is called. ImageRewardStyle treats 2 as landscape.
     */
    public int orientation;
    public float volume;
    public String extraInfo;
    /**
     * Optional. When it is null, ImageRewardStyle builds a separate handler for each view.
     */
    public AdClickListener clickHandler;
    public AdRequestInfo material;

    public RewardStyle(Activity activity, AdRequestInfo material, int w, int h) {
        this.activity = activity;
        this.material = material;
        this.width = w;
        this.height = h;
    }

    /**
     * 根据样式设置顶部控制条及其他区域的显示状态，由子类实现。
     *
     * @param barController 顶部控制条
     * @param bottomView 需要调整显示状态的视图
     */
    public abstract void bindControls(TopBarController barController, RewardViewHolder bottomView);

    /**
     * Builds the style's view tree and adds it to parent. Both subclasses read the values stored
     * by the setters here.
     */
    public abstract void addToLayout(FrameLayout parent);

    public abstract boolean hasEndCard();

    public abstract boolean hasSkipButton();

    /**
     * 设置横竖屏方向，便于后续布局选择。
     *
     * @param direction 方向值
     */
    public final void setOrientation(int direction) {
        this.orientation = direction;
    }

    /**
     * 保存音量参数，供子类布局使用。
     *
     * @param volumeLevel 音量参数
     */
    public final void setVolume(float volumeLevel) {
        this.volume = volumeLevel;
    }

    /**
     * 保存额外信息，供子类使用。
     *
     * @param extra 额外信息
     */
    public final void setExtraInfo(String extra) {
        this.extraInfo = extra;
    }

    /**
     * 设置子类共用的点击处理器。
     *
     * @param handler 点击处理器实现
     */
    public final void setClickHandler(AdClickListener handler) {
        this.clickHandler = handler;
    }

    /**
     * 若样式存在声音控制，可通过该监听器通知静音状态变化。
     */
    public interface MuteListener {
        void onMuteChanged(boolean isMute);
    }

    /**
     * Null by default, meaning the style has no sound to mute. InteractionRewardStyle overrides
     * it.
     */
    public MuteListener getMuteListener() {
        return null;
    }

}
