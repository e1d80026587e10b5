package com.mbridge.msdk.video.dynview.response;

import android.text.TextUtils;

import app.strings.StringDecryptor;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.header.b;
import com.mbridge.msdk.foundation.same.net.executor.c;
import com.mbridge.msdk.foundation.same.net.f_2;
import com.mbridge.msdk.foundation.same.net.k_2;

import java.util.List;

import org.json.JSONObject;

public abstract class CampaignResponseHandler extends f_2<JSONObject> {
    private int resultCode;
    private String unitId;

    public abstract void onFailure(int resultCode, String message);

    public abstract void onSuccess(List<b> headers, CampaignUnit campaign);

    @Override
    public final void a() {
        super.a();
    }

    @Override
    public final void a(k_2<JSONObject> response) {
        JSONObject jSONObject;
        int optInt;
        String optString;
        CampaignUnit parseCampaignUnit;
        super.a(response);
        if (response != null) {
            c responseData = response.c;
            if (responseData != null && this.resultCode == 0) {
                List<b> list = responseData.d;
                jSONObject = response.a;
                optInt = jSONObject.optInt(StringDecryptor.decrypt(""));
                if (1 != optInt) {
                    onFailure(optInt, jSONObject.optString(StringDecryptor.decrypt("")));
                    return;
                }
                a(System.currentTimeMillis());
                String optString2 = jSONObject.optString(StringDecryptor.decrypt(""));
                if (StringDecryptor.decrypt("").equals(optString2)) {
                    parseCampaignUnit = CampaignUnit.parseV5CampaignUnit(jSONObject.optJSONObject(StringDecryptor.decrypt("")), this.unitId);
                } else {
                    parseCampaignUnit = CampaignUnit.parseCampaignUnit(jSONObject.optJSONObject(StringDecryptor.decrypt("")), this.unitId);
                }
                if (parseCampaignUnit != null && parseCampaignUnit.getAds() != null && parseCampaignUnit.getAds().size() > 0) {
                    onSuccess(list, parseCampaignUnit);
                    a(parseCampaignUnit.getAds().size());
                    return;
                }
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
    public final void a(com.mbridge.msdk.foundation.same.net.a.a networkError) {
        int code = networkError.a;
        onFailure(code, com.mbridge.msdk.foundation.same.net.g.a.a(code));
    }
}
