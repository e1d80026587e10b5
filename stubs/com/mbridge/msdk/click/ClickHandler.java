// Stand-in for the Mintegral SDK's click and tracking manager: fires tracking URLs with a plain GET and opens an
// ad's click URL in the browser.
package com.mbridge.msdk.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.net.okhttp.OkHttpClientProvider;
import com.mbridge.msdk.foundation.tools.Logger2;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class ClickHandler {
    private static final String TAG = "ClickHandler";

    /** Told when a click has been handled. */
    public interface ClickCallback {
        void onClickHandled(CampaignEx campaign, boolean opened);
    }

    private final Context context;
    private final String unitId;
    private ClickCallback callback;

    public ClickHandler(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    /** Fires the ad's notice URL and opens its click URL. */
    public void handleClick(CampaignEx campaign) {
        if (campaign == null) {
            return;
        }
        sendTrackingUrl(context, campaign, unitId, campaign.getNoticeUrl(), false, false);
        boolean opened = openUrl(context, campaign, unitId, campaign.getClickURL(), true, true);
        if (callback != null) {
            callback.onClickHandled(campaign, opened);
        }
    }

    /** Fires one tracking URL in the background; an empty URL is skipped. */
    public static void sendTrackingUrl(Context context, CampaignEx campaign, String unitId, String url, boolean click,
                                       boolean impression) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        Request request = new Request.Builder().url(url).get().build();
        OkHttpClientProvider.Holder.getInstance().get().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.d(TAG, "tracking failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    public static void sendTrackingUrl(Context context, CampaignEx campaign, String unitId, String[] urls, boolean click,
                                       boolean impression) {
        if (urls != null) {
            for (String url : urls) {
                sendTrackingUrl(context, campaign, unitId, url, click, impression);
            }
        }
    }

    public static void sendClick(Context context, CampaignEx campaign, String unitId, String url, boolean click,
                                 boolean impression) {
        sendTrackingUrl(context, campaign, unitId, url, click, impression);
    }

    public static void sendClick(Context context, CampaignEx campaign, String unitId, String[] urls, boolean click,
                                 boolean impression) {
        sendTrackingUrl(context, campaign, unitId, urls, click, impression);
    }

    /** Opens the URL in the browser when asked to, else fires it as a tracking URL; true when a page was opened. */
    public static boolean openUrl(Context context, CampaignEx campaign, String unitId, String url, boolean click,
                                  boolean inBrowser) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        if (!inBrowser) {
            sendTrackingUrl(context, campaign, unitId, url, click, false);
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Logger2.e(TAG, e.getMessage());
            return false;
        }
    }
}
