/*
 * Turns the JSON reply to a banner campaign request into either a loaded CampaignUnit or a failure
 * callback carrying a code and a message. A status field equal to 1 marks success, and the payload
 * is then parsed by the V5 parser or the older parser, depending on a version string. The
 * placement id set beforehand is passed to the parser and controls the placement flag. Transport
 * errors are mapped to a message through ErrorMessages, and subclasses receive both outcomes
 * through the two abstract callbacks.
 */
package com.mbridge.msdk.mbbanner.common.response;

import android.text.TextUtils;

import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.NetworkResponse;
import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.header.HeaderPair;
import com.mbridge.msdk.foundation.same.net.util.ErrorMessages;

import java.util.List;

import org.json.JSONObject;

public abstract class BannerCampaignResponseHandler extends ResponseListener<JSONObject> {
    private static final String TAG = "";
    /**
     * Starts empty; setPlacementId must run before the response arrives, or the parsers receive
     * the empty value and no placement flag is set.
     */
    private String placementId = "";

    public abstract void onRequestFailed(int i, String str);

    public abstract void onUnitLoaded(CampaignUnit campaignUnit);

    public final void setPlacementId(String str) {
        this.placementId = str;
    }

    @Override
    public final void onResponse(NetworkResponse<JSONObject> networkResponse) {
        super.onResponse(networkResponse);
        List<HeaderPair> list = networkResponse.responseData.headers;
        JSONObject json = networkResponse.result;
        int optInt = json.optInt(StringDecryptor.decrypt(""));
        // Any status other than 1 goes straight to the failure path, using the reply's message
        // field.
        if (1 == optInt) {
            // The response time is recorded only for a status of 1, before parsing.
            setResponseTime(System.currentTimeMillis());
            String unitVersion = json.optString(StringDecryptor.decrypt(""));
            // Only an exact match of the version string selects the V5 parser; any other or absent
            // value falls back to the older parser.
            CampaignUnit campaignUnit = StringDecryptor.decrypt("").equals(unitVersion) ? CampaignUnit.parseV5CampaignUnit(json.optJSONObject(StringDecryptor.decrypt("")), this.placementId) : CampaignUnit.parseCampaignUnit(json.optJSONObject(StringDecryptor.decrypt("")), this.placementId);
            // A success status with no ads is still reported as a failure. For example, a unit
            // whose ad list has size 0 ends here with code 1.
            if (campaignUnit == null || campaignUnit.getAds() == null || campaignUnit.getAds().size() <= 0) {
                String msg = campaignUnit != null ? campaignUnit.getMsg() : null;
                if (TextUtils.isEmpty(msg)) {
                    // When the unit carries no message, the top-level message field of the reply
                    // is used instead.
                    msg = json.optString(StringDecryptor.decrypt(""));
                }
                onRequestFailed(optInt, msg);
                return;
            }
            onUnitLoaded(campaignUnit);
            if (!TextUtils.isEmpty(this.placementId)) {
                setPlacementFlag(1);
            }
            // The result count is the number of parsed ads, so a unit with 3 ads records 3.
            setResultCount(campaignUnit.getAds().size());
            return;
        }
        onRequestFailed(optInt, json.optString(StringDecryptor.decrypt("")));
    }

    @Override
    public final void onError(NetworkError networkError) {
        // The network error's own code is passed through, and its message text comes from
        // ErrorMessages.
        int i = networkError.code;
        onRequestFailed(i, ErrorMessages.describeErrorCode(i));
    }
}
