// Stand-in for the Mintegral SDK's full bid result as read from the bid server's reply.
package com.mbridge.msdk.mbbid.common;

import android.text.TextUtils;

import com.mbridge.msdk.mbbid.out.BidResponsed;

import org.json.JSONObject;

public class BidResponsedEx extends BidResponsed {
    private String bidId;
    private String unitId;

    public String getBidId() {
        return bidId;
    }

    /** Reads the bid; null when the reply holds no token. */
    public static BidResponsedEx parseBidResponsedEx(JSONObject json, String unitId) {
        if (json == null || TextUtils.isEmpty(json.optString("token"))) {
            return null;
        }
        BidResponsedEx bid = new BidResponsedEx();
        bid.bidToken = json.optString("token");
        bid.price = json.optString("price");
        bid.currency = json.optString("cur");
        bid.bidId = json.optString("bid");
        bid.unitId = unitId;
        return bid;
    }
}
