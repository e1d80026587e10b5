/*
 * Handles a video-module event by opening the campaign's click URL in another activity and then
 * finishing the host activity. Every other event only goes through the base listener's debug
 * logging. The activity and campaign are fixed at construction, and both must be non-null for the
 * click path to run.
 */
package com.mbridge.msdk.video.module.playback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.strings.StringDecryptor;
import com.mbridge.msdk.click.ClickUrlUtils;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public class ActivityClickHandler extends DefaultEventListener {
    private Activity activity;
    private CampaignEx campaign;

    public ActivityClickHandler(Activity activity, CampaignEx campaignEx) {
        this.activity = activity;
        this.campaign = campaignEx;
    }

    @Override
    public void onEvent(int i, Object obj) {
        super.onEvent(i, obj);
        // Event 106 opens the campaign's click URL and then closes the activity.
        if (i == 106 && this.activity != null && this.campaign != null) {
            // Building and launching the intent is wrapped so that any failure is only logged,
            // including the ActivityNotFoundException startActivity throws when nothing can handle
            // the intent; finish() below still runs either way.
            try {
                Intent intent = new Intent();
                intent.setAction(StringDecryptor.decrypt(""));
                String clickUrl = ClickUrlUtils.buildClickUrl(this.campaign.getClickURL(), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                // When the built URL is empty, nothing is launched, but the activity is still
                // finished.
                if (!TextUtils.isEmpty(clickUrl)) {
                    intent.setData(Uri.parse(clickUrl));
                    safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this.activity, intent);
                }
            } catch (Throwable th) {
                Logger2.logError(StringDecryptor.decrypt(""), th.getMessage(), th);
            }
            this.activity.finish();
        }
    }

    /**
     * Logs the call and returns quietly on a null intent. Otherwise it passes the intent to
     * BrandSafetyUtils.detectAdClick, then starts it from the given activity.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "");
        activity.startActivity(intent);
    }
}
