// Stand-in for the Mintegral SDK's end card skip button: ends the countdown at once.
package com.mbridge.msdk.video.dynview.campaign;

import android.view.View;

import java.util.Map;

public final class CountdownClickListener implements View.OnClickListener {
    private final CampaignBinder binder;
    private final Map listeners;

    public CountdownClickListener(CampaignBinder binder, Map listeners) {
        this.binder = binder;
        this.listeners = listeners;
    }

    @Override
    public void onClick(View v) {
        CampaignBinder.notifyCountdownFinish(binder, listeners);
    }
}
