/*
 * Starts activities for URLs, but only when the activity is alive and the URL is not empty.
 * openUrl builds an intent from an action and the URI and hands it to a helper. tryOpenUrl starts
 * its intent through startActivityTracked and reports whether the start succeeded.
 */
package com.bytedance.sdk.openadsdk.device;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.log2.AppUtils;
import app.strings.StringDecryptor;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

// Launch URLs/deeplinks via Intent
public class IntentLauncher {
    public static void openUrl(Activity activity, String translatedUrl) {

        if (!canOpenUrl(activity, translatedUrl)) {
            return;
        }

        Uri deepLinkUri = Uri.parse(translatedUrl);

        Intent browserIntent = new Intent(
                StringDecryptor.decrypt(""),
                deepLinkUri
        );

        AppUtils.startActivitySafely(activity, browserIntent, null);
    }

    public static boolean tryOpenUrl(Activity activity, String str) {

        if (!canOpenUrl(activity, str)) {
            return false;
        }

        Uri deepLinkUri = Uri.parse(str);

        Intent browserIntent = new Intent(StringDecryptor.decrypt(""));

        browserIntent.setData(deepLinkUri);

        // Any throwable from the start, such as no activity matching the intent, is printed and
        // turned into false.
        try {
            startActivityTracked(activity, browserIntent);
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    public static boolean canOpenUrl(Activity activity, String str) {
        return isActivityAlive(activity) && !TextUtils.isEmpty(str);
    }

    /**
     * A null, destroyed or finishing activity all count as not alive.
     */
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity.isDestroyed()) {
            return false;
        }
        return !activity.isFinishing();
    }

    // Reports the click to SafeDK brand safety before starting the activity
    public static void startActivityTracked(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns after the log line, before the click report and the start.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.bytedance.sdk.openadsdk");
        activity.startActivity(intent);
    }
}
