// Stand-in for the Pangle SDK's landing-page opener; the SDK's own web activity is absent, so the page opens in the system's browser.
package com.bytedance.sdk.openadsdk.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

public final class LandingPageOpener {
    private LandingPageOpener() {
    }

    public static boolean open(Context context, String url, AdRequestInfo ad, int source, String tag, boolean outsideClick) {
        if (context == null || TextUtils.isEmpty(url)) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
