/*
 * Turns a JSON ad-server response into one of three abstract callbacks. Subclasses say what
 * happens on loaded campaigns, on loaded frames, or on failure. onResponse branches on
 * responseType: mode 0 expects a non-empty ad list, mode 1 expects a non-empty frame list. Both
 * modes parse the payload into a CampaignUnit using the ad unit id set earlier through
 * setAdUnitId. A status other than 1, or a successful status with nothing usable in it, goes to
 * onLoadError with the best message available. Transport failures arrive through onError and are
 * also sent to onLoadError, with a described error code.
 */
package com.mbridge.msdk.reward.c;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.NetworkResponse;
import com.mbridge.msdk.foundation.same.net.executor.ResponseData;
import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.header.HeaderPair;
import com.mbridge.msdk.foundation.same.net.util.ErrorMessages;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.out.Frame;

import java.util.List;

import org.json.JSONObject;

import app.strings.StringDecryptor;

public abstract class RewardResponseHandler extends ResponseListener<JSONObject> {
    private static final String TAG;
    /**
     * Picks how onResponse reads the payload; only 0 and 1 are handled, and any other value makes
     * onResponse return without calling any callback.
     */
    private int responseType;
    private String adUnitId;

    /**
     * The id is passed to the CampaignUnit parsers, so it must be set before a response arrives.
     */
    public final void setAdUnitId(final String unitId) {
        this.adUnitId = unitId;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResponse(final NetworkResponse<JSONObject> networkResponse) {
        // Lets the parent do its response handling before the payload is read here.
        super.onResponse(networkResponse);
        // A null response or null responseData ends processing silently, so no callback is made.
        if (networkResponse != null) {
            final ResponseData responseData = networkResponse.responseData;
            if (responseData != null) {
                // Mode 0 delivers campaigns, mode 1 delivers frames.
                if (this.responseType == 0) {
                    final List<HeaderPair> headers = responseData.headers;
                    final JSONObject json = networkResponse.result;
                    // optInt gives 0 when the status key is missing, so such a response goes to
                    // the error branch with code 0.
                    final int code = json.optInt(StringDecryptor.decrypt(""));
                    if (1 == code) {
                        // The response time is recorded only for a status of 1, before parsing
                        // starts.
                        this.setResponseTime(System.currentTimeMillis());
                        final String valueType = json.optString(StringDecryptor.decrypt(""));
                        CampaignUnit campaignUnit;
                        // The payload is parsed with the V5 parser when the type field equals the
                        // decrypted constant; any other value, including a missing one, uses the
                        // plain parser.
                        if (StringDecryptor.decrypt("").equals(valueType)) {
                            campaignUnit = CampaignUnit.parseV5CampaignUnit(json.optJSONObject(StringDecryptor.decrypt("")), this.adUnitId);
                        } else {
                            campaignUnit = CampaignUnit.parseCampaignUnit(json.optJSONObject(StringDecryptor.decrypt("")), this.adUnitId);
                        }
                        // Success needs a parsed unit with at least one ad. The return stops the
                        // error path below from also running.
                        if (campaignUnit != null && campaignUnit.getAds() != null && campaignUnit.getAds().size() > 0) {
                            this.onCampaignUnitLoaded(headers, campaignUnit);
                            this.setResultCount(campaignUnit.getAds().size());
                            return;
                        }
                        // When the unit has no usable message, the message falls back to a
                        // top-level JSON field. For example, status 1 with an empty ad list and an
                        // empty unit message reports that field, still with code 1.
                        String message;
                        if (campaignUnit != null) {
                            message = campaignUnit.getMsg();
                        } else {
                            message = null;
                        }
                        String errorMessage;
                        if (TextUtils.isEmpty(message)) {
                            errorMessage = json.optString(StringDecryptor.decrypt(""));
                        } else {
                            errorMessage = message;
                        }
                        this.onLoadError(code, errorMessage);
                    }
                    else {
                        // A status other than 1 is reported with that status as the code.
                        this.onLoadError(code, json.optString(StringDecryptor.decrypt("")));
                    }
                }
                else if (this.responseType == 1) {
                    final List<HeaderPair> headers = responseData.headers;
                    final JSONObject json = networkResponse.result;
                    final int code = json.optInt(StringDecryptor.decrypt(""));
                    if (1 == code) {
                        this.setResponseTime(System.currentTimeMillis());
                        final String valueType = json.optString(StringDecryptor.decrypt(""));
                        CampaignUnit campaignUnit;
                        if (StringDecryptor.decrypt("").equals(valueType)) {
                            campaignUnit = CampaignUnit.parseV5CampaignUnit(json.optJSONObject(StringDecryptor.decrypt("")), this.adUnitId);
                        } else {
                            campaignUnit = CampaignUnit.parseCampaignUnit(json.optJSONObject(StringDecryptor.decrypt("")), this.adUnitId);
                        }
                        // Same as mode 0, but success depends on a non-empty frame list rather
                        // than the ad list.
                        if (campaignUnit != null && campaignUnit.getListFrames() != null && campaignUnit.getListFrames().size() > 0) {
                            final List<Frame> listFrames = campaignUnit.getListFrames();
                            this.onFramesLoaded(listFrames);
                            // The result count is the number of frames handed to onFramesLoaded.
                            this.setResultCount(listFrames.size());
                            return;
                        }
                        String message;
                        if (campaignUnit != null) {
                            message = campaignUnit.getMsg();
                        } else {
                            message = null;
                        }
                        String errorMessage;
                        if (TextUtils.isEmpty(message)) {
                            errorMessage = json.optString(StringDecryptor.decrypt(""));
                        } else {
                            errorMessage = message;
                        }
                        this.onLoadError(code, errorMessage);
                    }
                    else {
                        this.onLoadError(code, json.optString(StringDecryptor.decrypt("")));
                    }
                }
            }
        }
    }

    public abstract void onCampaignUnitLoaded(final List<HeaderPair> headers, final CampaignUnit campaignUnit);

    public abstract void onFramesLoaded(final List<Frame> frames);

    public abstract void onLoadError(final int code, final String message);

    @Override
    public final void onError(final NetworkError networkError) {
        Logger2.e(TAG, StringDecryptor.decrypt("") + networkError.code);
        final int errorCode = networkError.code;
        this.onLoadError(errorCode, ErrorMessages.describeErrorCode(errorCode));
    }

    static {
        TAG = "";
    }
}
