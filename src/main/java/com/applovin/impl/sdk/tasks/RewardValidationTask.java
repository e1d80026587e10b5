/*
 * Sends a reward-validation postback for an ad and turns the outcome into one
 * AppLovinAdRewardListener callback. The base task drives the request. populateJson fills the
 * body, and handleError (with an HTTP code) or onAdParsed (with the parsed payload) finishes it,
 * each also storing a result on the ad. isCanceled lets the base task stop once the ad reports
 * that validation was cancelled.
 */
package com.applovin.impl.sdk.tasks;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinAdRewardListener;

import app.strings.StringDecryptor;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public class RewardValidationTask extends AbstractPostbackTask {
    private final com.applovin.impl.sdk.a.g_2 ad;
    private final AppLovinAdRewardListener rewardListener;

    public RewardValidationTask(com.applovin.impl.sdk.a.g_2 ad, AppLovinAdRewardListener rewardListener, CoreSdk sdk) {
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

        // Only 4xx codes count as a rejection. Any other code, such as 302 or 503, is reported as
        // a failed request with the raw code, while 404 goes to userRewardRejected with an empty
        // map.
        if ((code < 400) || (code >= 500)) {
            rewardListener.validationRequestFailed(this.ad, code);
        } else {
            rewardListener.userRewardRejected(this.ad, Collections.<String, String>emptyMap());
            key = StringDecryptor.decrypt("");
        }
        // Both branches store a result: the default key for non-4xx codes, or the replacement key
        // for 4xx codes, is passed to c.a and saved on the ad.
        ad.setRewardValidationResult(com.applovin.impl.sdk.b.c.a(key));
    }

    @Override
    public void onAdParsed(com.applovin.impl.sdk.b.c payload) {
        ad.setRewardValidationResult(payload);
        String key = payload.b();
        Map<String, String> extraParams = payload.a();

        // The payload is stored on the ad before dispatch. A key matching none of the three
        // constants is reported as a failed request with the fixed code -400.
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
        JsonUtils.putString(body, StringDecryptor.decrypt(""), this.ad.getAdZone().a());
        String clCode = this.ad.getClCode();
        // Falls back to a constant string when StringUtils rejects clCode.
        JsonUtils.putString(body, StringDecryptor.decrypt(""), StringUtils.isValidString(clCode) ? clCode : StringDecryptor.decrypt(""));
    }

    @Override
    public boolean isCanceled() {
        return this.ad.isRewardValidationCanceled();
    }
}
