/*
 * Gets ticks from the countdown timer and shows the remaining whole seconds on the countdown
 * button, with the text layout chosen by device language. When the timer finishes it passes its
 * selection map to CampaignBinder.notifyCountdownFinish, which notifies the selection listener and
 * frees the binder's resources.
 */
package com.mbridge.msdk.video.dynview.campaign;

import android.widget.TextView;

import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.video.dynview.blur.timer.CountdownCallback;

import app.strings.StringDecryptor;

import java.util.Map;

public final class CountdownListener implements CountdownCallback {
    public final TextView textView;
    public final Map selectionMap;
    public final CampaignBinder binder;

    public CountdownListener(CampaignBinder binder, TextView textView, Map selectionMap) {
        this.binder = binder;
        this.textView = textView;
        this.selectionMap = selectionMap;
    }

    @Override
    public final void onTick(long millis) {
        String text;
        // With a matching language the seconds take only a suffix; otherwise they are wrapped in a
        // prefix and a suffix. Integer division truncates, so 4999 ms remaining shows 4.
        if (DeviceUtils.getLanguage(textView.getContext()).contains(StringDecryptor.decrypt(""))) {
            text = (millis / 1000) + StringDecryptor.decrypt("");
        } else {
            text = StringDecryptor.decrypt("") + (millis / 1000) + StringDecryptor.decrypt("");
        }
        textView.setText(text);
    }

    @Override
    public final void onFinish() {
        CampaignBinder.notifyCountdownFinish(binder, selectionMap);
    }
}
