/*
 * Takes a server response, looks at the first entry of its ad array, and hands either an
 * AdCreateTask or a JSON-based AdProcessTask to b_3.Q(), depending on a type string compared
 * without regard to case. The task passes itself as the listener of the task it creates, and its
 * adReceived and failedToReceiveAd forward to the listener it was given, which may be null, in
 * which case results are dropped. An empty ad array leads instead to no-fill handling and the code
 * 204.
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import app.strings.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdResponseTask
extends a
implements AppLovinAdLoadListener {
    private final com.applovin.impl.sdk.a.b adInfo;
    private final JSONObject adJson;
    private final AppLovinAdLoadListener listener;
    private final com.applovin.impl.sdk.a.d zone;

    public AdResponseTask(JSONObject jsonObject, com.applovin.impl.sdk.a.d adZone, com.applovin.impl.sdk.a.b adInfo, AppLovinAdLoadListener appLovinAdLoadListener, CoreSdk sdkContext) {
        super(StringDecryptor.decrypt(""), sdkContext);
        // The response and the zone are required; adInfo and the listener may be null.
        if (jsonObject == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        if (adZone == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        this.adJson = jsonObject;
        this.zone = adZone;
        this.adInfo = adInfo;
        this.listener = appLovinAdLoadListener;
    }

    private void notifyFailure(int errorCode) {
        AppLovinAdLoadListener appLovinAdLoadListener = this.listener;
        if (appLovinAdLoadListener != null) {
            appLovinAdLoadListener.failedToReceiveAd(errorCode);
        }
    }

    private void processResponse(JSONObject object) {
        String type = JsonUtils.getString(object, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        if (StringDecryptor.decrypt("").equalsIgnoreCase(type)) {
            this.a(StringDecryptor.decrypt(""));
            this.b_3.Q().a(new AdCreateTask(object, this.adJson, this.adInfo, this, this.b_3));
            return;
        }
        if (StringDecryptor.decrypt("").equalsIgnoreCase(type)) {
            this.a(StringDecryptor.decrypt(""));
            this.b_3.Q().a(AdProcessTask.create(object, this.adJson, this.adInfo, this, this.b_3));
            return;
        }
        // A type matching neither constant is logged and reported as -800 through
        // failedToReceiveAd.
        this.c(StringDecryptor.decrypt("") + type);
        this.failedToReceiveAd(-800);
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        AppLovinAdLoadListener appLovinAdLoadListener = this.listener;
        if (appLovinAdLoadListener != null) {
            appLovinAdLoadListener.adReceived(appLovinAd);
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        this.notifyFailure(errorCode);
    }

    @Override
    public void run() {
        // A missing array becomes an empty one; when entries exist only index 0 is used, and if it
        // cannot be read as an object an empty JSONObject is processed instead.
        JSONArray jsonArray = JsonUtils.getJSONArray(this.adJson, StringDecryptor.decrypt(""), new JSONArray());
        if (jsonArray.length() > 0) {
            this.a(StringDecryptor.decrypt(""));
            JSONObject firstAd = JsonUtils.getJSONObject(jsonArray, 0, new JSONObject());
            this.processResponse(firstAd);
            return;
        }
        this.c(StringDecryptor.decrypt(""));
        // zone.a() and zone.b() are passed along with the whole response before the listener is
        // told 204.
        Utils.maybeHandleNoFillResponseForPublisher(this.zone.a(), this.zone.b(), this.adJson, this.b_3);
        this.notifyFailure(204);
    }
}
