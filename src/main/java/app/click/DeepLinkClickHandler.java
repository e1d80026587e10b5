package app.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.cache2.e_2;
import com.bytedance.sdk.openadsdk.core.request.l_2;
import com.bytedance.sdk.openadsdk.core.o_2;
import com.bytedance.sdk.openadsdk.device.r_2;
import com.safedk.android.utils.Logger;

import app.strings.StringDecryptor;

public class DeepLinkClickHandler extends BaseClickHandler {


    public DeepLinkClickHandler(Context context, l_2 adModel, String tag) {
        super(context, adModel, tag);
    }


    @Override
    public boolean openDeepLink() {
        if (adModel != null && adModel.ao() == 0) {
            return false;
        }
        if (adInfo == null) {
            return false;
        }
        try {
            String type = adInfo.c();
            if (!TextUtils.isEmpty(type)) {
                Intent intent = r_2.a(getContext(), type);
                if (intent == null) return false;
                intent.putExtra(StringDecryptor.decrypt(""), true);
                if (!(getContext() instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safeStartActivity(getContext(), intent);
                e_2.d(getContext(), adModel, adTag, StringDecryptor.decrypt(""), null);
                return true;
            }
        }catch (Throwable t){

        }
        return false;
    }
    @Override
    public boolean openWebUrl() {
        if (adModel.X() == null) {
            return false;
        }
        try {
            String deepLink = adModel.X().a();
            if (!TextUtils.isEmpty(deepLink)) {
                Uri uri = Uri.parse(deepLink);
                Intent intent = new Intent(StringDecryptor.decrypt(""));
                intent.setData(uri);
                if (!(getContext() instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                e_2.d(o_2.a(), adModel, adTag, StringDecryptor.decrypt(""), null);
                safeStartActivity(getContext(), intent);
                com.bytedance.sdk.openadsdk.c.o_2.a().a(adModel, adTag);
                return true;
            }
        } catch (Throwable t) {
        }
        if (!fallbackShown || fallbackRequested.get()) {
            fallbackShown = true;
            e_2.d(getContext(), adModel, adTag, StringDecryptor.decrypt(""), null);
        }
        return false;
    }

    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
