/*
 * Fills the JsonPostTask hooks to POST details of the held cachedAd object. buildRequestJson
 * writes its ad unit, placement, format name and custom tag, and getRequestData supplies
 * cachedAd.B(). The response, failure and missing-data hooks only log.
 */
package com.applovin.impl.mediation.bidding;

import app.strings.StringDecryptor;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.tasks.JsonPostTask;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

public class CachedAdPostTask extends JsonPostTask {
    private final com.applovin.impl.mediation.a.c cachedAd;

    public CachedAdPostTask(com.applovin.impl.mediation.a.c cachedAd, CoreSdk sdkContext) {
        super(StringDecryptor.decrypt(""), sdkContext);

        this.cachedAd = cachedAd;
    }

    @Override
    public String getEndpoint() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public void onFailure(int failureCode) {
        // The base class handles the failure first; this override only adds a log line naming the
        // ad and the code.
        super.onFailure(failureCode);
        logInfo(StringDecryptor.decrypt("") + cachedAd + StringDecryptor.decrypt("") + failureCode);
    }

    @Override
    public void buildRequestJson(JSONObject jsonObject) {
        JsonUtils.putString(jsonObject, StringDecryptor.decrypt(""), cachedAd.getAdUnitId());
        JsonUtils.putString(jsonObject, StringDecryptor.decrypt(""), cachedAd.getPlacement());
        String formatName = cachedAd.getFormatName();
        // An invalid format name is replaced by a fixed default, so the key is always written; the
        // custom tag below follows the same rule.
        JsonUtils.putString(jsonObject, StringDecryptor.decrypt(""), !StringUtils.isValidString(formatName) ? StringDecryptor.decrypt("") : formatName);
        String customTag = cachedAd.getCustomTag();
        JsonUtils.putString(jsonObject, StringDecryptor.decrypt(""), !StringUtils.isValidString(customTag) ? StringDecryptor.decrypt("") : customTag);
    }

    @Override
    public com.applovin.impl.sdk.b.c getRequestData() {
        // The request data is returned straight from the held object, with nothing added by this
        // task.
        return cachedAd.B();
    }

    @Override
    public void onResponse(JSONObject json) {
        logInfo(StringDecryptor.decrypt("") + cachedAd);
    }

    @Override
    public void handleMissingData() {
        logVerbose(StringDecryptor.decrypt("") + cachedAd);
    }
}
