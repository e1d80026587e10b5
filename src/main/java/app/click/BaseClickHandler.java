package app.click;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.cache2.e_2;
import com.bytedance.sdk.openadsdk.core.ab;
import com.bytedance.sdk.openadsdk.core.request.l_2;
import com.bytedance.sdk.openadsdk.core.o_2;
import com.bytedance.sdk.openadsdk.device.r_2;
import com.safedk.android.utils.Logger;

import app.log2.Logger2;
import app.strings.StringDecryptor;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BaseClickHandler implements ClickHandler {
    public WeakReference<Context> contextRef;
    public com.bytedance.sdk.openadsdk.core.f.b adInfo;
    public l_2 adModel;
    public String adTag;
    public boolean fallbackShown = false;
    public final AtomicBoolean fallbackRequested = new AtomicBoolean(false);

    public BaseClickHandler(Context context, l_2 adModel, String tag) {
        this.contextRef = new WeakReference<>(context);
        this.adModel = adModel;
        if (adModel != null) {
            Logger2.info(StringDecryptor.decrypt(""), adModel.an().toString());
        }
        this.adInfo = adModel.W();
        this.adTag = tag;
        Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + tag);
        if (o_2.a() == null) {
            o_2.a(context);
        }
    }

    public static boolean openUrlWithPackage(Context ctx, String url) {
        if (ctx == null || url == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Logger2.info(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + url);
        Intent intent = new Intent(StringDecryptor.decrypt(""));
        Uri uri = Uri.parse(StringDecryptor.decrypt("") + url);
        intent.setData(uri);
        PackageManager pm = ctx.getPackageManager();
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : resolveInfoList) {
            if (info.activityInfo.packageName.equals(StringDecryptor.decrypt(""))) {
                Intent launchIntent = pm.getLaunchIntentForPackage(StringDecryptor.decrypt(""));
                if (launchIntent == null)
                    continue;
                launchIntent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                launchIntent.setData(uri);
                if (!(ctx instanceof Activity)) {
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safeStartActivity(ctx, launchIntent);

                return true;
            }
        }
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
        if (adModel != null && adModel.ao() == 0) {
            return false;
        }
        String type = adInfo.c();
        if (!TextUtils.isEmpty(type)) {
            if (r_2.b(getContext(), type)) {
                Intent intent = r_2.a(getContext(), type);
                if (intent == null) return false;
                intent.putExtra(StringDecryptor.decrypt(""), true);
                try {
                    safeStartActivity(getContext(), intent);
                    e_2.d(getContext(), adModel, adTag, StringDecryptor.decrypt(""), null);
                    return true;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return false;
    }

    public boolean openWebUrl() {
        if (adModel.X() == null) {
            return false;
        }
        String deepLink = adModel.X().a();
        if (!TextUtils.isEmpty(deepLink)) {
            Uri uri = Uri.parse(deepLink);
            Intent intent = new Intent(StringDecryptor.decrypt(""));
            intent.setData(uri);
            if (r_2.a(getContext(), intent)) {
                if (!(getContext() instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    e_2.d(o_2.a(), this.adModel, this.adTag, StringDecryptor.decrypt(""), null);
                    safeStartActivity(getContext(), intent);
                    com.bytedance.sdk.openadsdk.c.o_2.a().a(adModel, adTag);
                    return true;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        if (!fallbackShown || fallbackRequested.get()) {
            fallbackShown = true;
            e_2.d(getContext(), this.adModel, this.adTag, StringDecryptor.decrypt(""), null);
        }
        return false;
    }

    @Override
    public void handleClick() {
        if (getContext() == null) {
            return;
        }
        if (openWebUrl()) {
            fallbackRequested.set(true);
            return;
        }
        if (openDeepLink()) {
            return;
        }
        if (openMarket()) {
            return;
        }
        if (adModel.W() == null && adModel.L() != null) {
            ab.a(getContext(), adModel.L(), adModel, r_2.a(adTag), adTag, true);
        }
    }

    @Override
    public boolean openMarket() {
        fallbackRequested.set(true);
        return adInfo != null && openUrlWithPackage(getContext(), adInfo.c());
    }

    public Context getContext() {
        if (contextRef != null && contextRef.get() != null) {
            return contextRef.get();
        }
        return o_2.a();
    }

    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
