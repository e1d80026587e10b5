/*
 * Fills a RequestParams map with shared request fields and can strip groups of them again when a
 * permission check fails. The fields come from app info, device utilities, the cached SDK setting
 * and the key-value store. fillRequestParams is the full path: permission-gated app and device
 * fields, network state and device config, then the same three helpers that addBaseParams runs,
 * and finally a status value if the setting enables fallback. The helpers share the static
 * cachedParams string and the static cached ids in CommonKeys, so values from one call carry into
 * later calls. clearParams is a separate pass that removes fields per AuthorityController check,
 * whichever fill method added them.
 */
package com.mbridge.msdk.foundation.same.net.header2;

import android.content.Context;
import android.text.TextUtils;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import com.mbridge.msdk.config.SdkConfig;
import com.mbridge.msdk.config.SettingCacheManager;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.controller.authoritycontroller.AuthorityController;
import com.mbridge.msdk.foundation.same.CommonKeys;
import com.mbridge.msdk.foundation.storage.keyvalue.KeyValueStore;
import com.mbridge.msdk.foundation.tools.AppInfoUtils;
import com.mbridge.msdk.foundation.tools.Base64Util;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.Logger2;

import org.json.JSONObject;

public final class CommonParams {

    private static String lastParams = "";
    /**
     * Base64 form of the JSON block built in addJsonParams; being static, it persists across calls
     * and across RequestParams objects.
     */
    private static String cachedParams = "";

    /**
     * Adds the full set of common fields; context is used only to read network info. Each
     * AuthorityController check gates only its own group, so a denied check skips that group while
     * network state and the helper fields are still added.
     */
    public static void fillRequestParams(RequestParams params, Context context) {
        AuthorityController controller = AuthorityController.getInstance();
        String sensitive = StringDecryptor.decrypt("");
        if (controller.isAllowed(sensitive)) {
            AuthorityController.getInstance();
            // Besides the permission, the stored int flag must equal 1 (it reads 0 when absent)
            // for the extra field to be added.
            if (KeyValueStore.getInstance().getInt(StringDecryptor.decrypt(""), 0) == 1) {
                params.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        }

        if (AuthorityController.getInstance().isAllowed(StringDecryptor.decrypt(""))) {
            // App id, version code and signature go in only under this permission; clearParams
            // later removes keyFirst and keySixth under a permission check of its own.
            params.put(RequestParams.keyFirst, "" + AppInfoUtils.getAppId());
            params.put(RequestParams.keySixth, "" + AppInfoUtils.getAppVersionCode());
            params.put(RequestParams.keySeventh, DeviceUtils.getSignature());
        }

        String netWorkState = DeviceUtils.formatNetworkInfo(DeviceUtils.getNetworkInfo(context), context);
        String sensitive1 = StringDecryptor.decrypt("");
        params.put(sensitive1, netWorkState);

        // The device config is sent as its toString text only when present; with no config the key
        // is simply omitted.
        if (DeviceInfoManager.getInstance().getConfig() != null) {
            String sensitive2 = StringDecryptor.decrypt("");
            params.put(sensitive2, DeviceInfoManager.getInstance().getConfig().toString());
        }
        params.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // Passing true makes addJsonParams also add the setting's config params, which
        // addBaseParams leaves out.
        addJsonParams(params, true);
        addIntParam(params);
        addCachedIds(params);

        // With no cached setting a default one is created, so the fallback check below always has
        // an object to read.
        SdkConfig ad = LogFormatter.getAdInstance(SettingCacheManager.getInstance());
        if (ad == null) {
            ad = SettingCacheManager.getInstance().createDefaultSetting();
        }

        // The authority status is sent as a decimal string only when the setting enables fallback.
        if (ad.isFallbackEnabled()) {
            String fallbackAuthorind = StringDecryptor.decrypt("");
            String sValue = "" + AuthorityController.getInstance().getStatus();
            params.put(fallbackAuthorind, sValue);
        }
    }

    /**
     * Adds only the helper fields: the encoded JSON block without config params, the network type
     * and the cached ids.
     */
    public static void addBaseParams(RequestParams paramsObj) {
        addJsonParams(paramsObj, false);
        addIntParam(paramsObj);
        addCachedIds(paramsObj);
    }

    /**
     * Lazily loads two ids from the key-value store into static CommonKeys fields and adds each
     * non-empty one. While a cached field is empty, every call reads the store again; once filled
     * it is reused. An exception is logged and leaves params partly filled.
     */
    private static void addCachedIds(RequestParams paramsObj) {
        try {
            if (TextUtils.isEmpty(CommonKeys.cachedValueOne)) {
                CommonKeys.cachedValueOne = KeyValueStore.getInstance().getString(StringDecryptor.decrypt(""));
            }
            if (!TextUtils.isEmpty(CommonKeys.cachedValueOne)) {
                paramsObj.put(StringDecryptor.decrypt(""), CommonKeys.cachedValueOne);
            }
            if (TextUtils.isEmpty(CommonKeys.cachedValueTwo)) {
                CommonKeys.cachedValueTwo = KeyValueStore.getInstance().getString(StringDecryptor.decrypt(""));
            }
            if (!TextUtils.isEmpty(CommonKeys.cachedValueTwo)) {
                paramsObj.put(StringDecryptor.decrypt(""), CommonKeys.cachedValueTwo);
            }
        } catch (Exception e) {
            String tag = StringDecryptor.decrypt("");
            String msg = e.getMessage();
            Logger2.logException(tag, msg);
        }
    }

    /**
     * Adds the network type as a decimal string; -1 means no type is known and no field is added.
     */
    private static void addIntParam(RequestParams paramsObj) {
        int intParam = DeviceUtils.getNetworkType();
        if (intParam != -1) {
            String param = StringDecryptor.decrypt("");
            String value = "" + intParam;
            paramsObj.put(param, value);
        }
    }

    /**
     * Adds the static CommonKeys.paramValue with no permission check; neither fill method calls
     * this.
     */
    public static void addSdkParam(RequestParams paramsObj) {
        paramsObj.put(StringDecryptor.decrypt(""), CommonKeys.paramValue);
    }

    /**
     * Returns without adding anything when no setting is cached. Otherwise builds a JSON object
     * holding orientation code and app signature under a permission check, Base64-encodes it and
     * adds the result. With the permission denied the JSON text is still "{}", which is non-empty,
     * so an encoded empty object is added.
     */
    private static void addJsonParams(RequestParams paramsObj, boolean isFirstTime) {
        SdkConfig info = LogFormatter.getAdInstance(SettingCacheManager.getInstance());
        if (info == null) {
            return;
        }

        if (!TextUtils.isEmpty(info.getConfigParams()) && isFirstTime) {
            paramsObj.put(StringDecryptor.decrypt(""), info.getConfigParams());
        }

        JSONObject jo = new JSONObject();
        try {
            if (AuthorityController.getInstance().isAllowed(StringDecryptor.decrypt(""))) {
                jo.put(StringDecryptor.decrypt(""), "" + DeviceUtils.getOrientationCode());
                jo.put(StringDecryptor.decrypt(""), DeviceUtils.getAppSignature());
            }

            if (!TextUtils.isEmpty(jo.toString())) {
                // JSONObject does not override equals, so comparing it with the String lastParams
                // gives false and cachedParams is re-encoded on each call.
                if (!jo.equals(lastParams)) {
                    cachedParams = Base64Util.encode(jo.toString());
                }
                if (!TextUtils.isEmpty(cachedParams)) {
                    paramsObj.put(StringDecryptor.decrypt(""), cachedParams);
                }
            }
        } catch (Exception e) {
            String tag = StringDecryptor.decrypt("");
            String msg = e.getMessage();
            Logger2.logException(tag, msg);
        }
    }

    /**
     * Three independent permission checks each remove their own set of fields, so one call may
     * apply several of them. A null params returns at once.
     */
    public static void clearParams(RequestParams paramsObj) {
        if (paramsObj == null) {
            return;
        }

        AuthorityController instance = AuthorityController.getInstance();
        String sensitive = StringDecryptor.decrypt("");
        if (!instance.isAllowed(sensitive)) {
            paramsObj.remove(StringDecryptor.decrypt(""));
            paramsObj.remove(StringDecryptor.decrypt(""));
            paramsObj.remove(StringDecryptor.decrypt(""));
            paramsObj.remove(StringDecryptor.decrypt(""));
            paramsObj.remove(StringDecryptor.decrypt(""));
            paramsObj.remove(StringDecryptor.decrypt(""));
            paramsObj.remove(StringDecryptor.decrypt(""));
            paramsObj.remove(StringDecryptor.decrypt(""));
            paramsObj.remove(StringDecryptor.decrypt(""));
            paramsObj.remove(StringDecryptor.decrypt(""));
            paramsObj.remove(StringDecryptor.decrypt(""));
        }

        AuthorityController instance2 = AuthorityController.getInstance();
        String permission1 = StringDecryptor.decrypt("");
        if (!instance2.isAllowed(permission1)) {

            // keyFirst and keySixth are the app id and version code fields that fillRequestParams
            // adds.
            paramsObj.remove(RequestParams.keyFirst);
            paramsObj.remove(RequestParams.keySixth);
            paramsObj.remove(StringDecryptor.decrypt(""));
            paramsObj.remove(StringDecryptor.decrypt(""));
            paramsObj.remove(StringDecryptor.decrypt(""));
        }

        AuthorityController instance3 = AuthorityController.getInstance();
        String permission2 = StringDecryptor.decrypt("");
        if (!instance3.isAllowed(permission2)) {
            paramsObj.remove(StringDecryptor.decrypt(""));
            paramsObj.remove(StringDecryptor.decrypt(""));
        }
    }
}
