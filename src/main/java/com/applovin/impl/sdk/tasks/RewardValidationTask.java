package com.applovin.impl.sdk.tasks;

import com.applovin.impl.sdk.k_2;
import com.applovin.impl.sdk.ad.AdBase;
import com.applovin.impl.sdk.dialog.KeyedPayload;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinAdRewardListener;

import app.strings.StringDecryptor;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public class RewardValidationTask extends AbstractPostbackTask {
    private final AdBase ad;
    private final AppLovinAdRewardListener rewardListener;

    public RewardValidationTask(AdBase ad, AppLovinAdRewardListener rewardListener, k_2 sdk) {
        super(StringDecryptor.decrypt(""), sdk);
        this.ad = ad;
        this.rewardListener = rewardListener;
    }

    @Override
    public String getEndpoint() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public void handleError(int code) {
        super.handleError(code);
        String key = StringDecryptor.decrypt("");

        if ((code < 400) || (code >= 500)) {
            rewardListener.validationRequestFailed(this.ad, code);
        } else {
            rewardListener.userRewardRejected(this.ad, Collections.<String, String>emptyMap());
            key = StringDecryptor.decrypt("");
        }
        ad.setRewardValidationResult(KeyedPayload.of(key));
    }

    @Override
    public void onAdParsed(KeyedPayload payload) {
        ad.setRewardValidationResult(payload);
        String key = payload.getKey();
        Map<String, String> extraParams = payload.getValues();

        if (key.equals(StringDecryptor.decrypt(""))) {
            rewardListener.userRewardVerified(this.ad, extraParams);
        } else if (key.equals(StringDecryptor.decrypt(""))) {
            rewardListener.userOverQuota(this.ad, extraParams);
        } else if (key.equals(StringDecryptor.decrypt(""))) {
            rewardListener.userRewardRejected(this.ad, extraParams);
        } else {
            rewardListener.validationRequestFailed(this.ad, -400);
        }
    }

    @Override
    public void populateJson(JSONObject body) {
        JsonUtils.putString(body, StringDecryptor.decrypt(""), this.ad.getAdZone().getId());
        String clCode = this.ad.getClCode();
        JsonUtils.putString(body, StringDecryptor.decrypt(""), StringUtils.isValidString(clCode) ? clCode : StringDecryptor.decrypt(""));
    }

    @Override
    public boolean isCanceled() {
        return this.ad.isRewardValidationCanceled();
    }
}
