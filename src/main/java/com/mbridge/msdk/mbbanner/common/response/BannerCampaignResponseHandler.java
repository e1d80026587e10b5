package com.mbridge.msdk.mbbanner.common.response;

import android.text.TextUtils;

import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.f_2;
import com.mbridge.msdk.foundation.same.net.k_2;

import java.util.List;

import org.json.JSONObject;

public abstract class BannerCampaignResponseHandler extends f_2<JSONObject> {
    private static final String TAG = "";
    private String placementId = "";

    public abstract void onRequestFailed(int i, String str);

    public abstract void onUnitLoaded(CampaignUnit campaignUnit);

    public final void setPlacementId(String str) {
        this.placementId = str;
    }

    @Override
    public final void a(k_2<JSONObject> networkResponse) {
        super.a(networkResponse);
        List<com.mbridge.msdk.foundation.same.net.c.b> list = networkResponse.c.d;
        JSONObject json = networkResponse.a;
        int optInt = json.optInt(StringDecryptor.decrypt(""));
        if (1 == optInt) {
            a(System.currentTimeMillis());
            String unitVersion = json.optString(StringDecryptor.decrypt(""));
            CampaignUnit campaignUnit = StringDecryptor.decrypt("").equals(unitVersion) ? CampaignUnit.parseV5CampaignUnit(json.optJSONObject(StringDecryptor.decrypt("")), this.placementId) : CampaignUnit.parseCampaignUnit(json.optJSONObject(StringDecryptor.decrypt("")), this.placementId);
            if (campaignUnit == null || campaignUnit.getAds() == null || campaignUnit.getAds().size() <= 0) {
                String msg = campaignUnit != null ? campaignUnit.getMsg() : null;
                if (TextUtils.isEmpty(msg)) {
                    msg = json.optString(StringDecryptor.decrypt(""));
                }
                onRequestFailed(optInt, msg);
                return;
            }
            onUnitLoaded(campaignUnit);
            if (!TextUtils.isEmpty(this.placementId)) {
                b(1);
            }
            a(campaignUnit.getAds().size());
            return;
        }
        onRequestFailed(optInt, json.optString(StringDecryptor.decrypt("")));
    }

    @Override
    public final void a(com.mbridge.msdk.foundation.same.net.a.a networkError) {
        int i = networkError.a;
        onRequestFailed(i, com.mbridge.msdk.foundation.same.net.g.a.a(i));
    }
}
