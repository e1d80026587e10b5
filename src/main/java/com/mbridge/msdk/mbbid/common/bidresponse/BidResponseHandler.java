/*
 * Turns the JSON reply to a bid request into a BidResponsedEx, or into a failure with a code and a
 * message. Only a status of 200 with a payload that parses counts as success. The unit id set in
 * the constructor is passed to the parser. Transport errors are mapped to a message through
 * ErrorMessages.
 */
package com.mbridge.msdk.mbbid.common.bidresponse;

import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.NetworkResponse;
import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.header.HeaderPair;
import com.mbridge.msdk.foundation.same.net.util.ErrorMessages;
import com.mbridge.msdk.mbbid.common.BidResponsedEx;

import java.util.List;

import org.json.JSONObject;

public abstract class BidResponseHandler extends ResponseListener<JSONObject> {
    private static final String TAG = "b";

    public abstract void onBidLoaded(BidResponsedEx bidResponsedEx);

    public abstract void onRequestFailed(int i, String str);

    /**
     * These are fields inherited from ResponseListener, so the parent's response handling can see
     * them too.
     */
    public BidResponseHandler(String bidToken, String unitId) {
        this.unitId = unitId;
        this.bidToken = bidToken;
    }

    @Override
    public final void onResponse(NetworkResponse<JSONObject> networkResponse) {
        super.onResponse(networkResponse);
        // A missing response or missing response data ends here without calling either callback.
        if (networkResponse == null || networkResponse.responseData == null) {
            return;
        }
        List<HeaderPair> list = networkResponse.responseData.headers;
        JSONObject json = networkResponse.result;
        int optInt = json.optInt(StringDecryptor.decrypt("OxENGBoy"));
        // Any status other than 200 falls through to the failure call at the end.
        if (200 == optInt) {
            BidResponsedEx bidResponsedEx = BidResponsedEx.parseBidResponsedEx(json.optJSONObject(StringDecryptor.decrypt("LAQYDQ==")), this.unitId);
            // A payload that fails to parse is reported with code 200 and the reply's message
            // field.
            if (bidResponsedEx != null) {
                onBidLoaded(bidResponsedEx);
                return;
            } else {
                onRequestFailed(optInt, json.optString(StringDecryptor.decrypt("JRYL")));
                return;
            }
        }
        onRequestFailed(optInt, json.optString(StringDecryptor.decrypt("JRYL")));
    }

    @Override
    public final void onError(NetworkError networkError) {
        // The error's own code is passed on, together with its description from ErrorMessages.
        int i = networkError.code;
        onRequestFailed(i, ErrorMessages.describeErrorCode(i));
    }
}
