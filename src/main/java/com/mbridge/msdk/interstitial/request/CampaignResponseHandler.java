/*
 * Turns a JSON network response into either a campaign unit with ads or a list of frames, and
 * reports every other outcome through onLoadError. onResponse reads an integer status code, and
 * only status 1 counts as success. On success it stamps the response time, picks one of two
 * CampaignUnit parsers from a type field, and checks that the result holds at least one ad or
 * frame. Transport failures arrive in onError and are mapped to a message by ErrorMessages.
 * Subclasses supply the three abstract callbacks, and the base callbacks are final so this routing
 * cannot be overridden.
 */
package com.mbridge.msdk.interstitial.request;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.NetworkResponse;
import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.executor.ResponseData;
import com.mbridge.msdk.foundation.same.net.header.HeaderPair;
import com.mbridge.msdk.foundation.same.net.util.ErrorMessages;
import com.mbridge.msdk.out.Frame;

import app.strings.StringDecryptor;

import java.util.List;

import org.json.JSONObject;

public abstract class CampaignResponseHandler extends ResponseListener<JSONObject> {
    private static final String EMPTY_VALUE = "";

    /**
     * Chooses the branch in onResponse: 0 expects ads and calls onCampaignUnitLoaded, and 1
     * expects frames and calls onFramesLoaded. Any other value makes onResponse fire no callback.
     * At the int default of 0 the ads branch runs.
     */
    private int responseType;

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResponse(NetworkResponse<JSONObject> response) {
        // The base listener is called before the null checks, so it sees every response, including
        // a null one.
        super.onResponse(response);
        JSONObject jsonObject;
        CampaignUnit campaignUnit;

        // A null response, or one without responseData, is dropped silently and neither a success
        // nor an error callback fires.
        if (null == response) {
            return;
        }
        ResponseData responseData = response.responseData;
        if (null == responseData) {
            return;
        }

        if (responseType == 0) {
            List<HeaderPair> headerPairs;
            headerPairs = responseData.headers;
            jsonObject = response.result;
            // optInt returns 0 when the key is missing, which lands in the error branch. The code
            // read here is also the code passed to onLoadError, so a failure carries the server's
            // value, for example 0, rather than a fixed one.
            int code = jsonObject.optInt(StringDecryptor.decrypt(""));

            if (code == 1) {
                // The time is stamped before parsing, so it is set even when the parsed unit later
                // proves empty and the call ends in onLoadError.
                setResponseTime(System.currentTimeMillis());
                String value_type = jsonObject.optString(StringDecryptor.decrypt(""));

                // A type value equal to the compared constant selects the V5 parser, and any other
                // value uses parseCampaignUnit.
                if (StringDecryptor.decrypt("").equals(value_type)) {
                    campaignUnit = CampaignUnit.parseV5CampaignUnit(jsonObject.optJSONObject(StringDecryptor.decrypt("")));
                } else {
                    campaignUnit = CampaignUnit.parseCampaignUnit(jsonObject.optJSONObject(StringDecryptor.decrypt("")));
                }

                // A null unit, a null ad list and an empty ad list all fail. The message prefers
                // the unit's own msg and falls back to a message field of the top-level JSON when
                // that msg is null or empty.
                if (campaignUnit == null || campaignUnit.getAds() == null || campaignUnit.getAds().size() <= 0) {
                    String errorMsg = campaignUnit != null ? campaignUnit.getMsg() : EMPTY_VALUE;
                    onLoadError(code, TextUtils.isEmpty(errorMsg) ? jsonObject.optString(StringDecryptor.decrypt("")) : errorMsg);
                    return;
                }

                // The success callback runs before the result count is set, and the count is the
                // number of ads: 3 ads give a count of 3.
                onCampaignUnitLoaded(headerPairs, campaignUnit);
                setResultCount(campaignUnit.getAds().size());
            } else {
                onLoadError(code, jsonObject.optString(StringDecryptor.decrypt("")));
            }
        } else if (responseType == 1){
            List<HeaderPair> headerPairs;
            List<Frame> frameArrayList;
            headerPairs = responseData.headers;
            jsonObject = response.result;
            int code = jsonObject.optInt(StringDecryptor.decrypt(""));

            if (code == 1) {
                setResponseTime(System.currentTimeMillis());
                String value_type = jsonObject.optString(StringDecryptor.decrypt(""));

                if (StringDecryptor.decrypt("").equals(value_type)) {
                    campaignUnit = CampaignUnit.parseV5CampaignUnit(jsonObject.optJSONObject(StringDecryptor.decrypt("")));
                } else {
                    campaignUnit = CampaignUnit.parseCampaignUnit(jsonObject.optJSONObject(StringDecryptor.decrypt("")));
                }

                // These are the same failure rules as the ads branch, applied to the frame list.
                if (campaignUnit == null || campaignUnit.getListFrames() == null || campaignUnit.getListFrames().size() <= 0) {
                    // Prefer the unit's own message, fall back to the response message
                    String errorMsg = (campaignUnit != null) ? campaignUnit.getMsg() : EMPTY_VALUE;
                    onLoadError(code, TextUtils.isEmpty(errorMsg) ? jsonObject.optString(StringDecryptor.decrypt("")) : errorMsg);
                    return;
                }

                frameArrayList = campaignUnit.getListFrames();

                onFramesLoaded(frameArrayList);

                setResultCount(frameArrayList.size());
            } else {
                onLoadError(code, jsonObject.optString(StringDecryptor.decrypt("")));
            }
        }
    }


    @Override
    public final void onError(NetworkError error) {
        // Network failures skip JSON parsing entirely, and the error's code is used both as the
        // code and, through describeErrorCode, as the message.
        int errorCode = error.code;
        onLoadError(errorCode, ErrorMessages.describeErrorCode(errorCode));
    }

    public abstract void onFramesLoaded(List<Frame> list);

    public abstract void onCampaignUnitLoaded(List<HeaderPair> list, CampaignUnit campaignUnit);

    public abstract void onLoadError(int i, String str);

}
