// Stand-in for the Mintegral SDK's reward player container: holds the ad, and which end card, click view, close
// button and alert it shows.
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.Logger2;

public class MBridgeContainerView extends FrameLayout {
    private CampaignEx campaign;
    private String unitId = "";
    private boolean endCardShowing;
    private boolean last;
    private boolean miniCardLoaded;
    private int videoInteractiveType;

    public MBridgeContainerView(Context context) {
        super(context);
    }

    public CampaignEx getCampaign() {
        return campaign;
    }

    public String getUnitID() {
        return unitId;
    }

    public boolean endCardShowing() {
        return endCardShowing;
    }

    public boolean isLast() {
        return last;
    }

    public boolean miniCardLoaded() {
        return miniCardLoaded;
    }

    public int getVideoInteractiveType() {
        return videoInteractiveType;
    }

    public void showVideoClickView(int state) {
    }

    public void showVideoEndCover() {
        endCardShowing = true;
    }

    public void showEndcard(int endType) {
        endCardShowing = true;
        setVisibility(View.VISIBLE);
    }

    /** No alert page here: false so the video view shows its own alert. */
    public boolean showAlertWebView() {
        return false;
    }

    public void notifyCloseBtn(int state) {
    }

    public void toggleCloseBtn(int state) {
    }

    public void triggerCloseBtn(String reason) {
    }

    public void handlerPlayableException(String message) {
        Logger2.e("MBridgeContainerView", message);
    }
}
