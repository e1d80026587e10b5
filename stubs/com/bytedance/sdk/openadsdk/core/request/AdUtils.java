// Stand-in for the Pangle SDK's ad-kind helpers (playable, interactive, splash, ...) and the playable part of an ad, which also carries the SDK's key decoders.
package com.bytedance.sdk.openadsdk.core.request;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;

import org.json.JSONObject;

import app.cache.model.XorCodec;

public class AdUtils {
    /** Ad kinds as the ad's log extra names them. */
    public static final int TYPE_SPLASH = 3;

    // ---- the playable part of an ad ----
    public String url;
    public boolean interactive;
    public String extraInfo;

    public void fillJson(JSONObject json) {
        try {
            json.put("playable_url", url);
            json.put("interactive", interactive);
            if (extraInfo != null) json.put("extra", extraInfo);
        } catch (Exception ignored) {
        }
    }

    // ---- decoders (each char XOR-ed with its index) ----
    public static String decode(String value) {
        return XorCodec.xorTransform(value);
    }

    public static String decodeKey(String value) {
        return XorCodec.xorTransform(value);
    }

    public static String decodeAdKey(String value) {
        return XorCodec.xorTransform(value);
    }

    public static String decodeString(String value) {
        return XorCodec.xorTransform(value);
    }

    public static String getKeyName(String value) {
        return XorCodec.xorTransform(value);
    }

    // ---- ad kinds ----
    public static boolean isPlayable(AdRequestInfo ad) {
        return ad != null && ad.getPlayableInfo() != null && !TextUtils.isEmpty(ad.getPlayableInfo().url);
    }

    public static boolean isPlayableSlot(AdRequestInfo ad) {
        return isPlayable(ad);
    }

    public static boolean isInteractiveAd(AdRequestInfo ad) {
        return isPlayable(ad) && ad.getPlayableInfo().interactive;
    }

    public static boolean isInteractiveSlot(AdRequestInfo ad) {
        return isInteractiveAd(ad);
    }

    public static boolean isSplashAd(AdRequestInfo ad) {
        return ad != null && DeviceInfoUtils.parseStatusField(ad.getLogExtra()) == TYPE_SPLASH;
    }

    public static boolean isSpecialAd(AdRequestInfo ad) {
        return DeviceInfoUtils.isSpecialType(ad);
    }

    /** Ads whose page may not be shown as the end card. */
    public static boolean isExcluded(AdRequestInfo ad) {
        return ad == null || TextUtils.isEmpty(ad.getPageUrl());
    }

    public static boolean isValidAd(AdRequestInfo ad) {
        return ad != null && !TextUtils.isEmpty(ad.getSlotId());
    }

    /** The page to open: the playable page when there is one, else the ad's landing page. */
    public static String getLandingUrl(AdRequestInfo ad) {
        if (ad == null) return null;
        return isPlayable(ad) ? ad.getPlayableInfo().url : ad.getPageUrl();
    }

    public static String getExtraInfo(AdRequestInfo ad) {
        return ad != null && ad.getPlayableInfo() != null ? ad.getPlayableInfo().extraInfo : null;
    }

    /** An ad that opens its target without a landing page. */
    public static boolean canOpenDirectly(AdRequestInfo ad) {
        return ad != null && !TextUtils.isEmpty(ad.getWebUrl());
    }

    public static boolean isCacheReportEnabled(AdRequestInfo ad) {
        return ad != null && ad.getVideoInfo() != null;
    }

    public static boolean isResultReportEnabled(AdRequestInfo ad) {
        return ad != null && ad.isCached();
    }
}
