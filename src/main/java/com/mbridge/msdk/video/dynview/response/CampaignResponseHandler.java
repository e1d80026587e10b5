/*
 * Turns a JSON network response into a parsed CampaignUnit and reports it through the abstract
 * onSuccess or onFailure hooks that subclasses implement. A status field must equal 1, or its
 * value and message go to onFailure. After that, the data object is parsed by either the V5 or the
 * standard parser, chosen by a version field. An empty result becomes a failure carrying the best
 * message available. Transport errors arrive in onError, where ErrorMessages maps the code to a
 * message.
 */
package com.mbridge.msdk.video.dynview.response;

import android.text.TextUtils;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.executor.ResponseData;
import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.NetworkResponse;
import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.header.HeaderPair;
import com.mbridge.msdk.foundation.same.net.util.ErrorMessages;

import java.util.List;

import org.json.JSONObject;

public abstract class CampaignResponseHandler extends ResponseListener<JSONObject> {
    private int resultCode;
    private String unitId;

    public abstract void onFailure(int resultCode, String message);

    public abstract void onSuccess(List<HeaderPair> headers, CampaignUnit campaign);

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResponse(NetworkResponse<JSONObject> response) {
        JSONObject jSONObject;
        int optInt;
        String optString;
        CampaignUnit parseCampaignUnit;
        super.onResponse(response);
        if (response != null) {
            ResponseData responseData = response.responseData;
            // A response is processed only when response data is present and resultCode is 0.
            // Otherwise neither hook is called.
            if (responseData != null && this.resultCode == 0) {
                List<HeaderPair> list = responseData.headers;
                jSONObject = response.result;
                optInt = jSONObject.optInt(StringDecryptor.decrypt(""));
                if (1 != optInt) {
                    onFailure(optInt, jSONObject.optString(StringDecryptor.decrypt("")));
                    return;
                }
                // The response time is stamped only after the status check passes.
                setResponseTime(System.currentTimeMillis());
                String optString2 = jSONObject.optString(StringDecryptor.decrypt(""));
                if (StringDecryptor.decrypt("").equals(optString2)) {
                    parseCampaignUnit = CampaignUnit.parseV5CampaignUnit(jSONObject.optJSONObject(StringDecryptor.decrypt("")), this.unitId);
                } else {
                    parseCampaignUnit = CampaignUnit.parseCampaignUnit(jSONObject.optJSONObject(StringDecryptor.decrypt("")), this.unitId);
                }
                // A unit counts as success only if it has at least one ad, and the result count is
                // set after onSuccess returns.
                if (parseCampaignUnit != null && parseCampaignUnit.getAds() != null && parseCampaignUnit.getAds().size() > 0) {
                    onSuccess(list, parseCampaignUnit);
                    setResultCount(parseCampaignUnit.getAds().size());
                    return;
                }
                // The failure message prefers the unit's own message and falls back to a message
                // field in the JSON. The code passed here is always 1, because the status check
                // already passed.
                if (parseCampaignUnit != null) {
                    optString = parseCampaignUnit.getMsg();
                } else {
                    optString = null;
                }
                if (TextUtils.isEmpty(optString)) {
                    optString = jSONObject.optString(StringDecryptor.decrypt(""));
                }
                onFailure(optInt, optString);
                return;
            }
        }
    }

    @Override
    public final void onError(NetworkError networkError) {
        // The network error code is passed on unchanged and is also used to look up its
        // description.
        int code = networkError.code;
        onFailure(code, ErrorMessages.describeErrorCode(code));
    }
}
