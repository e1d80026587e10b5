package com.mbridge.msdk.mbbid.common.bidresponse;

import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.same.net.f_2;
import com.mbridge.msdk.foundation.same.net.k_2;
import com.mbridge.msdk.mbbid.common.BidResponsedEx;

import java.util.List;

import org.json.JSONObject;

public abstract class BidResponseHandler extends f_2<JSONObject> {
    private static final String TAG = "b";

    public abstract void onBidLoaded(BidResponsedEx bidResponsedEx);

    public abstract void onRequestFailed(int i, String str);

    public BidResponseHandler(String bidToken, String unitId) {
        this.d_3 = unitId;
        this.e_4 = bidToken;
    }

    @Override
    public final void a(k_2<JSONObject> networkResponse) {
        super.a(networkResponse);
        if (networkResponse == null || networkResponse.c == null) {
            return;
        }
        List<com.mbridge.msdk.foundation.same.net.c.b> list = networkResponse.c.d;
        JSONObject json = networkResponse.a;
        int optInt = json.optInt(StringDecryptor.decrypt("OxENGBoy"));
        if (200 == optInt) {
            BidResponsedEx bidResponsedEx = BidResponsedEx.parseBidResponsedEx(json.optJSONObject(StringDecryptor.decrypt("LAQYDQ==")), this.d_3);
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
    public final void a(com.mbridge.msdk.foundation.same.net.a.a networkError) {
        int i = networkError.a;
        onRequestFailed(i, com.mbridge.msdk.foundation.same.net.g.a.a(i));
    }
}
