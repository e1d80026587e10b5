/*
 * Builds the parameter set for one banner request from the device identity, a timestamp for the
 * unit, cached campaign records, ids closed for the unit, and the caller's load settings. The
 * method is static and keeps no state, so every call gathers fresh values. Placement id and extra
 * info are added only when they are non-empty; every other key is always written, with numbers
 * turned into strings.
 */
package com.mbridge.msdk.mbbanner.common.request;

import android.content.Context;
import android.text.TextUtils;

import app.strings.StringDecryptor;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.same.cache.CampaignCacheUtil;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.same.net.util.HeaderUtils;
import com.mbridge.msdk.foundation.tools.DensityUtil;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.mbbanner.common.util.BannerUtils;

public class BannerRequestFactory {

    private static final String EMPTY_VALUE = "";

    /**
     * loadParams must not be null because it is read without a check; the isDev flag is not read
     * here.
     */
    public static RequestParams buildRequest(boolean isDev, Context context, String unitId, String appId, int orientation, BannerLoadParams loadParams) {
        String userId = DeviceInfoManager.getInstance().getUserId();
        // The hash covers the user id directly followed by the device id as one string.
        String md5 = SameMD5.getMD5(DeviceInfoManager.getInstance().getUserId() + DeviceInfoManager.getInstance().getDeviceId());
        String timeS = DensityUtil.getTimestamp(context, unitId);
        String recordsJson = CampaignCacheUtil.getRecordsJson(unitId, StringDecryptor.decrypt(""));
        String closeIds = BannerUtils.getCloseIds(unitId);

        RequestParams params = new RequestParams();
        HeaderUtils.putHeader(params, StringDecryptor.decrypt(""), userId);
        HeaderUtils.putHeader(params, StringDecryptor.decrypt(""), unitId);

        // The placement header is left out entirely instead of being sent empty.
        if (!TextUtils.isEmpty(loadParams.getPlacementId())) {
            HeaderUtils.putHeader(params, MBridgeConstans.PLACEMENT_ID, loadParams.getPlacementId());
        }

        HeaderUtils.putHeader(params, StringDecryptor.decrypt(""), md5);
        HeaderUtils.putHeader(params, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        HeaderUtils.putHeader(params, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        HeaderUtils.putHeader(params, RequestParams.keyThird, timeS);
        HeaderUtils.putHeader(params, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        HeaderUtils.putHeader(params, RequestParams.keyFourth, appId);
        HeaderUtils.putHeader(params, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // Concatenating with the empty constant turns the number into text, so orientation 2 is
        // sent as "2".
        HeaderUtils.putHeader(params, StringDecryptor.decrypt(""), EMPTY_VALUE + orientation);
        HeaderUtils.putHeader(params, RequestParams.keySecond, recordsJson);
        HeaderUtils.putHeader(params, StringDecryptor.decrypt(""), closeIds); // close ids
        HeaderUtils.putHeader(params, StringDecryptor.decrypt(""), EMPTY_VALUE + loadParams.getRequestType());
        // The interval is sent as given, so a value of 0 is sent as "0" and is not omitted.
        HeaderUtils.putHeader(params, StringDecryptor.decrypt(""), EMPTY_VALUE + loadParams.getRefreshInterval());
        // Extra info goes out only when it is non-empty, and it is the last key added.
        if (!TextUtils.isEmpty(loadParams.getExtraInfo())) {
            HeaderUtils.putHeader(params, StringDecryptor.decrypt(""), EMPTY_VALUE + loadParams.getExtraInfo());
        }

        return params;
    }
}
