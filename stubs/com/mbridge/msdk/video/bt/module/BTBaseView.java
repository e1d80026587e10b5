// Stand-in for the Mintegral SDK's base of the views a BT template creates: ids, ad, settings and placement.
package com.mbridge.msdk.video.bt.module;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.videocommon.cache2.VideoConfig;

public class BTBaseView extends FrameLayout {
    protected String instanceId = "";
    protected CampaignEx campaign;
    private Rect rect;
    private int viewWidth;
    private int viewHeight;

    public BTBaseView(Context context) {
        super(context);
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setUnitId(String unitId) {
    }

    public void setCampaign(CampaignEx campaign) {
        this.campaign = campaign;
    }

    public void setRewardUnitSetting(VideoConfig setting) {
    }

    /** The template web view that created this view. */
    public void setCreateWebView(WindVaneWebView webView) {
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setLayout(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }
}
