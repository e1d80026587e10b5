// Stand-in for the Mintegral SDK's general helper ("SameTool"): sizes, campaign checks and request values.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.cache.CampaignCacheUtil;

import org.json.JSONArray;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public final class DensityUtil {
    private DensityUtil() {
    }

    private static float density(Context context) {
        Context c = context != null ? context : DeviceInfoManager.getInstance().getContext();
        return c == null ? 1f : c.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * density(context) + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** Pixels to dp. */
    public static int convertSize(Context context, int px) {
        return (int) (px / density(context) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return DeviceUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DeviceUtils.getScreenHeight(context);
    }

    public static int getDeviceDensity() {
        Context c = DeviceInfoManager.getInstance().getContext();
        return c == null ? 0 : c.getResources().getDisplayMetrics().densityDpi;
    }

    public static String getDeviceModel() {
        return DeviceUtils.getModel();
    }

    /** 1 when the ad id may be sent, else 0. */
    public static int getType() {
        return TextUtils.isEmpty(DeviceUtils.getAdvertisingId()) ? 0 : 1;
    }

    public static String getGaid() {
        return DeviceUtils.getAdvertisingId();
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static int toInt(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The value rounded to two decimals. */
    public static double formatDecimal(Double value) {
        return value == null ? 0d : new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static boolean isNetworkAvailable(Context context) {
        return DeviceUtils.getNetworkType(context) > 0;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isRetargeting(CampaignEx campaign) {
        return campaign != null && campaign.getRetargetOffer() == 1;
    }

    public static boolean isRtinsCampaign(CampaignEx campaign) {
        return campaign != null && campaign.getRtinsType() > 0;
    }

    /** Remembers a campaign left out of a load (for instance because its app is installed already). */
    public static void reportFilteredCampaign(String unitId, CampaignEx campaign, int reason) {
        if (campaign != null && !TextUtils.isEmpty(unitId)) {
            CampaignCacheUtil.addCampaignRecord(unitId, campaign, String.valueOf(reason));
        }
    }

    /** When the unit's campaigns were last received ("" when never). */
    public static String getTimestamp(Context context, String unitId) {
        Long time = unitId == null ? null : CampaignCacheUtil.timestamps.get(unitId);
        return time == null ? "" : String.valueOf(time);
    }

    /** The campaign ids waiting in the unit's no-order list. */
    public static JSONArray getCachedOffers(Context context, String unitId) {
        JSONArray array = new JSONArray();
        List<String> ids = CampaignCacheUtil.campaignIds == null || unitId == null ? null : CampaignCacheUtil.campaignIds.get(unitId);
        if (ids != null) {
            for (String id : ids) {
                array.put(id);
            }
        }
        return array;
    }

    public static String joinOffers(JSONArray offers) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; offers != null && i < offers.length(); i++) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(offers.optString(i));
        }
        return builder.toString();
    }

    /** The exclude list the SDK keeps for the unit: the ids it showed already. */
    public static String getExtraData(String unitId) {
        return CampaignCacheUtil.getRecordsJson(unitId, "");
    }
}
