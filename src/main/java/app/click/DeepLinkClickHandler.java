/*
 * Variant of the base click handler that drops the pre-checks before starting activities.
 * openDeepLink launches the package's launch intent without checking installation, and openWebUrl
 * starts the intent without checking resolution. Both rely on a catch-all to turn failures into
 * false. handleClick and openMarket come from the base class and call these overrides through
 * dynamic dispatch.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.cache2.EventReporter;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;
import com.safedk.android.utils.Logger;

import app.strings.StringDecryptor;

public class DeepLinkClickHandler extends BaseClickHandler {


    public DeepLinkClickHandler(Context context, AdRequestInfo adModel, String tag) {
        super(context, adModel, tag);
    }


    @Override
    public boolean openDeepLink() {
        // Checks the interaction type before adInfo, the reverse of the base class.
        if (adModel != null && adModel.getInteractionType() == 0) {
            return false;
        }
        if (adInfo == null) {
            return false;
        }
        try {
            String type = adInfo.getPackageName();
            if (!TextUtils.isEmpty(type)) {
                // There is no install check; a null launch intent simply returns false.
                Intent intent = DeviceInfoUtils.getLaunchIntent(getContext(), type);
                if (intent == null) return false;
                intent.putExtra(StringDecryptor.decrypt(""), true);
                // Unlike the base version, adds the new-task flag for non-Activity contexts before
                // launching.
                if (!(getContext() instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safeStartActivity(getContext(), intent);
                EventReporter.reportMapEvent(getContext(), adModel, adTag, StringDecryptor.decrypt(""), null);
                return true;
            }
        }catch (Throwable t){

        }
        return false;
    }
    @Override
    public boolean openWebUrl() {
        if (adModel.getWebUrl() == null) {
            return false;
        }
        // Any exception here is swallowed, and control then reaches the fallback report below.
        try {
            String deepLink = adModel.getWebUrl();
            if (!TextUtils.isEmpty(deepLink)) {
                Uri uri = Uri.parse(deepLink);
                Intent intent = new Intent(StringDecryptor.decrypt(""));
                intent.setData(uri);
                if (!(getContext() instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Reported before the start, so if the start throws, both this event and the
                // fallback event are reported.
                EventReporter.reportMapEvent(AppContext.getContext(), adModel, adTag, StringDecryptor.decrypt(""), null);
                safeStartActivity(getContext(), intent);
                com.bytedance.sdk.openadsdk.c.DeepLinkTracker.getInstance().recordOpened(adModel, adTag);
                return true;
            }
        } catch (Throwable t) {
        }
        // Same reporting rule as the base class, sharing its fallbackShown and fallbackRequested
        // state.
        if (!fallbackShown || fallbackRequested.get()) {
            fallbackShown = true;
            EventReporter.reportMapEvent(getContext(), adModel, adTag, StringDecryptor.decrypt(""), null);
        }
        return false;
    }

    /**
     * Static, so it hides rather than overrides the base method. Calls written in this class bind
     * to this copy, while base-class code keeps using its own.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
