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

public abstract class c extends ResponseListener<JSONObject> {
    private static final String a_5;
    private int b;
    private String c;

    public final void a(final String unitId) {
        this.c = unitId;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResponse(final NetworkResponse<JSONObject> networkResponse) {
        super.onResponse(networkResponse);
        if (networkResponse != null) {
            final ResponseData responseData = networkResponse.responseData;
            if (responseData != null) {
                // Mode 0 delivers campaigns, mode 1 delivers frames.
                if (this.b == 0) {
                    final List<HeaderPair> headers = responseData.headers;
                    final JSONObject json = networkResponse.result;
                    final int optInt = json.optInt(StringDecryptor.decrypt(""));
                    if (1 == optInt) {
                        this.setResponseTime(System.currentTimeMillis());
                        final String optString = json.optString(StringDecryptor.decrypt(""));
                        CampaignUnit campaignUnit;
                        if (StringDecryptor.decrypt("").equals(optString)) {
                            campaignUnit = CampaignUnit.parseV5CampaignUnit(json.optJSONObject(StringDecryptor.decrypt("")), this.c);
                        } else {
                            campaignUnit = CampaignUnit.parseCampaignUnit(json.optJSONObject(StringDecryptor.decrypt("")), this.c);
                        }
                        if (campaignUnit != null && campaignUnit.getAds() != null && campaignUnit.getAds().size() > 0) {
                            this.a(headers, campaignUnit);
                            this.setResultCount(campaignUnit.getAds().size());
                            return;
                        }
                        String message;
                        if (campaignUnit != null) {
                            message = campaignUnit.getMsg();
                        } else {
                            message = null;
                        }
                        String optString2;
                        if (TextUtils.isEmpty(message)) {
                            optString2 = json.optString(StringDecryptor.decrypt(""));
                        } else {
                            optString2 = message;
                        }
                        this.b(optInt, optString2);
                    }
                    else {
                        this.b(optInt, json.optString(StringDecryptor.decrypt("")));
                    }
                }
                else if (this.b == 1) {
                    final List<HeaderPair> headers2 = responseData.headers;
                    final JSONObject json2 = networkResponse.result;
                    final int optInt2 = json2.optInt(StringDecryptor.decrypt(""));
                    if (1 == optInt2) {
                        this.setResponseTime(System.currentTimeMillis());
                        final String optString3 = json2.optString(StringDecryptor.decrypt(""));
                        CampaignUnit campaignUnit2;
                        if (StringDecryptor.decrypt("").equals(optString3)) {
                            campaignUnit2 = CampaignUnit.parseV5CampaignUnit(json2.optJSONObject(StringDecryptor.decrypt("")), this.c);
                        } else {
                            campaignUnit2 = CampaignUnit.parseCampaignUnit(json2.optJSONObject(StringDecryptor.decrypt("")), this.c);
                        }
                        if (campaignUnit2 != null && campaignUnit2.getListFrames() != null && campaignUnit2.getListFrames().size() > 0) {
                            final List<Frame> listFrames = campaignUnit2.getListFrames();
                            this.a(listFrames);
                            this.setResultCount(listFrames.size());
                            return;
                        }
                        String message2;
                        if (campaignUnit2 != null) {
                            message2 = campaignUnit2.getMsg();
                        } else {
                            message2 = null;
                        }
                        String optString4;
                        if (TextUtils.isEmpty(message2)) {
                            optString4 = json2.optString(StringDecryptor.decrypt(""));
                        } else {
                            optString4 = message2;
                        }
                        this.b(optInt2, optString4);
                    }
                    else {
                        this.b(optInt2, json2.optString(StringDecryptor.decrypt("")));
                    }
                }
            }
        }
    }

    public abstract void a(final List<HeaderPair> p0, final CampaignUnit p1);

    public abstract void a(final List<Frame> p0);

    public abstract void b(final int p0, final String p1);

    @Override
    public final void onError(final NetworkError networkError) {
        Logger2.e(a_5, StringDecryptor.decrypt("") + networkError.code);
        final int errorCode = networkError.code;
        this.b(errorCode, ErrorMessages.describeErrorCode(errorCode));
    }

    static {
        a_5 = "";
    }
}
