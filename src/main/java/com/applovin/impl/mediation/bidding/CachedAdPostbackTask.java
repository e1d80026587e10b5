/*
 * Fills the AbstractPostbackTask hooks for the held cachedAd object. The request body adds the
 * format label to the fields that CachedAdPostTask sends. Both outcomes feed back into cachedAd.a:
 * onAdParsed passes the parsed value, and onFailure passes one built by b.c.a from a message
 * chosen by status range. isCanceled follows cachedAd.isReady().
 */
package com.applovin.impl.mediation.bidding;

import app.strings.StringDecryptor;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.tasks.AbstractPostbackTask;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

public class CachedAdPostbackTask extends AbstractPostbackTask {
    private final com.applovin.impl.mediation.a.c cachedAd;

    public CachedAdPostbackTask(com.applovin.impl.mediation.a.c cachedAd, CoreSdk sdk) {
        super(StringDecryptor.decrypt(""), sdk);
        this.cachedAd = cachedAd;
    }

    @Override
    public String getEndpointPath() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public void onFailure(int error) {
        // The base class handles the failure first, then the held object receives a value built
        // from the failure message.
        super.onFailure(error);

        // Client errors (4xx) and other failures map to different payloads
        String message = StringDecryptor.decrypt((error >= 400 && error < 500) ? "" : "");
        // This goes through the same cachedAd.a call as onAdParsed, so the held object receives a
        // value on failure as well as on success.
        cachedAd.a(com.applovin.impl.sdk.b.c.a(message));
    }

    @Override
    public void onAdParsed(com.applovin.impl.sdk.b.c ad) {
        cachedAd.a(ad);
    }

    @Override
    public void buildRequestJson(JSONObject jsonObject) {
        JsonUtils.putString(jsonObject, StringDecryptor.decrypt(""), cachedAd.getAdUnitId());
        JsonUtils.putString(jsonObject, StringDecryptor.decrypt(""), cachedAd.getPlacement());
        // This is the only field CachedAdPostTask does not send. It needs getFormat() to be
        // non-null.
        JsonUtils.putString(jsonObject, StringDecryptor.decrypt(""), cachedAd.getFormat().getLabel());
        String formatName = cachedAd.getFormatName();
        JsonUtils.putString(jsonObject, StringDecryptor.decrypt(""), !StringUtils.isValidString(formatName) ? StringDecryptor.decrypt("") : formatName);
        String customTag = cachedAd.getCustomTag();
        JsonUtils.putString(jsonObject, StringDecryptor.decrypt(""), !StringUtils.isValidString(customTag) ? StringDecryptor.decrypt("") : customTag);
    }

    @Override
    public boolean isCanceled() {
        // Returns true as soon as the held object reports ready, and false until then.
        return cachedAd.isReady();
    }
}
