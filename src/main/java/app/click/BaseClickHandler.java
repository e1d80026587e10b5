/*
 * Handles an ad click by trying, in turn, to open the ad's web URL, to launch an installed app by
 * package name, to open a URL through an activity of one specific package, and finally to show a
 * landing page. handleClick drives this chain, and each step returns true once it has started an
 * activity, which ends the chain. The context is held weakly and falls back to the app-wide
 * context from AppContext. fallbackShown and fallbackRequested together decide whether a failed
 * web-URL attempt reports an event, and openMarket and handleClick change that state between
 * calls.
 */
package app.click;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.cache2.EventReporter;
import com.bytedance.sdk.openadsdk.core.LandingPageOpener;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;
import com.safedk.android.utils.Logger;

import app.log2.Logger2;
import app.strings.StringDecryptor;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BaseClickHandler implements ClickHandler {
    /**
     * Held weakly so a pending handler does not keep an Activity alive; getContext falls back to
     * AppContext once it is cleared.
     */
    public WeakReference<Context> contextRef;
    /**
     * Taken from adModel's config in the constructor; when null, openDeepLink and openMarket both
     * return false.
     */
    public AdRequestInfo.AppInfo adInfo;
    public AdRequestInfo adModel;
    public String adTag;
    /**
     * Set the first time a failed web-URL attempt reports its event. For example, a first failure
     * reports, and a second failure with fallbackRequested still false does not.
     */
    public boolean fallbackShown = false;
    /**
     * The code here only ever sets this to true, in openMarket and after a successful openWebUrl;
     * from then on every failed web-URL attempt reports again.
     */
    public final AtomicBoolean fallbackRequested = new AtomicBoolean(false);

    public BaseClickHandler(Context context, AdRequestInfo adModel, String tag) {
        this.contextRef = new WeakReference<>(context);
        this.adModel = adModel;
        if (adModel != null) {
            Logger2.info(StringDecryptor.decrypt(""), adModel.toJsonObject().toString());
        }
        // adModel is dereferenced here without a check, so callers must pass a non-null model.
        this.adInfo = adModel.getConfig();
        this.adTag = tag;
        Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + tag);
        // Initializes the global context only when it is unset, so getContext has a fallback after
        // the weak reference clears.
        if (AppContext.getContext() == null) {
            AppContext.init(context);
        }
    }

    /**
     * Returns false only for a null context or an empty url, or when the final generic start
     * throws. Otherwise it first looks for a matching activity of one package, then falls back to
     * a generic intent.
     */
    public static boolean openUrlWithPackage(Context ctx, String url) {
        if (ctx == null || url == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + url);
        Intent intent = new Intent(StringDecryptor.decrypt(""));
        Uri uri = Uri.parse(StringDecryptor.decrypt("") + url);
        intent.setData(uri);
        PackageManager pm = ctx.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which are the
        // ones an implicit startActivity could reach.
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : resolveInfoList) {
            if (info.activityInfo.packageName.equals(StringDecryptor.decrypt(""))) {
                Intent launchIntent = pm.getLaunchIntentForPackage(StringDecryptor.decrypt(""));
                // Skips matches whose package has no launcher entry.
                if (launchIntent == null)
                    continue;
                // Retargets the launch intent at the exact matched activity and gives it the same
                // URI, so that activity opens the URI rather than the app's main screen.
                launchIntent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                launchIntent.setData(uri);
                // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
                // startActivity throws.
                if (!(ctx instanceof Activity)) {
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // This start is outside any try, so an exception here reaches the caller.
                safeStartActivity(ctx, launchIntent);

                return true;
            }
        }
        // Reached when no activity of that package matched. Here the new-task flag is always set,
        // and a failure to start becomes false.
        try {
            Intent mIntent = new Intent(StringDecryptor.decrypt(""), Uri.parse(StringDecryptor.decrypt("") + url));
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safeStartActivity(ctx, mIntent);
            return true;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean openDeepLink() {
        if (adInfo == null) return false;
        if (adModel != null && adModel.getInteractionType() == 0) {
            return false;
        }
        String type = adInfo.getPackageName();
        if (!TextUtils.isEmpty(type)) {
            if (DeviceInfoUtils.isPackageInstalled(getContext(), type)) {
                Intent intent = DeviceInfoUtils.getLaunchIntent(getContext(), type);
                if (intent == null) return false;
                // Marks the launch intent with a boolean extra before starting it.
                intent.putExtra(StringDecryptor.decrypt(""), true);
                try {
                    safeStartActivity(getContext(), intent);
                    EventReporter.reportMapEvent(getContext(), adModel, adTag, StringDecryptor.decrypt(""), null);
                    return true;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Starts a resolvable intent for the ad's web URL, reports an event before the start and
     * records the open with DeepLinkTracker after it. Every failure path falls through to the
     * fallback report.
     */
    public boolean openWebUrl() {
        if (adModel.getWebUrl() == null) {
            return false;
        }
        String deepLink = adModel.getWebUrl();
        if (!TextUtils.isEmpty(deepLink)) {
            Uri uri = Uri.parse(deepLink);
            Intent intent = new Intent(StringDecryptor.decrypt(""));
            intent.setData(uri);
            // Checking resolution first sends a URL with no handler straight to the fallback
            // report instead of throwing.
            if (DeviceInfoUtils.canResolveIntent(getContext(), intent)) {
                if (!(getContext() instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    // Reported before the start, so it stands even if startActivity then throws.
                    EventReporter.reportMapEvent(AppContext.getContext(), this.adModel, this.adTag, StringDecryptor.decrypt(""), null);
                    safeStartActivity(getContext(), intent);
                    com.bytedance.sdk.openadsdk.c.DeepLinkTracker.getInstance().recordOpened(adModel, adTag);
                    return true;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        // Reports the failure event on the first failure, and afterwards only once
        // fallbackRequested has been set.
        if (!fallbackShown || fallbackRequested.get()) {
            fallbackShown = true;
            EventReporter.reportMapEvent(getContext(), this.adModel, this.adTag, StringDecryptor.decrypt(""), null);
        }
        return false;
    }

    @Override
    public void handleClick() {
        if (getContext() == null) {
            return;
        }
        if (openWebUrl()) {
            // A successful web open arms fallbackRequested, so later failed web attempts report
            // again.
            fallbackRequested.set(true);
            return;
        }
        if (openDeepLink()) {
            return;
        }
        if (openMarket()) {
            return;
        }
        if (adModel.getConfig() == null && adModel.getPageUrl() != null) {
            LandingPageOpener.open(getContext(), adModel.getPageUrl(), adModel, DeviceInfoUtils.parseTypeCode(adTag), adTag, true);
        }
    }

    @Override
    public boolean openMarket() {
        // Set even when this returns false, so every later failed web-URL attempt reports its
        // event.
        fallbackRequested.set(true);
        // The package name is passed as the url argument, so openUrlWithPackage builds its URI
        // from it.
        return adInfo != null && openUrlWithPackage(getContext(), adInfo.getPackageName());
    }

    /**
     * Can return null when the weak reference is cleared and AppContext was never initialized.
     */
    public Context getContext() {
        if (contextRef != null && contextRef.get() != null) {
            return contextRef.get();
        }
        return AppContext.getContext();
    }

    /**
     * Ignores a null intent but does not catch exceptions from startActivity; most callers wrap it
     * in a try.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
